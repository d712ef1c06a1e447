/*
 * Static helpers shared across the launcher. They cover value clamping, press and fade animations,
 * dp/sp to pixel conversion, and drawable-to-bitmap rendering. They also store custom icons as PNG
 * files, convert intents to and from URI strings, and show toasts. The icon helpers all use the
 * path <filesDir>/icons/<name>.png, so saveIcon, loadIconFromFile and deleteIconFile work on the
 * same file for a given name. launchApp and launchItem open the app lock screen, the app itself,
 * or a store or URL fallback. Both then mark that an app was launched and record it as recent.
 */
package com.ralrefen.openlauncher.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.ralrefen.openlauncher.activity.SplashNewActivity;
import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.application.lock.AppLockActivity;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

import app.base.BaseApplication;
import app.base.util.AndroidUtils;

@SuppressLint("WrongConstant")

public class LauncherUtils {

    /**
     * min is applied last, so it wins when min > max. For example, clamp(5, 0, 3) gives 3, and
     * clamp(1, 4, 2) gives 4.
     */
    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public static int clampInt(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Shrinks the view to 85% over 80 ms and restores it after 80 ms, taking another 80 ms. The
     * action runs 80 ms after that restore begins, about 160 ms after the call. Handler() binds to
     * the calling thread's looper, so this must be called from a looper thread such as the UI
     * thread.
     */
    public static void animatePress(View v, Runnable action) {
        v.animate().scaleX(0.85f).scaleY(0.85f).setDuration(80).setInterpolator(new AccelerateDecelerateInterpolator());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.animate().scaleX(1f).scaleY(1f).setDuration(80).setInterpolator(new AccelerateDecelerateInterpolator());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        action.run();
                    }
                }, 80);
            }
        }, 80);
    }

    /**
     * With a null context the dp value is returned unchanged. Otherwise it is scaled by the
     * display density and rounded, so 48 dp at density 2.625 gives 126.
     */
    public static int dpToPx(int dp, Context context) {
        if (context == null) {
            return dp;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * A BitmapDrawable returns its own bitmap, not a copy. Any other drawable is rendered into a
     * new ARGB_8888 bitmap at its intrinsic size, or 1x1 when either dimension is unknown or zero.
     * Rendering resets the drawable's bounds to the bitmap size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null for an empty name, a null context, or a file that is missing or cannot be
     * decoded.
     */
    public static Drawable loadIconFromFile(Context context, String fileName) {
        if (!TextUtils.isEmpty(fileName) && context != null) {
            Bitmap b = BitmapFactory.decodeFile(context.getFilesDir() + "/icons/" + fileName + ".png");
            if (b != null)
                return new BitmapDrawable(context.getResources(), b);
        }
        return null;
    }

    /**
     * A null intent becomes an empty string, which parseIntent turns back into an empty Intent.
     */
    public static String intentToUri(Intent intent) {
        return intent == null ? "" : intent.toUri(0);
    }

    /**
     * Malformed URIs fall back to an empty Intent instead of throwing.
     */
    public static Intent parseIntent(String uri) {
        if (uri == null || uri.isEmpty()) {
            return new Intent();
        } else {
            try {
                return Intent.parseUri(uri, 0);
            } catch (URISyntaxException e) {
                return new Intent();
            }
        }
    }

    /**
     * Null arrays and null entries are skipped. Each view is set to GONE only when its fade
     * finishes, so it stops taking layout space after the animation.
     */
    public static void fadeOutHide(long duration, final View... views) {
        if (views != null) {
            for (final View view : views) {
                if (view != null) {
                    view.animate()
                            .alpha(0f)
                            .setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.GONE);
                                }
                            });
                }
            }
        }
    }

    /**
     * Visibility is set before fading so the animation can be seen. A view whose alpha is already
     * 1 simply appears at once.
     */
    public static void fadeInShow(long duration, final View... views) {
        if (views != null) {
            for (final View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    view.animate()
                            .alpha(1f)
                            .setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator());
                }
            }
        }
    }

    /**
     * Like fadeOutHide, but the view ends INVISIBLE and keeps its layout space.
     */
    public static void fadeOutInvisible(long duration, final View... views) {
        if (views != null) {
            for (final View view : views) {
                if (view != null) {
                    view.animate()
                            .alpha(0f)
                            .setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.INVISIBLE);
                                }
                            });
                }
            }
        }
    }

    public static void logDebug(Object message) {
        if (message != null) {
            Log.d("robin", message.toString());
        }
    }

    /**
     * Uses the same icons path that saveIcon writes. A missing file is ignored.
     */
    public static void deleteIconFile(Context context, String fileName) {

        File file = new File(context.getFilesDir() + "/icons/" + fileName + ".png");
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the icons directory when needed and removes any old file of that name before
     * writing. Errors are only logged, never thrown. The quality value has no effect on PNG, which
     * is lossless. try-with-resources closes the stream even when compress fails.
     */
    public static void saveIcon(Context context, Bitmap b, String fileName) {

        File iconsDir = new File(context.getFilesDir() + "/icons");
        if (!iconsDir.exists()) {
            iconsDir.mkdirs();
        }

        File iconFile = new File(context.getFilesDir() + "/icons/" + fileName + ".png");
        LauncherUtils.deleteIconFile(context, fileName);
        try {
            iconFile.createNewFile();
        } catch (IOException e) {
            Log.e("robin", "error save icon 1: " + e.getMessage());
        }

        try (FileOutputStream out = new FileOutputStream(iconFile)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception ev) {
            Log.e("robin", "error save icon 2: " + ev.getMessage());
        }
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 15 sp
     * at scaledDensity 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41.
     */
    public static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Requires an intent with a component; without one the call throws and ends in the catch
     * below. Whichever branch runs, appLaunched is set and the package is added to recent apps,
     * unless an exception skips both.
     */
    public static void launchApp(Context context, Intent intent) {
        try {

            LauncherApplication launcherApplication = ((LauncherApplication) context.getApplicationContext());
            // Locked apps are opened through the lock screen first
            if (AppProvider.getSettings().isAppLockEnabled() && AppProvider.getSettings().getLockType() != -1 &&
                    launcherApplication.database.isAppLocked(intent.getComponent().getPackageName(), intent.getComponent().getClassName())) {
                Intent intentLock = new Intent(context, AppLockActivity.class);
                intentLock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLock.putExtra("packageName", intent.getComponent().getPackageName());
                intentLock.putExtra("className", intent.getComponent().getClassName());
                context.startActivity(intentLock);
            } else {

                // An installed package is launched through its own launch intent. A package that
                // is not installed opens its app store page.
                if (AndroidUtils.isAppInstalled(context, intent.getComponent().getPackageName())) {

                    // This class name is routed to the splash activity with open_in_app set rather
                    // than started directly.
                    if (intent.getComponent().getClassName().trim().equals("com.ralrefen.openlauncher.activity.settings.SettingsActivityNew")) {
                        Intent launchIntent = new Intent(context, SplashNewActivity.class);
                        launchIntent.putExtra("open_in_app", true);
                        context.startActivity(launchIntent);
                    } else {
                        Intent newIntent = context.getPackageManager().getLaunchIntentForPackage(intent.getComponent().getPackageName());
                        // When the package has no launch activity, nothing is started, but the
                        // launch is still recorded below.
                        if (newIntent != null) {
                            context.startActivity(newIntent);
                        }
                        if (intent.getComponent().getPackageName().equals(context.getPackageName())) {
                            try {
                                ((BaseApplication) context.getApplicationContext()).consumeFlag("custom_events_icon_settings");
                            } catch (Exception ev) {

                            }
                        }
                    }


                } else {
                    AndroidUtils.openAppStore(context, intent.getComponent().getPackageName());
                }
            }

            LauncherActivity.appLaunched = true;

            ((LauncherApplication) context.getApplicationContext()).database.addRecentApp(intent.getComponent().getPackageName());

        } catch (Exception e) {
            LauncherUtils.showToast(context, R.string.toast_app_uninstalled);
        }
    }

    /**
     * Works like launchApp, but takes the package and class from an ItemInfo. It builds an
     * explicit ACTION_MAIN intent instead of asking for the package's launch intent.
     */
    public static void launchItem(Context context, ItemInfo item) {
        try {

            LauncherApplication launcherApplication = ((LauncherApplication) context.getApplicationContext());
            // Locked apps are opened through the lock screen first
            if (AppProvider.getSettings().isAppLockEnabled() && AppProvider.getSettings().getLockType() != -1 &&
                    launcherApplication.database.isAppLocked(item.getPackageName(), item.getClassName())) {
                Intent intentLock = new Intent(context, AppLockActivity.class);
                intentLock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLock.putExtra("packageName", item.getPackageName());
                intentLock.putExtra("className", item.getClassName());
                context.startActivity(intentLock);
            } else {
                if (AndroidUtils.isAppInstalled(context, item.getPackageName())) {
                    System.out.println("SplashNewActivity=====" + item.getPackageName());
                    Intent newIntent = new Intent(Intent.ACTION_MAIN);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A package name containing this app's id is sent to its splash activity with
                    // open_in_app set.
                    if (item.getPackageName().contains( "com.launcher14.ioslauncher.launcherios.forandroids")) {
                        newIntent.putExtra("open_in_app", true);
                        newIntent.setClassName(item.getPackageName(), SplashNewActivity.class.getName());
                    } else {
                        newIntent.setClassName(item.getPackageName(), item.getClassName());
                    }
                    context.startActivity(newIntent);
                    if (item.getPackageName().equals(context.getPackageName())) {
                        try {
                            ((BaseApplication) context.getApplicationContext()).consumeFlag("custom_events_icon_settings");
                        } catch (Exception ev) {

                        }
                    }


                } else {
                    // For an item that is not installed, a non-empty label is opened as a URL.
                    // Otherwise the store page is opened.
                    if (!TextUtils.isEmpty(item.getLabel())) {
                        AndroidUtils.openUrl(context, item.getLabel());
                    } else {
                        AndroidUtils.openAppStore(context, item.getPackageName());
                    }
                }
            }
            LauncherActivity.appLaunched = true;

            ((LauncherApplication) context.getApplicationContext()).database.addRecentApp(item.getPackageName());

        } catch (Exception e) {
            LauncherUtils.showToast(context, R.string.toast_app_uninstalled);
        }
    }

    /**
     * The message is a string resource id, resolved through the given context.
     */
    public static void showToast(Context context, int message) {
        Toast.makeText(context, context.getResources().getString(message), Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
