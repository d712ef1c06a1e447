package com.ralrefen.openlauncher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import configserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host as Android does: the activity under MAIN/LAUNCHER (or, with
 * -Dstart.intent=home, the HOME intent), with the stubs/ config server as its server, then follows each activity the app starts. Every screen is
 * printed (activity and the texts shown) and drawn to target/start/NN-Activity.png.
 * Run: mvn -q test -Dtest=Start   (the name does not end in Test, so `mvn test` skips it)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", application = App.class)
public class Start {

    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's servers are settings: point them at the local stand-in before any request runs.
        ConfigServer server = new ConfigServer();
        String base = server.start();
        app.getSharedPreferences("network", 0).edit()
                .putString("api_base_url", base).putString("ip_lookup_url", base + "json").commit();
        try {
            run(app);
        } finally {
            server.stop();
            System.out.println("server requests: " + server.requests());
        }
    }

    private void run(Application app) throws Exception {
        boolean home = "home".equals(System.getProperty("start.intent"));
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(home ? Intent.CATEGORY_HOME : Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            System.out.println("no activity answers " + intent);
            return;
        }
        intent.setClassName(app, found.get(0).activityInfo.name);
        File dir = new File("target/start");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
            Activity activity = controller.get();
            Intent next = null;
            // Timers of splash screens and animations run as the clock moves on, both the looper's
            // and the real one of timer threads.
            for (int tick = 0; tick < 60 && next == null && !activity.isFinishing(); tick++) {
                Thread.sleep(250);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                next = nextOwnActivity(activity);
            }
            show(screen, activity, dir);
            if (next == null) next = nextOwnActivity(activity);
            intent = next;
        }
    }

    /** The next activity the app asked to start, if it is one of its own. */
    private static Intent nextOwnActivity(Activity activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                || (next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(next, 0);
                for (ResolveInfo info : found) {
                    if (info.activityInfo.packageName.equals(app.getPackageName())) {
                        next.setClassName(app, info.activityInfo.name);
                        break;
                    }
                }
            }
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                return next;
            }
            System.out.println("  (starts outside the app: " + next + ")");
        }
        return null;
    }

    private static void show(int screen, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        texts(root);
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1520;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  picture: " + out.getPath());
    }

    private static void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
        }
    }
}
