/*
 * Runs the overlay service's lock screen and notification center end to end under Robolectric.
 * setUp sends the network settings to loopback, turns lock-screen security off, starts
 * OverlayService the way the app does, connects NotificationServiceCustom and posts two recent
 * notifications through it, then advances the looper. Tests act as a user would: a screen-off
 * broadcast brings up the lock screen, a drag on backgroundTouchView pulls down the notification
 * center, and horizontal drags across RecyclerView rows dismiss notifications. Assertions read the
 * visible text found by a recursive walk of the view tree, adapter item counts, and the listener's
 * active notifications.
 */
package com.ralrefen.openlauncher.service;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.util.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.util.AndroidUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lock screen and notification center of the overlay service, fed by the notification listener. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private Application app;
    /**
     * Feeds both views through onNotificationPosted. Its shadow's active list is what dismissals
     * are counted against.
     */
    private NotificationServiceCustom listener;
    private OverlayService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("network", 0).edit().putString("api_base_url", "http://127.0.0.1:1/")
                .putString("ip_lookup_url", "http://127.0.0.1:1/json").commit();
        ShadowSettings.setCanDrawOverlays(true);
        // Off by default; the PIN tests switch it on again before locking.
        AppSettings.getInstance().setLockScreenSecurityEnable(false);
        // The app's own start: the service with no action, then the system binds the listener.
        service = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
        listener = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        // Called directly, standing in for the system connecting the listener after it binds.
        listener.onListenerConnected();
        // Both are posted with the current time. The grouping tests post theirs 20 minutes earlier
        // to make them old.
        post(1, "Alice", "Lunch at noon?", System.currentTimeMillis());
        post(2, "Bob", "Meeting moved", System.currentTimeMillis());
        idle(2000);
    }

    private void post(int id, CharSequence title, CharSequence text, long postTime) {
        // All notifications from this overload share one package.
        post("com.example.chat", id, title, text, postTime);
    }

    private void post(String pkg, int id, CharSequence title, CharSequence text, long postTime) {
        Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text).build();
        // The package serves as both pkg and opPkg, with a null tag, zero uid, pid and score, user
        // 0, and the caller's post time.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, 0,
                n, UserHandle.getUserHandleForUid(0), postTime);
        // Added to the shadow's active list before the callback, so getActiveNotifications already
        // includes it when onNotificationPosted runs.
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Five evenly spaced moves, 20 ms apart, then the up at 120 ms. For example, 400 to 20 passes
     * through 324, 248, 172 and 96 before ending at 20. No idle happens between moves, and the 1.5
     * s idle at the end lets the open or close animation settle.
     */
    private static void drag(View v, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
        idle(1500);
    }

    private void swipeRow(int position) {
        RecyclerView rc = service.notificationCenter.findViewById(R.id.view_notification_center_rcView);
        // The row must be laid out before findViewHolderForAdapterPosition can return it, which is
        // why the idle follows the scroll.
        rc.scrollToPosition(position);
        idle(500);
        View row = rc.findViewHolderForAdapterPosition(position).itemView;
        // The row's middle, in the RecyclerView's own coordinates, because the events go to rc and
        // not to the row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten steps, 30 ms apart, carry x from 20 to 20 + width, a full-width horizontal swipe
            // along the row's middle.
            rc.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, 20 + rc.getWidth() * i / 10f, y, 0));
        }
        rc.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, 20 + rc.getWidth(), y, 0));
        // Three seconds let the swipe-out animation and the removal from the adapter finish before
        // the caller counts rows.
        idle(3000);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown also checks every ancestor, so text inside a GONE or INVISIBLE parent is left
        // out. Rows that are not laid out are missed too, hence the scrolls before each read.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private void screenOff() {
        // The power manager is made to report non-interactive before the SCREEN_OFF broadcast is
        // sent, so both signals agree.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(1500);
    }

    /** Home's resume shows the top strip; the finger pulls down its left half. */
    private void pullNotificationCenter(float toY) {
        service.showViews();
        // Starts at y 2, inside the top strip. toY sets how far the finger travels.
        drag(service.backgroundTouchView, 10, 2, toY);
    }

    @Test
    public void screenOffShowsLockScreenWithNotificationsAndTime() {
        screenOff();
        View lock = service.lockScreen;
        assertTrue(lock.isShown());
        List<String> texts = texts(lock);
        assertTrue(texts.toString(), texts.contains("Alice") && texts.contains("Bob") && texts.contains("Meeting moved"));
        // The clock is read again here and formatted as kk:mm, which must match a text shown on
        // the lock screen.
        assertTrue(texts.toString(), texts.contains(AndroidUtils.formatTime(System.currentTimeMillis(), "kk:mm")));
    }

    @Test
    public void holdingTorchOnLockScreenTurnsItOn() {
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        // A camera "0" that reports a flash is registered before locking, so the torch has a
        // device to switch.
        shadowOf(cc).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cm = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cm).addCamera("0", cc);
        screenOff();
        View torch = service.lockScreen.findViewById(R.id.view_lock_screen_main_ivFlashlight);
        long t = SystemClock.uptimeMillis();
        torch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The finger rests for 400 ms of looper time before lifting, a long press rather than a
        // tap.
        idle(400);
        torch.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(shadowOf(cm).getTorchMode("0"));
    }

    @Test
    public void swipeUpUnlocksWithoutCode() {
        screenOff();
        // 380 px upward from the bottom area, with no passcode set, must hide the lock screen
        // entirely.
        drag(service.lockScreen.findViewById(R.id.view_lock_screen_new_viewBottom), 100, 400, 20);
        assertEquals(View.GONE, service.lockScreen.getVisibility());
    }

    @Test
    public void lockScreenWaitsForTheFingerToLift() {
        screenOff();
        View bottom = service.lockScreen.findViewById(R.id.view_lock_screen_new_viewBottom);
        long t = SystemClock.uptimeMillis();
        bottom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // One move of 200 px, then 1.5 s with the finger still down: the lock screen must stay
        // until the up arrives.
        bottom.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
        idle(1500);
        assertTrue(service.lockScreen.isShown());
        bottom.dispatchTouchEvent(MotionEvent.obtain(t, t + 1520, MotionEvent.ACTION_UP, 100, 200, 0));
        idle(1500);
        assertEquals(View.GONE, service.lockScreen.getVisibility());
    }

    @Test
    public void turningToLandscapeAndSwipingUpAsksForPinWhenSet() {
        AppSettings.getInstance().setLockScreenSecurityEnable(true);
        AppSettings.getInstance().setLockScreenSecurityStyle(0);
        // Style 0 with a passcode set, so a swipe alone must not unlock.
        AppSettings.getInstance().setContentPasscode("1234");
        screenOff();
        RuntimeEnvironment.setQualifiers("+land");
        // Called directly with the new configuration, so the service handles the switch to
        // landscape while locked.
        service.onConfigurationChanged(app.getResources().getConfiguration());
        idle(1500);
        assertTrue(service.lockScreen.isShown());
        drag(service.lockScreen.findViewById(R.id.view_lock_screen_new_viewBottom), 100, 300, 20);
        assertTrue(service.lockScreen.isShown());
    }

    @Test
    public void swipeUpAsksForPinWhenSet() {
        AppSettings.getInstance().setLockScreenSecurityEnable(true);
        AppSettings.getInstance().setLockScreenSecurityStyle(0);
        AppSettings.getInstance().setContentPasscode("1234");
        screenOff();
        drag(service.lockScreen.findViewById(R.id.view_lock_screen_new_viewBottom), 100, 400, 20);
        assertTrue(service.lockScreen.isShown());
        // The four clicks are expected to enter the code set above, after which the lock screen
        // must close.
        for (int id : new int[]{R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4}) {
            service.lockScreen.findViewById(id).performClick();
        }
        idle(1000);
        assertEquals(View.GONE, service.lockScreen.getVisibility());
    }

    @Test
    public void destroyedServiceLeavesNoWindowOrListener() {
        screenOff();
        View lock = service.lockScreen;
        View nc = service.notificationCenter;
        // a new start redraws the overlays after their delay; the service is destroyed before it
        service.onStartCommand(new Intent(), 0, 2);
        service.onDestroy();
        // Two seconds is long enough for the delayed redraw to have run, so the checks below show
        // that it did not re-add the views.
        idle(2000);
        assertFalse(lock.isAttachedToWindow());
        assertFalse(service.homeBar.isAttachedToWindow());
        assertFalse(EventBus.getDefault().isRegistered(nc));
        // a call no longer reaches the destroyed service's lock screen
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(View.VISIBLE, lock.getVisibility());
    }

    @Test
    public void pullingLeftHalfShowsNotificationCenter() {
        pullNotificationCenter(400);
        assertTrue(service.notificationCenter.isShown());
        // Translation within 1 px of 0 means the center opened fully and did not stop partway.
        assertEquals(0f, service.notificationCenter.getTranslationY(), 1f);
        List<String> texts = texts(service.notificationCenter);
        assertTrue(texts.toString(), texts.contains("Alice") && texts.contains("Lunch at noon?") && texts.contains("Bob"));
    }

    @Test
    public void styledNotificationShowsItsTitleAndText() {
        SpannableString title = new SpannableString("Carol");
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        SpannableString text = new SpannableString("See you there");
        text.setSpan(new StyleSpan(Typeface.ITALIC), 0, 3, 0);
        post(3, title, text, System.currentTimeMillis());
        pullNotificationCenter(400);
        ((RecyclerView) service.notificationCenter.findViewById(R.id.view_notification_center_rcView)).scrollToPosition(3);
        idle(500);
        List<String> texts = texts(service.notificationCenter);
        assertTrue(texts.toString(), texts.contains("Carol") && texts.contains("See you there"));
        // The lock screen has its own list, which is checked for the same styled title and text
        // after locking.
        screenOff();
        ((RecyclerView) service.lockScreen.findViewById(R.id.view_lock_screen_main_rcView)).scrollToPosition(3);
        idle(500);
        texts = texts(service.lockScreen);
        assertTrue(texts.toString(), texts.contains("Carol") && texts.contains("See you there"));
    }

    @Test
    public void swipingNotificationDismissesIt() {
        pullNotificationCenter(400);
        // Position 1 is the first row after the header, expected to be Alice's. Afterwards one of
        // the two active notifications must remain.
        swipeRow(1);
        List<String> texts = texts(service.notificationCenter);
        assertFalse(texts.toString(), texts.contains("Alice"));
        assertTrue(texts.toString(), texts.contains("Bob"));
        assertEquals(1, listener.getActiveNotifications().length);
    }

    @Test
    public void secondPullOpensAgainAfterClosing() {
        pullNotificationCenter(400);
        // A 350 px upward drag on the center's bottom area must close it before the second pull.
        drag(service.notificationCenter.findViewById(R.id.view_notification_center_viewBottom), 100, 400, 50);
        assertFalse(service.notificationCenter.isShown());
        // a shorter pull than the first one still opens it
        pullNotificationCenter(250);
        assertTrue(service.notificationCenter.isShown());
    }

    @Test
    public void oldNotificationsAreGroupedAndSwipingInsideExpandedGroupRemovesRow() {
        long old = System.currentTimeMillis() - 20 * 60 * 1000;
        post(3, "Carol", "Old one", old);
        post(4, "Dave", "Older one", old - 1000);
        pullNotificationCenter(400);
        RecyclerView rc = service.notificationCenter.findViewById(R.id.view_notification_center_rcView);
        // header, 2 singles, the groups title, one group of 2
        assertEquals(5, rc.getAdapter().getItemCount());
        rc.scrollToPosition(4);
        idle(500);
        // Position 4 is the collapsed group of Carol and Dave.
        rc.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle(1000);
        // the group opens in place: its title and its 2 notifications
        assertEquals(7, rc.getAdapter().getItemCount());
        // The group's row has given way to its title and its two notifications (5 - 1 + 3 = 7).
        // Position 5 is the first of those two, so swiping it leaves 6 items and 3 of the 4 active
        // notifications.
        swipeRow(5);
        assertEquals(6, rc.getAdapter().getItemCount());
        assertEquals(3, listener.getActiveNotifications().length);
    }

    @Test
    public void swipingGroupAboveExpandedOneKeepsThatOneOpen() {
        long old = System.currentTimeMillis() - 20 * 60 * 1000;
        post("com.example.mail", 3, "Carol", "Old one", old);
        post("com.example.mail", 4, "Dave", "Older one", old);
        post("com.example.news", 5, "Erin", "Headline", old);
        // Two packages make two separate groups of two old notifications each.
        post("com.example.news", 6, "Frank", "Another one", old);
        pullNotificationCenter(400);
        RecyclerView rc = service.notificationCenter.findViewById(R.id.view_notification_center_rcView);
        // header, 2 singles, the groups title, the mail group, the news group opened in place
        rc.scrollToPosition(5);
        idle(500);
        // Position 5 is the news group. Opening it swaps that row for a title and two
        // notifications: 6 - 1 + 3 = 8 items.
        rc.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle(1000);
        assertEquals(8, rc.getAdapter().getItemCount());
        // Position 4 is the collapsed mail group. Swiping it dismisses both of its notifications
        // (6 - 2 = 4 active) and removes one row, leaving 7 items.
        swipeRow(4);
        // the mail group is gone and the news group stays open: its title and its 2 notifications
        assertEquals(7, rc.getAdapter().getItemCount());
        assertEquals(4, listener.getActiveNotifications().length);
    }
}
