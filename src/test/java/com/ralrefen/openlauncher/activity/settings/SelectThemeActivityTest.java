/*
 * Checks the two ways SelectThemeActivity applies a choice. During onboarding, picking pager page
 * 1 stores layout type 1 and icon size 123, ends the first run and restarts through
 * SplashNewActivity. Opened with "isSettings", it opens on the stored theme, deletes the cached
 * icon, keeps the first-run flag and finishes without starting anything.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;

import com.ralrefen.openlauncher.activity.SplashNewActivity;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.FirstRunUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {

    @Test
    public void choosingTheAndroidStyleStoresItEndsOnboardingAndRestarts() {
        SelectThemeActivity activity = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        // Page 1 is chosen before the tap, so the stored layout type of 1 follows from the pager's
        // current item.
        activity.vp.setCurrentItem(1);
        activity.tvStart.performClick();

        assertEquals(1, AppSettings.getInstance().getLayoutType());
        assertEquals(123, AppSettings.getInstance().getPercentIconSize());
        assertFalse(FirstRunUtil.isFirstRun());
        assertEquals(SplashNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromSettingsOpensOnTheSavedPageAndAppliesWithoutRestarting() throws Exception {
        // Stored before the activity is built, so the pager's first page, checked next, comes from
        // this value.
        AppSettings.getInstance().setTheme(1);
        Intent intent = new Intent().putExtra("isSettings", true);
        SelectThemeActivity activity = Robolectric.buildActivity(SelectThemeActivity.class, intent).setup().get();
        assertEquals(1, activity.vp.getCurrentItem());
        // an icon cached under the old theme
        File icon = new File(activity.getFilesDir(), "icons/com.example.mail.png");
        icon.getParentFile().mkdirs();
        assertTrue(icon.createNewFile());
        activity.tvStart.performClick();

        assertFalse(icon.exists());
        assertEquals(123, AppSettings.getInstance().getPercentIconSize());
        assertTrue(FirstRunUtil.isFirstRun());
        // Null shows that in settings mode nothing is started, unlike the onboarding path, which
        // starts SplashNewActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
