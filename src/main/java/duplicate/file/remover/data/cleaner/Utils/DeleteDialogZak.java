/*
 * Reuses the progress dialog and changes only its message to "Deleting...".
 */
package duplicate.file.remover.data.cleaner.Utils;

import android.content.Context;

/**
 * The dialog shown while checked items are deleted: the progress dialog with its own text.
 */
public class DeleteDialogZak extends ProgressDialoggZak {

    public DeleteDialogZak(Context context) {
        super(context);
        // Assigned after super returns, so anything the parent constructor reads during
        // construction still sees the parent's text.
        value = "Deleting...";
    }

}
