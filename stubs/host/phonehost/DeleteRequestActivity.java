/*
 * Stand-in for the system's delete confirmation that MediaStore.createDeleteRequest opens: it asks
 * the user, and on Allow deletes the items and answers RESULT_OK; Deny answers RESULT_CANCELED.
 */
package phonehost;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds its screen in code from the URIs under EXTRA_URIS, shows their count, and on Allow
 * deletes each through the ContentResolver before answering.
 */
public class DeleteRequestActivity extends Activity {
    static final String EXTRA_URIS = "uris";
    Button allow;
    Button deny;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra(EXTRA_URIS);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView question = new TextView(this);
        question.setText("Allow this app to delete " + uris.size() + " items?");
        allow = new Button(this);
        allow.setText("Allow");
        allow.setOnClickListener(v -> {
            for (Uri uri : uris) {
                getContentResolver().delete(uri, null, null);
            }
            setResult(RESULT_OK);
            finish();
        });
        deny = new Button(this);
        deny.setText("Deny");
        deny.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(question);
        layout.addView(allow);
        layout.addView(deny);
        setContentView(layout);
    }
}
