/*
 * Modal dialog with no title bar and a blue window background that inflates a loading layout and
 * shows custom text in its label when one is set beforehand.
 */
package duplicate.file.remover.data.cleaner.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import duplicate.file.remover.data.cleaner.R;

public class ProgressDialoggZak extends Dialog {
    /**
     * Assign this before the dialog is first shown, because onCreate reads it only once; leaving
     * it null keeps the layout's own text.
     */
    public String value = null;
    TextView loadingText;

    public ProgressDialoggZak(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView, so this
        // call must stay ahead of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(R.color.blue);
        this.setContentView(R.layout.progress_dialog_zak);

        loadingText = findViewById(R.id.tv_loading);
        if (value != null) {
            loadingText.setText(value);
        }
    }

}
