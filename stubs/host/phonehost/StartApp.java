/*
 * The start: runs the app in its host, Robolectric, on a storage folder and a contacts file, as a
 * user would: it opens the launcher activity, waits out the splash, taps Start and prints the home
 * screen (and writes it as a PNG where native graphics render). With -Dcard=N it then taps card N
 * (1 Images .. 6 Others, 7 Empty folders) and prints the scan screen that opens.
 *
 *   mvn -B test -Dtest=StartApp -Dstorage=DIR -Dcontacts=FILE [-Dcard=N]
 */
package phonehost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import duplicate.file.remover.data.cleaner.Activities.SplashActivityZak;
import duplicate.file.remover.data.cleaner.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File storage = new File(System.getProperty("storage", "."));
        String contactsFile = System.getProperty("contacts");
        List<String> contacts = contactsFile == null ? Collections.emptyList() : Files.readAllLines(new File(contactsFile).toPath());
        PhoneHost.install(storage, contacts);
        PhoneHost.setDataPartition(Long.getLong("dataTotal", 64_000_000_000L), Long.getLong("dataFree", 24_000_000_000L));
        PhoneHost.grant(true, true, true);

        Activity splash = Robolectric.buildActivity(SplashActivityZak.class).setup().get();
        PhoneHost.runUntil(() -> splash.findViewById(R.id.imgbtn).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.imgbtn).performClick();
        Activity home = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("== Home screen");
        print(home.getWindow().getDecorView(), "");
        snapshot(home, new File("target/home.png"));

        Integer card = Integer.getInteger("card");
        if (card != null) {
            RecyclerView cards = home.findViewById(R.id.recyclerview);
            // Card N sits at adapter position N minus one, and its view holder exists only while
            // that row is laid out, hence the tall layout restored after the snapshot.
            cards.findViewHolderForAdapterPosition(card - 1).itemView.performClick();
            Intent scanIntent = shadowOf(home).getNextStartedActivity();
            System.out.println("== Card " + card + " opens " + (scanIntent == null ? "nothing" : scanIntent.getComponent().getShortClassName()));
            if (scanIntent != null) {
                Activity scan = Robolectric.buildActivity(Class.forName(scanIntent.getComponent().getClassName()).asSubclass(Activity.class), scanIntent).setup().get();
                RecyclerView list = scan.findViewById(scanList(scan));
                // Stops once the scan finishes or sets its list adapter; a finished scan's next
                // started activity is then opened and printed instead.
                PhoneHost.runUntil(() -> scan.isFinishing() || list.getAdapter() != null);
                Intent next = shadowOf(scan).getNextStartedActivity();
                Activity shown = next == null ? scan : open(next);
                layOut(shown.getWindow().getDecorView());
                System.out.println("== " + shown.getClass().getSimpleName());
                print(shown.getWindow().getDecorView(), "");
            }
        }
    }

    static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        layOut(activity.getWindow().getDecorView());
        return activity;
    }

    static int scanList(Activity scan) {
        for (int id : new int[]{R.id.rv_imgs, R.id.rv_vids, R.id.rv_audios, R.id.rv_docs, R.id.rv_contacts, R.id.rv_others, R.id.rv_folders}) {
            if (scan.findViewById(id) != null) {
                return id;
            }
        }
        throw new IllegalStateException("no list on " + scan);
    }

    /** A tall window, so that every row of the lists is laid out and can be printed. */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            layOutIfNeeded(view);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a RecyclerView get two more spaces, so each row's texts print
                // indented under the list.
                print(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "  " : indent);
            }
        }
    }

    static void layOutIfNeeded(View view) {
        if (view.isLayoutRequested()) {
            layOut(view.getRootView());
        }
    }

    static void snapshot(Activity activity, File png) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("== Wrote " + png.getAbsolutePath());
        } catch (Exception e) {
            System.out.println("== No PNG: " + e);
        }
        // Returns to the tall 6000-pixel layout after drawing at 2200, so lower card rows stay
        // laid out for the card step.
        layOut(root);
    }
}
