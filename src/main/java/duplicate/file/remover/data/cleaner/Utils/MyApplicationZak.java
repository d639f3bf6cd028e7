/*
 * Application subclass whose onCreate adds nothing beyond the superclass call.
 */
package duplicate.file.remover.data.cleaner.Utils;

import android.app.Application;

public class MyApplicationZak extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
