/*
 * Test helper that walks the app the way a user would. It launches the splash activity through
 * Robolectric, taps its start button and follows each started intent into a real activity
 * instance. It can lay the window out tall enough that every list row has a view holder, and it
 * reads screens back as flattened text. It also writes the seeded files the scans compare.
 */
package duplicate.file.remover.data.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import duplicate.file.remover.data.cleaner.Activities.MainActivityZak;
import duplicate.file.remover.data.cleaner.Activities.SplashActivityZak;

/**
 * Drives the app as a user does: from the launcher activity through the screens it starts.
 */
final class AppDriver {
    private AppDriver() {
    }

    /** A file of the given size whose bytes depend on the seed, so equal seeds make duplicates. */
    static File write(File root, String path, int size, int seed) throws IOException {
        File file = new File(root, path);
        // Parent folders are created so that nested paths such as "A/B/x" can be written directly.
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        // Every byte equals the seed. For example, size 3000 with seed 1 gives 3000 bytes of 1, so
        // two calls with the same size and seed make byte-identical files.
        Arrays.fill(bytes, (byte) seed);
        Files.write(file.toPath(), bytes);
        return file;
    }

    static SplashActivityZak launch() {
        // setup() drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(SplashActivityZak.class).setup().get();
    }

    /** Launches the app, waits out the splash and taps Start. */
    static MainActivityZak openHome() {
        SplashActivityZak splash = launch();
        // Advances the main looper clock by 3 seconds so that work the splash posted with a delay
        // runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        splash.findViewById(R.id.imgbtn).performClick();
        return (MainActivityZak) follow(splash);
    }

    /** Opens the activity that the given one started last, as the system would, in a tall window. */
    static Activity follow(Activity from) {
        Activity next = open(from);
        layOut(next.getWindow().getDecorView());
        return next;
    }

    /** Opens the activity that the given one started last, in the phone's own window. */
    static Activity open(Activity from) {
        // Pops the most recent intent the activity started; it is null when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The activity class is taken from the intent's component and built with that same
            // intent, so extras reach the new screen.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being caught by the caller.
            throw new AssertionError(e);
        }
    }

    /** A tall window, so that every list row is laid out. */
    static void layOut(View root) {
        // Exact specs of 1080x6000 px make the RecyclerViews lay out every row the tests create,
        // not only the rows a real screen would show.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** Runs a view's scroll animation to its end: frames of 16 ms, each drawn. */
    static void animate(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 2000, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms advance the clock by 960 ms in total; an animation longer than that
        // is left unfinished.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.getRootView().draw(canvas);
        }
    }

    static View row(RecyclerView list, int position) {
        // The tree is laid out first; findViewHolderForAdapterPosition finds only rows that are
        // laid out.
        layOut(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible texts of a view and its children, joined by single spaces. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        // Each text is prefixed with a space; runs of whitespace are then collapsed and the ends
        // trimmed, giving "a b c".
        return out.toString().trim().replaceAll("\\s+", " ");
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is GONE or INVISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons extend TextView, so their labels are collected too.
            out.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
