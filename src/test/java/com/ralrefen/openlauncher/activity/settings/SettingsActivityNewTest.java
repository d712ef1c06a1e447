/*
 * Drives the settings hub SettingsActivityNew on a fixed 360x760dp xhdpi screen. Each row tap must
 * start the right screen or intent. A config file at files/txt/base.txt feeds the more-apps list
 * and the FAQ link, the rate dialog sends the user to the store, and the icon-size dialog writes
 * AppSettings and shows the apply card. Tests that expect apply or reset to call System.exit
 * install ExitTrap, which turns the exit into a SecurityException. tearDown removes it, so a
 * failed test cannot leave it active for the next one.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.customview.SettingsMoreAppsItem;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SettingsActivityNewTest {

    /**
     * Robolectric's application: used for resources, the files directory and the queue of
     * activities started from the app context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startHub and read by tap, so startHub must run before any row is tapped.
     */
    private SettingsActivityNew hub;

    @After
    public void tearDown() {
        System.setSecurityManager(null);
    }

    private SettingsActivityNew startHub() {
        hub = Robolectric.buildActivity(SettingsActivityNew.class).setup().get();
        return hub;
    }

    /** Taps a row and returns the screen it asked for (rows wait for the ad gate first). */
    private Intent tap(int id) {
        hub.findViewById(id).performClick();
        // Idling runs any work posted behind the click before the started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so each tap consumes exactly
        // one intent and an earlier one is never read twice.
        Intent next = shadowOf(hub).getNextStartedActivity();
        // The failure message names the row by its resource entry name, for example
        // activity_settings_dock, so a silent row is easy to find.
        assertNotNull("row " + app.getResources().getResourceEntryName(id) + " opened nothing", next);
        return next;
    }

    private String target(int id) {
        return tap(id).getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        startHub();
        // Each target call consumes its own intent, so every assertion matches the row just
        // tapped.
        assertEquals(SettingsDesktop.class.getName(), target(R.id.activity_settings_desktop));
        assertEquals(SettingsDock.class.getName(), target(R.id.activity_settings_dock));
        assertEquals(SettingsSwipe.class.getName(), target(R.id.activity_settings_swipe));
        assertEquals(SettingsHomeBar.class.getName(), target(R.id.activity_settings_home_bar));
        assertEquals(SettingsTransformer.class.getName(), target(R.id.activity_settings_transformer));
        assertEquals(SettingsHideApps.class.getName(), target(R.id.activity_settings_hide_app));
        assertEquals(WallpaperActivity.class.getName(), target(R.id.activity_settings_wallpaper));
        assertEquals(PrivacyPolicyActivity.class.getName(), target(R.id.activity_settings_policy));
        // the bundled config's FAQ page
        Intent faq = tap(R.id.activity_settings_faq);
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals("http://policy.example/privacy/faq.html", faq.getDataString());
        Intent theme = tap(R.id.activity_settings_theme);
        assertEquals(SelectThemeActivity.class.getName(), theme.getComponent().getClassName());
        // The isSettings extra is what makes SelectThemeActivity apply without restarting, as
        // SelectThemeActivityTest checks.
        assertTrue(theme.getBooleanExtra("isSettings", false));
        // default launcher: asks through ActivitySetDefaultLauncher
        assertEquals(ActivitySetDefaultLauncher.class.getName(), target(R.id.activity_settings_default_launcher));
        // share: the store link goes to the share sheet
        Intent share = tap(R.id.activity_settings_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT. Its text must end with "id="
        // plus this package name, which is a store link to the app itself.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void rateFaqAndMoreAppsComeFromTheConfig() throws Exception {
        // Written before startHub so the hub reads this config. Its FAQ url replaces the default
        // that rowsOpenTheirScreens expects.
        File txt = new File(app.getFilesDir(), "txt");
        txt.mkdirs();
        try (FileWriter w = new FileWriter(new File(txt, "base.txt"))) {
            w.write("{\"moreApps\":[{\"icon\":\"\",\"title\":\"Other app\",\"packageName\":\"com.example.other\"}],"
                    + "\"faq\":{\"url\":\"http://127.0.0.1/faq\"}}");
        }
        startHub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.activity_settings_new_more_apps_new).getVisibility());
        // The config has one moreApps entry, so exactly one SettingsMoreAppsItem child is
        // expected.
        SettingsMoreAppsItem item = (SettingsMoreAppsItem) hub.llMoreAppsNew.getChildAt(0);
        assertEquals(1, hub.llMoreAppsNew.getChildCount());
        assertEquals("Other app", ((android.widget.TextView) item.findViewById(R.id.view_more_apps_item_tv)).getText().toString());
        item.findViewById(R.id.view_more_apps_item_all).performClick();
        // not installed: its store page
        assertEquals("market://details?id=com.example.other", shadowOf(app).getNextStartedActivity().getDataString());
        // an empty entry leaves the row and its tap as they were
        item.setItem(null);
        item.findViewById(R.id.view_more_apps_item_all).performClick();
        assertEquals("market://details?id=com.example.other", shadowOf(app).getNextStartedActivity().getDataString());

        // tap reads the hub's own queue, while the more-apps taps above went to the app's queue.
        assertEquals("http://127.0.0.1/faq", tap(R.id.activity_settings_faq).getDataString());

        hub.findViewById(R.id.activity_settings_rate_feed_back).performClick();
        // The rate row opens an AlertDialog. Its positive button, after an idle, starts the store
        // page for this package from the app context.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void iconSizeIsStoredAndApplyCardShows() {
        startHub();
        // The apply card starts hidden and appears only after the icon size changes.
        assertEquals(View.GONE, hub.cvApply.getVisibility());
        hub.llIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        IndicatorSeekBar sb = dialog.findViewById(R.id.activity_settings_new_icon_size_sb);
        // The seek bar opens at the stored icon size, which is 118 in a fresh test.
        assertEquals(118, sb.getProgress());
        sb.setProgress(130);
        // Calls the end of a drag by hand through the registered listener. The stored size of 130
        // is asserted right after this callback.
        shadowOf(sb).getOnSeekBarChangeListener().onStopTrackingTouch(sb);
        assertEquals(130, AppSettings.getInstance().getPercentIconSize());
        dialog.dismiss();
        // The card is checked only after the dialog is dismissed and the looper idles, so its
        // visibility follows the dialog closing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hub.cvApply.getVisibility());
    }

    /** Lets System.exit throw instead of ending the test JVM. */
    static final class ExitTrap extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The message starts with "exit", which is what isExit looks for.
            throw new SecurityException("exit " + status);
        }
    }

    static boolean isExit(Throwable e) {
        // The SecurityException may arrive as the cause of another exception from click or looper
        // handling, so the whole cause chain is searched. String.valueOf keeps a null message from
        // throwing.
        for (; e != null; e = e.getCause()) {
            if (e instanceof SecurityException && String.valueOf(e.getMessage()).startsWith("exit")) return true;
        }
        return false;
    }

    @Test
    public void applyRestartsTheLauncherByAlarm() {
        startHub();
        // Marks an apply as pending before the tap. The test later asserts the flag was cleared on
        // the way to the exit.
        AppSettings.getInstance().setApplyPending(true);
        System.setSecurityManager(new ExitTrap());
        try {
            hub.cvApply.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Reached only if the tap and idle returned without any exit being attempted.
            fail("the process was not ended");
        } catch (RuntimeException expected) {
            assertTrue(isExit(expected));
        }
        // Removed here, not only in tearDown, so the AlarmManager lookups below run without the
        // trap.
        System.setSecurityManager(null);
        assertFalse(AppSettings.getInstance().isApplyPending());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Activity.ALARM_SERVICE));
        // The scheduled alarm's PendingIntent holds the relaunch intent, which must target this
        // package.
        Intent relaunch = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(app.getPackageName(), relaunch.getComponent().getPackageName());
    }

    @Test
    public void resetRestoresTheDefaults() throws Exception {
        // Non-default values set before the hub starts. After reset they read back as 4 desktop
        // columns, 4 dock columns and effect 0, with 6 rows.
        AppSettings.getInstance().setDesktopColumns(6);
        AppSettings.getInstance().setDockColumnCount(3);
        AppSettings.getInstance().setDesktopEffect(4);
        startHub();
        hub.llReset.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.setSecurityManager(new ExitTrap());
        boolean restarted = false;
        try {
            // "Yes, And clear all data": the launcher restarts once the apps are loaded again
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // Up to 500 rounds, each moving the looper 50 ms and sleeping 20 ms, so the app reload
            // on other threads can finish. The exit shows up as an exception thrown out of
            // idleFor.
            for (int i = 0; i < 500 && !restarted; i++) {
                try {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(20);
                } catch (RuntimeException e) {
                    restarted = isExit(e);
                    // Any exception that is not the trapped exit is rethrown, so real failures are
                    // not hidden as a restart.
                    if (!restarted) throw e;
                }
            }
        } finally {
            System.setSecurityManager(null);
            // Cleared in finally, so this shared AppManager instance does not restart on the next
            // launch in a later test.
            AppManager.getInstance(app).restartOnLaunch = false;
        }
        assertTrue(restarted);
        assertEquals(4, AppSettings.getInstance().getDesktopColumnCount());
        assertEquals(4, AppSettings.getInstance().getDockColumnCount());
        assertEquals(0, AppSettings.getInstance().getDesktopEffect());
        assertEquals(6, AppSettings.getInstance().getDesktopRowCount());
    }
}
