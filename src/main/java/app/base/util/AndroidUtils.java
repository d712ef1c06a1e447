/*
 * Static helpers used across the app: reading a file or an asset whole as UTF-8 text, dp-to-pixel
 * conversion, one-shot vibration, accent stripping for text matching, date formatting, a sampled
 * darkness test for bitmaps, a package check, and intents that open store pages, web links, the
 * home screen or a fresh launch of this app. The link openers catch ActivityNotFoundException, so
 * a missing handler only produces a log line or a fallback. init keeps the application context,
 * not the context the caller passed.
 */
package app.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small Android helpers shared by the whole app: files and assets, units, vibration, store and
 * web links, and the intents that go home or restart the launcher.
 */
public class AndroidUtils {

    /**
     * Set only by init from getApplicationContext, so this static reference never holds on to an
     * activity.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String readFile(File file) throws IOException {
        return read(new FileInputStream(file));
    }

    public static String readAsset(Context context, String name) throws IOException {
        return read(context.getAssets().open(name));
    }

    /**
     * Copies the stream in 4096-byte chunks until read reports no more bytes, then decodes the
     * whole buffer as UTF-8. The finally block closes the stream even when reading fails. readFile
     * and readAsset both hand this method a stream that it then owns.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the display density and the cast truncates: at density
        // 2.75, 10 dp gives 27.5, which returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void vibrate(Context context, int millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // API 26 added VibrationEffect and replaced the plain millisecond vibrate, which older
        // releases still use. A device with no vibrator has already returned above.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    /** Lower-level form for matching: accents removed, so "Café" matches "cafe". */
    public static String normalize(String text) {
        if (text == null) return "";
        // NFD splits an accented letter into its base letter followed by combining marks, which
        // \p{M}+ then removes. đ and Đ are letters of their own with no decomposition, so they are
        // mapped to d and D by hand. Null becomes the empty string.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").replace('đ', 'd').replace('Đ', 'D');
    }

    /** As normalize, and with trim also without leading and trailing spaces. */
    public static String normalizeText(String text, boolean trim) {
        String result = normalize(text);
        return trim ? result.trim() : result;
    }

    public static String formatTime(long time, String pattern) {
        // A new SimpleDateFormat is made on each call, in the device locale, so no formatter
        // instance is shared between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Mean luminance of a sampled grid below the middle grey counts as dark. */
    public static boolean isDarkBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return false;
        // Each axis gets about 20 samples. A 400×300 bitmap steps by 20 and 15, which samples
        // 20×20 = 400 pixels. A side shorter than 20 pixels steps by 1.
        int stepX = Math.max(1, bitmap.getWidth() / 20);
        int stepY = Math.max(1, bitmap.getHeight() / 20);
        long sum = 0;
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += stepX) {
            for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                int c = bitmap.getPixel(x, y);
                // Luma weights in thousandths give 0..255 per pixel: pure red (255, 0, 0) gives
                // 299 * 255 / 1000 = 76.
                sum += (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                count++;
            }
        }
        // count > 0 guards the division. A null or recycled bitmap has already returned false, so
        // it counts as light.
        return count > 0 && sum / count < 128;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package the package manager does
            // not report, and that exception becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAppStore(Context context, String packageName) {
        try {
            // Tries the market: scheme first. If no app handles it, the store's web page opens
            // through openUrl, which itself only logs when nothing can open it.
            openUri(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Context context, String url) {
        try {
            openUri(context, url);
        } catch (ActivityNotFoundException e) {
            Logger.error("no activity for " + url);
        }
    }

    private static void openUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // A MAIN intent in the HOME category brings up the default home app, or the chooser when
        // none is set.
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The launcher's own start intent in a fresh task: starting it restarts the app's screens. */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TASK together with NEW_TASK removes the app's existing activities before the
        // launch activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static void restartApp(android.app.Activity activity) {
        activity.startActivity(getLaunchIntent(activity));
        // finish comes after the start, so the calling activity does not stay behind the restarted
        // task.
        activity.finish();
    }

    public static boolean canDrawOverlays(Context context) {
        // Before API 23 there is no runtime overlay check, so true is returned.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
