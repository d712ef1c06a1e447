/*
 * Tests PermissionActivity's onboarding steps: it asks for overlay access, then
 * notification-listener access, then starts SelectThemeActivity. Each grant is simulated through
 * ShadowSettings, the AppOpsManager shadow or the secure settings provider. comesBack checks that
 * the screen relaunches itself and hands that intent to the same controller as onNewIntent. A
 * second test checks that the overlay watch reopens the screen once and stops after the activity
 * is destroyed.
 */
package com.ralrefen.openlauncher.activity;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.ralrefen.openlauncher.activity.settings.SelectThemeActivity;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /** The screen's own code brings it back once an access is granted; the manifest's launch mode makes that this instance. */
    private static void comesBack(ActivityController<PermissionActivity> controller) throws Exception {
        // The next started activity must be PermissionActivity itself, and the manifest must
        // declare it singleTask.
        Intent back = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                controller.get().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Pause, newIntent and resume replay how a singleTask relaunch reaches the existing
        // instance instead of a new one.
        controller.pause().newIntent(back).resume();
    }

    @Test
    public void asksForOverlayThenNotificationAccessThenMovesOnToTheTheme() throws Exception {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        // Two seconds of looper time let the screen's delayed setup show its first step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(activity.getString(R.string.permision_activity_draw_title), activity.tvTitle.getText().toString());

        // each access is granted in the system screen; the screen's own watch and poll bring it back
        activity.tvOk.performClick();
        // Both views of the grant are set: canDrawOverlays for a poll, and the app-op mode for an
        // op-change watch.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        comesBack(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity.getString(R.string.permision_activity_notification_title), activity.tvTitle.getText().toString());

        activity.tvOk.performClick();
        String pkg = activity.getPackageName();
        // Grants listener access by listing package/package.Listener in the secure setting. The
        // half-second idle then lets the screen's poll see it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", pkg + "/" + pkg + ".Listener");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        comesBack(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SelectThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overlayWatchReopensTheScreenOnceAndEndsWithIt() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.tvOk.performClick();
        // The button is clicked twice, yet only one reopen is expected below, so repeated clicks
        // must not stack watches.
        activity.tvOk.performClick();
        ShadowSettings.setCanDrawOverlays(true);
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        int reopened = 0;
        // Drains every started intent and counts those aimed at PermissionActivity.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (new ComponentName(activity, PermissionActivity.class).equals(started.getComponent())) reopened++;
        }
        assertEquals(1, reopened);

        // the screen is gone; a later change of the access reopens nothing
        controller.pause().stop().destroy();
        // The mode is flipped away and back after destroy. If a watch were still active, this
        // change would start an activity.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
