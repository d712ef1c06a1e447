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
 * printed (activity and the texts shown) and drawn to target/start/NN-Activity.png. Where a screen
 * waits for the user, its Start or Allow button is tapped; a system screen for an access grants it,
 * and the app's own code brings its screen back.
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
        // The phone's own apps: a dialer, a browser, a camera and a few more, each with its icon.
        install(app, "Phone", new android.content.IntentFilter(Intent.ACTION_DIAL), "tel");
        install(app, "Browser", new android.content.IntentFilter(Intent.ACTION_VIEW), "http");
        install(app, "Camera", new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), null);
        for (String name : new String[]{"Clock", "Mail", "Maps", "Music", "Notes", "Photos", "Weather"}) {
            install(app, name, null, null);
        }
        // The phone's own settings screens, where the app sends the user for an access.
        for (String action : new String[]{android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS}) {
            android.content.ComponentName screen = new android.content.ComponentName("com.android.settings", action);
            android.content.IntentFilter filter = new android.content.IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (action.equals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) filter.addDataScheme("package");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
        }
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
            // As on a phone, an activity the manifest does not declare cannot start.
            app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
            Intent next = waitForNext(controller);
            show(screen + "", controller.get(), dir);
            // The user's part: the screen's button that moves on, as long as the screen stays.
            for (char step = 'b'; next == null && step < 'f' && !controller.get().isFinishing()
                    && tap(controller.get().getWindow().getDecorView()); step++) {
                next = waitForNext(controller);
                if (next == null) show(screen + "" + step, controller.get(), dir);
            }
            intent = next;
        }
    }

    /**
     * Lets the looper's clock and the real one of timer threads run for up to 15 s, until the app
     * starts one of its own activities. A system screen the app opens for an access is the host's
     * part: the access is granted there.
     */
    private static Intent waitForNext(ActivityController<? extends Activity> controller) throws Exception {
        Intent next = nextNewActivity(controller);
        for (int tick = 0; tick < 60 && next == null && !controller.get().isFinishing(); tick++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            next = nextNewActivity(controller);
            startServices();
        }
        return next;
    }

    /**
     * The next activity the app starts; where the manifest's launch mode reuses a running instance
     * and that instance is the one on screen, it gets the intent and is resumed instead, as on a phone.
     */
    private static Intent nextNewActivity(ActivityController<? extends Activity> controller) throws Exception {
        Intent next = nextOwnActivity(controller.get());
        if (next == null || !next.getComponent().getClassName().equals(controller.get().getClass().getName())
                || RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode
                == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) {
            return next;
        }
        System.out.println("  (back to the running " + controller.get().getClass().getSimpleName() + ")");
        controller.pause().newIntent(next).resume();
        return null;
    }

    private static final List<String> BUTTONS = java.util.Arrays.asList("Start", "Allow");

    private static boolean tap(View view) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && view.isClickable() && BUTTONS.contains(((TextView) view).getText().toString())) {
            System.out.println("  tap \"" + ((TextView) view).getText() + "\"");
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static void install(Application app, String name, android.content.IntentFilter role, String scheme) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.example." + name.toLowerCase();
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(app.getPackageManager()).installPackage(info);
        android.content.ComponentName main = new android.content.ComponentName(info.packageName, info.packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        if (role != null) {
            role.addCategory(Intent.CATEGORY_DEFAULT);
            if (scheme != null) role.addDataScheme(scheme);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, role);
        }
    }

    /** Services the app starts run as on a phone (the overlay service draws its windows). */
    private static void startServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent() == null || !app.getPackageName().equals(service.getComponent().getPackageName())) continue;
            System.out.println("  (starts service " + service.getComponent().getShortClassName() + ")");
            Class<? extends android.app.Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class);
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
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
            if (android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                // the system tells the app's watchers of the changed access
                shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                        android.app.AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.getPackageName(),
                        android.app.AppOpsManager.MODE_ALLOWED);
            } else if ("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS".equals(next.getAction())) {
                String listener = app.getPackageName() + "/com.ralrefen.openlauncher.service.NotificationServiceCustom";
                android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener);
            }
        }
        return null;
    }

    private static void show(String screen, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        texts(root);
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1520;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(dir, String.format("%s-%s.png", screen.matches("\\d\\D*") ? "0" + screen : screen, activity.getClass().getSimpleName()));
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
