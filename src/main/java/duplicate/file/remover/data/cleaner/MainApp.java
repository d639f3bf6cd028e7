package duplicate.file.remover.data.cleaner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the splash screen. AppCompat, so that its AlertDialog gets an AppCompat theme.
 */
public class MainApp extends AppCompatActivity {
}
