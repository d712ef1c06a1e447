/*
 * Tests SplashActivity's two exits. After the third wallpaper page is chosen with the box ticked,
 * Start sets that wallpaper resource and goes on to PermissionActivity. Once onboarding is
 * finished and both accesses are granted, Splash still routes through PermissionActivity, which
 * immediately starts a HOME intent and finishes.
 */
package com.ralrefen.openlauncher.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.ralrefen.openlauncher.util.FirstRunUtil;
import com.ralrefen.openlauncher.util.WallpaperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startWithTheBoxTickedSetsTheWallpaperShownAndMovesOn() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Page index 2 pairs with wallpapers[2] in the assert below.
        activity.vp.setCurrentItem(2);
        activity.cbUse.setChecked(true);
        activity.tvStart.performClick();
        // Polls for up to 500 x 50 ms, about 25 seconds, while the wallpaper is applied off the
        // main thread and the activity finishes.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(WallpaperUtils.wallpapers[2]));
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterOnboardingASecondStartGoesStraightToHome() {
        // Marks onboarding as done and grants both accesses before Splash starts.
        FirstRunUtil.onFirstRunFinished();
        ShadowSettings.setCanDrawOverlays(true);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", pkg + "/" + pkg + ".Listener");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        // With everything already granted, PermissionActivity skips its steps, starts home and
        // finishes.
        assertTrue(shadowOf(permission).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(permission.isFinishing());
    }
}
