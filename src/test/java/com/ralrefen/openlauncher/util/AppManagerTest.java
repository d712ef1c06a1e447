/*
 * Tests AppManager's loading of installed apps, which runs on real AsyncTask pool threads and then
 * delivers results through the main looper. setUp clears static state that would otherwise carry
 * over from earlier tests in the same process. load starts reloads and then alternates short
 * sleeps with main-looper idles until the pool is empty, so posted results are in place before the
 * assertions. Test packages are installed with AppLockActivityTest.install.
 */
package com.ralrefen.openlauncher.util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Looper;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.application.lock.AppLockActivityTest;
import com.ralrefen.openlauncher.core.util.Definitions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The installed-app list: its loads, and the icons of the default apps' slots. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test in one process. Together with the two list clears
        // below, this keeps an earlier test's values out of this one.
        AppSettings.instance = null;
        // the slot list is built once per process: this test's phone builds its own
        Definitions.defaultPackages.clear();
        Definitions.defaultClassNames.clear();
    }

    /** Runs loads of the given manager until every one has ended. */
    private void load(AppManager manager, int times) throws Exception {
        // Each reload is started before any waiting, so with times above 1 the loads overlap.
        for (int i = 0; i < times; i++) manager.reload();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
    }

    @Test
    public void reloadsStartedTogetherLeaveEachAppOnce() throws Exception {
        // Installs 150 launchable apps on top of whatever the environment already provides.
        for (int i = 0; i < 150; i++) AppLockActivityTest.install(app, "com.example.app" + i, "App " + i);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The expected count comes from the package manager itself, so preinstalled launcher
        // activities are included.
        int installed = app.getPackageManager().queryIntentActivities(main, 0).size();
        AppManager manager = new AppManager(app);
        // Four loads run at once; any app added twice or dropped by them would change the size
        // below.
        load(manager, 4);
        assertEquals(installed, manager.getApps().size());
    }

    @Test
    public void gmailAsTheMailAppShowsTheGmailIcon() throws Exception {
        String gmail = "com.google.android.gm";
        AppLockActivityTest.install(app, gmail, "Gmail");
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        // Registers a SENDTO mailto handler on Gmail's activity, so the default-app lookup picks
        // Gmail as the mail app.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(gmail, gmail + ".MainActivity"), mail);
        AppManager manager = new AppManager(app);
        load(manager, 1);
        assertEquals(17, Definitions.defaultPackages.indexOf(gmail));
        AppManager.AppItem item = null;
        for (AppManager.AppItem it : manager.getApps()) if (gmail.equals(it.getPackageName())) item = it;
        // The expected icon depends on whether the app uses its iOS-style layout. The drawable is
        // compared by the resource it was created from.
        int expected = App.getInstance2().isIosLayout() ? R.drawable.ic_ios_gmail : R.drawable.ic_android_gmail;
        assertEquals(expected, shadowOf(item.getIcon().getDrawable(-1)).getCreatedFromResId());
    }
}
