/*
 * Offers one static helper that returns the RemoteAction a RecoverableSecurityException provides
 * for the user to resolve it.
 */
package duplicate.file.remover.data.cleaner.Activities;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

public abstract class RecoverableActionHelper {
    public static RemoteAction userActionOf(RecoverableSecurityException e) { return e.getUserAction(); }
}
