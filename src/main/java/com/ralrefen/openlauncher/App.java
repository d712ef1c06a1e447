/*
 * Launcher application object. It installs multidex before the rest of startup, records itself as
 * the static instance, chooses a default desktop row count from the screen shape while none is
 * stored, and starts a repeating timer. The timer posts a "action_tik_tok" Label to the default
 * EventBus. getInstance2 returns null until onCreate has run.
 */
package com.ralrefen.openlauncher;

import android.app.Activity;
import android.content.Context;

import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.core.interfaces.ListFilter;
import com.ralrefen.openlauncher.label.Label;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.IconsHandler;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class App extends LauncherApplication {
    /**
     * Set in onCreate and read through getInstance2, including later inside onCreate itself.
     */
    private static App instance2;
    public IconsHandler iconsHandler = new IconsHandler();

    private Timer timer;
    private TimerTask timerTask;

    public static App getInstance2() {
        return instance2;
    }

    /**
     * Loads the installed apps again. Every load listener hears the result: Home places new apps
     * and rebuilds its desktop and dock from the current settings (grid, dock, effect, hidden
     * apps). onLoaded, when given, is registered as one more load listener.
     */
    public void reload(Activity activity, ListFilter<AppManager.AppItem> onLoaded) {
        AppManager appManager = AppManager.getInstance(activity);
        // The listener is added before reload() is called, so it is already registered when this
        // load starts.
        if (onLoaded != null) {
            appManager.registerLoadListener(onLoaded);
        }
        appManager.reload();
    }

    @Override
    public boolean consumeFlag(String flag) {
        // Every flag is reported as consumed, whatever its value.
        return true;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so secondary dex files are available before onCreate runs.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        // -1 marks an unset row count, so a stored value skips this block.
        if (AppSettings.getInstance().getIntPref(R.string.pref_key__desktop_rows, -1) == -1) {
            float height = App.getInstance2().getRealHeight();
            float width = App.getInstance2().getRealWidth();
            // For example, 2400 x 1080 gives about 2.22 and so 6 rows, while 1920 x 1080 gives
            // about 1.78 and so 5 rows.
            float ratio = height / width;
            if (ratio >= 2)
                AppSettings.getInstance().setDesktopRows(6);
            else
                AppSettings.getInstance().setDesktopRows(5);
        }
        restartTimer();
    }

    private void restartTimer() {
            // Stopping previous timer and task
            if (timerTask != null)
                timerTask.cancel();
            timerTask = null;

            try {
                if (timer != null)
                    timer.cancel();
                timer = null;
            } catch (Exception ignore) {
            }

            // A fresh Timer is needed because a cancelled Timer cannot schedule new tasks.
            timer = new Timer();

            if (timerTask != null) timerTask.cancel();

            timerTask = new TickTask();

            // The first tick comes after 1 second, then one every 6 seconds, on the Timer's own
            // background thread.
            timer.schedule(timerTask, 1000L, 6000L);
    }

    private class TickTask extends TimerTask {

        @Override
        public void run() {
            // Posted from the timer thread, not the main thread.
            EventBus.getDefault().post(new Label("action_tik_tok"));
        }
    }
}
