/*
 * Covers three settings screens. Tapping a wallpaper in WallpaperActivity passes its position to
 * WallpaperActivityPreview, whose apply button sets that bundled resource as the system wallpaper
 * through WallpaperManager. PrivacyPolicyActivity loads an http url with JavaScript on and
 * finishes on back. When another launcher is the default home, ActivitySetDefaultLauncher starts
 * the home chooser, finishes, and leaves AutoFinishActivity disabled.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.activity.AutoFinishActivity;
import com.ralrefen.openlauncher.util.DefaultLauncherHelper;
import com.ralrefen.openlauncher.util.WallpaperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WallpaperAndPolicyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bundledWallpaperIsSetAsSystemWallpaper() throws Exception {
        WallpaperActivity grid = Robolectric.buildActivity(WallpaperActivity.class).setup().visible().get();
        // The grid shows one item for each entry in WallpaperUtils.wallpapers.
        assertEquals(WallpaperUtils.wallpapers.length, grid.recyclerView.getAdapter().getItemCount());
        // Measured and laid out by hand, because no frame pass runs in the test, so the view
        // holder at position 1 exists before it is clicked.
        grid.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        grid.recyclerView.layout(0, 0, 720, 1400);
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(grid).getNextStartedActivity();
        // The preview receives the adapter index as the "position" extra, 1 here.
        assertEquals(1, preview.getIntExtra("position", -1));

        WallpaperManager wm = WallpaperManager.getInstance(app);
        // Checked before applying, so the later true can come only from the apply step.
        assertFalse(wm.hasResourceWallpaper(WallpaperUtils.wallpapers[1]));
        WallpaperActivityPreview screen = Robolectric.buildActivity(WallpaperActivityPreview.class, preview).setup().get();
        screen.tvApply.performClick();
        // Applying runs off the main thread, so isApplying is polled with real sleeps and 20 ms of
        // looper time, for at most 500 rounds.
        for (int i = 0; i < 500 && screen.isApplying; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(wm.hasResourceWallpaper(WallpaperUtils.wallpapers[1]));
        // Once applying ends, the progress bar is hidden again.
        assertEquals(View.GONE, screen.pb.getVisibility());
    }

    @Test
    public void privacyPolicyLoadsInTheWebView() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertTrue(shadowOf(policy.webView).getLastLoadedUrl().startsWith("http"));
        assertTrue(policy.webView.getSettings().getJavaScriptEnabled());
        policy.back.performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void setDefaultLauncherShowsTheHomeChooser() {
        // another launcher is the default home
        ComponentName other = new ComponentName("com.example.home", "com.example.home.Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.setPriority(100);
        pm.addIntentFilterForActivity(other, filter);
        // With this HOME/DEFAULT filter installed, DefaultLauncherHelper reports state 1 and one
        // launcher.
        assertEquals(1, DefaultLauncherHelper.getDefaultState(app));
        assertEquals(1, DefaultLauncherHelper.getLauncherCount(app));

        ActivitySetDefaultLauncher activity = Robolectric.buildActivity(ActivitySetDefaultLauncher.class).setup().get();
        // The activity starts a MAIN intent with CATEGORY_HOME as it is created and finishes
        // itself.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
        // the stand-in home activity is switched off again
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AutoFinishActivity.class)));
    }
}
