/*
 * Robolectric tests drive the app lock end to end. A fake Notes app is installed into the shadow
 * package manager, and a lock style and code are written to AppSettings. The launcher database
 * marks Notes as locked, and then LauncherUtils.launchApp is expected to start AppLockActivity
 * instead of Notes. The tests build that activity from the recorded intent, feed it key clicks or
 * touch drags, and read the next started activity to see whether Notes itself was launched. Before
 * each test, setUp nulls the shared AppSettings.instance and installs Notes again.
 */
package com.ralrefen.openlauncher.application.lock;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.andrognito.patternlockview.PatternLockView;
import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLock;
import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.core.util.LauncherUtils;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixed 360x760dp xhdpi screen gives views a real size, which drag needs because it places
 * touches at fractions of the pattern view's width and height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppLockActivityTest {

    /** Installs an app with one launcher activity, pkg + ".MainActivity", labelled label. */
    public static void install(Application app, String pkg, String label) {
        // The PackageInfo and the ActivityInfo share one ApplicationInfo. The MAIN plus LAUNCHER
        // intent filter makes the activity show up as a launchable entry, and SlideMenuSearchTest
        // reuses this to install its apps.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".MainActivity";
        activity.nonLocalizedLabel = label;
        // The chained assignment makes the activity and the package point at the same
        // ApplicationInfo object.
        activity.applicationInfo = packageInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        packageInfo.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(packageInfo);
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter, a query for MAIN/LAUNCHER activities would not return the installed
        // activity.
        pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
    }

    /**
     * CLS equals the activity name that install builds (pkg + ".MainActivity"), so the lock row
     * stored in the database names the installed activity.
     */
    private static final String PKG = "com.example.notes", CLS = PKG + ".MainActivity";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Nulling the singleton before each test keeps one test's stored style, code or switches
        // out of the next test's AppSettings.getInstance() calls.
        AppSettings.instance = null;
        install(app, PKG, "Notes");
    }

    /**
     * Advances the main looper's clock by the given time and runs every posted or delayed task
     * that falls due within it.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The styles used here are 0 with a PIN, 1 with a pattern and 2 with a fingerprint. For a
     * pattern, the code is the sequence of dot indices. The database flag 1 locks Notes, and
     * appOpensDirectlyWhenNotLockedOrLockSwitchedOff later writes 0 to clear it.
     */
    private void lockNotesWith(int style, String code) {
        AppSettings.getInstance().setStyleAppLock(style);
        AppSettings.getInstance().setPassword(code);
        ((LauncherApplication) app).database.setAppLock(PKG, CLS, 1);
    }

    /** Opens Notes as the launcher does and follows the lock screen it starts. */
    private AppLockActivity openNotes() {
        LauncherUtils.launchApp(app, new Intent(Intent.ACTION_MAIN).setClassName(PKG, CLS));
        // The redirect is started from the application context, so it is read from the
        // application's shadow, which also removes it from that queue.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), started.getComponent().getClassName());
        // Building from the recorded intent hands AppLockActivity whatever extras launchApp put on
        // it.
        return Robolectric.buildActivity(AppLockActivity.class, started).setup().visible().get();
    }

    /**
     * Key ids map to digits: clicking ll2, ll5, ll8, ll0 stores "2580" in the settings test. The
     * 300 ms idle lets delayed checks and messages run before the caller asserts.
     */
    private void typePin(Activity activity, int... keys) {
        for (int key : keys) activity.findViewById(key).performClick();
        idle(300);
    }

    /**
     * The target may be started from the activity or from the application context, so the
     * activity's queue is checked first and then the application's.
     */
    private Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsScreenSetsPinAndLocksAnApp() throws Exception {
        AppManager.getInstance(app).reload();
        // The app list loads asynchronously. Each round sleeps 20 ms of real time for work on
        // other threads and runs 20 ms of looper time for main-thread callbacks. The loop stops as
        // soon as the list is non-empty, or after 500 rounds.
        for (int i = 0; i < 500 && AppManager.getInstance(app).getApps().isEmpty(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        SettingsAppLock settings = Robolectric.buildActivity(SettingsAppLock.class).setup().visible().get();
        settings.findViewById(R.id.activity_settings_app_lock_rbPin).performClick();
        // Once the PIN radio button is chosen, the four key taps are saved as the password "2580",
        // with lock type 0 for a PIN.
        typePin(settings, R.id.ll2, R.id.ll5, R.id.ll8, R.id.ll0);
        assertEquals("2580", AppSettings.getInstance().getPassword());
        assertEquals(0, AppSettings.getInstance().getLockType());
        // Each row is a CheckBox labelled with an app's label, and ticking the Notes row should
        // write its lock into the database.
        LinearLayout apps = settings.findViewById(R.id.activity_settings_app_lock_llApps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            CheckBox row = (CheckBox) apps.getChildAt(i);
            if ("Notes".contentEquals(row.getText())) row.performClick();
        }
        assertTrue(((LauncherApplication) app).database.isAppLocked(PKG, CLS));
    }

    @Test
    public void lockedAppOpensTheLockAndWrongPinShakes() {
        lockNotesWith(0, "1234");
        AppLockActivity lock = openNotes();
        assertEquals(View.VISIBLE, lock.pinKeyboard.getVisibility());
        // "1235" differs from the stored "1234" in its last digit, so the screen shows the
        // incorrect-PIN message and starts an animation on the dot row. Nothing is launched and
        // the lock stays open.
        typePin(lock, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll5);
        assertEquals(app.getString(R.string.security_pin_incorrect), lock.messageView.getText().toString());
        View dots = lock.findViewById(R.id.view_keyboard_pin_llDot);
        assertFalse(shadowOf(dots).getAnimations().isEmpty());
        assertNull(nextStarted(lock));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void rightPinStartsTheApp() {
        lockNotesWith(0, "1234");
        AppLockActivity lock = openNotes();
        // The matching PIN launches the Notes component and finishes the lock screen.
        typePin(lock, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4);
        assertEquals(new ComponentName(PKG, CLS), nextStarted(lock).getComponent());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void patternUnlocksOnlyWithTheStoredPattern() {
        lockNotesWith(1, "0124");
        AppLockActivity lock = openNotes();
        assertEquals(View.VISIBLE, lock.patternLockView.getVisibility());
        // Dots 0, 1, 4 leave out the stored 2, so they are rejected. Dots 0, 1, 2, 4 match "0124"
        // and launch Notes.
        drag(lock.patternLockView, 0, 1, 4);
        assertEquals(app.getString(R.string.security_pattern_incorrect), lock.messageView.getText().toString());
        assertNull(nextStarted(lock));
        drag(lock.patternLockView, 0, 1, 2, 4);
        assertEquals(new ComponentName(PKG, CLS), nextStarted(lock).getComponent());
    }

    /** Drags a finger through the given dots (row * 3 + column) and lifts it. */
    private void drag(PatternLockView view, int... dots) {
        long time = SystemClock.uptimeMillis();
        // The loop runs dots.length + 1 times: DOWN at the first dot, MOVE at each later dot, then
        // UP repeated on the last dot, where Math.min keeps the index in range. For 0, 1, 4 this
        // gives DOWN at 0, MOVE at 1, MOVE at 4 and UP at 4. Each touch lands in the centre of its
        // cell, so dot 4 (row 1, column 1) is at 1.5 thirds of both width and height. Event times
        // step by 1 ms.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action,
                    view.getWidth() / 3f * (dot % 3 + 0.5f), view.getHeight() / 3f * (dot / 3 + 0.5f), 0));
        }
        idle(100);
    }

    @Test
    public void fingerprintWithoutHardwareWaitsWithoutShimmer() {
        // Style 2 with an empty code and the fingerprint switch on relies on the test environment
        // having no fingerprint hardware. The screen shows the finger image and prompt with the
        // shimmer hidden, and it waits without launching anything or finishing.
        lockNotesWith(2, "");
        AppSettings.getInstance().setAppLockUsingFingerprint(1);
        AppLockActivity lock = openNotes();
        assertEquals(View.VISIBLE, lock.fingerImage.getVisibility());
        assertEquals(app.getString(R.string.security_finger_unlock), lock.messageView.getText().toString());
        assertEquals(View.GONE, lock.findViewById(R.id.shimmer_view_container).getVisibility());
        assertNull(nextStarted(lock));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void appOpensDirectlyWhenNotLockedOrLockSwitchedOff() {
        // Two cases: the lock row is cleared, and then the row is set again but app lock is
        // switched off globally. Both times launchApp must start Notes directly.
        lockNotesWith(0, "1234");
        ((LauncherApplication) app).database.setAppLock(PKG, CLS, 0);
        LauncherUtils.launchApp(app, new Intent(Intent.ACTION_MAIN).setClassName(PKG, CLS));
        assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        ((LauncherApplication) app).database.setAppLock(PKG, CLS, 1);
        AppSettings.getInstance().setAppLockEnabled(false);
        LauncherUtils.launchApp(app, new Intent(Intent.ACTION_MAIN).setClassName(PKG, CLS));
        assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
