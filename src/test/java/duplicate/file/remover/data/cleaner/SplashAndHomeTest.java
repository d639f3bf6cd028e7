package duplicate.file.remover.data.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import duplicate.file.remover.data.cleaner.Activities.MainActivityZak;
import duplicate.file.remover.data.cleaner.Activities.SplashActivityZak;

@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {

    @Test
    public void splashShowsStartAfterThreeSecondsAndOpensHome() {
        SplashActivityZak splash = Robolectric.buildActivity(SplashActivityZak.class).setup().get();
        View start = splash.findViewById(R.id.imgbtn);
        assertEquals(View.GONE, start.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityZak.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivityZak home = Robolectric.buildActivity(MainActivityZak.class, next).setup().get();
        RecyclerView cards = home.findViewById(R.id.recyclerview);
        assertEquals(6, cards.getAdapter().getItemCount());
    }
}
