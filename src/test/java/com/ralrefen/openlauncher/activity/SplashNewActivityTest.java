/*
 * Checks where the splash screen goes next. From a plain intent it opens SplashActivity, and with
 * the "open_in_app" extra it opens SettingsActivityNew. Both tests use runSplash, which builds the
 * activity, waits for it to finish and returns the intent it started.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Looper;

import com.ralrefen.openlauncher.activity.settings.SettingsActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashNewActivityTest {

    /** Lets the splash run out (its timers tick on their own threads) and returns what it starts. */
    private Intent runSplash(Intent intent) throws InterruptedException {
        SplashNewActivity activity = Robolectric.buildActivity(SplashNewActivity.class, intent).setup().get();
        // Each round sleeps 100 ms of real time and moves the main looper on one second, for at
        // most 200 rounds. If the splash never finishes, whatever intent was started, or null, is
        // returned and the caller's check fails.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void freshInstallMovesOnToTheWallpaperCarousel() throws Exception {
        Intent next = runSplash(new Intent(RuntimeEnvironment.getApplication(), SplashNewActivity.class));
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void openInAppGoesToSettings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashNewActivity.class).putExtra("open_in_app", true);
        Intent next = runSplash(intent);
        assertEquals(SettingsActivityNew.class.getName(), next.getComponent().getClassName());
    }
}
