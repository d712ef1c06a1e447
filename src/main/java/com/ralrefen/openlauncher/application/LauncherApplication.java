/*
 * Sets up process-wide launcher state at start-up, registering the shared provider that other code
 * reads through AppProvider and opening the app database. It also tracks the system wallpaper.
 * updateWallpaper records a new wallpaper bitmap, starts a blurred copy loading through Glide and
 * raises wallpaperChanged. A later checkWallpaper call sees that flag and runs a background task
 * that stores whether the wallpaper is dark, then refreshes every app icon on the desktop when
 * that value flipped.
 */
package com.ralrefen.openlauncher.application;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.ralrefen.openlauncher.database.AppDatabase;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.provider.LauncherProvider;
import com.ralrefen.openlauncher.core.widget.AppItemView;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.BlurTransformation;

import app.base.BaseApplication;
import app.base.util.AndroidUtils;
import app.base.util.Logger;

import java.util.HashMap;

public class LauncherApplication extends BaseApplication {

    public HashMap<String, Integer> iconCounts = new HashMap<>();
    public static boolean sEnabled = false;
    public AppDatabase database;
    /**
     * currentWallpaper is the raw system bitmap last seen; loadedWallpaper is its blurred copy,
     * null until Glide delivers it or after Glide clears it.
     */
    public Bitmap currentWallpaper, loadedWallpaper;
    /**
     * Raised by updateWallpaper and lowered by WallpaperTask.onPreExecute; it is the only link
     * between the two steps.
     */
    public boolean wallpaperChanged = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The launcher's services (apps, settings, item store, icons) for every screen.
        AppProvider.setInstance(new LauncherProvider(this));
        database = new AppDatabase(this);
        // The database is prepared before it is opened; a failure in either step is only logged,
        // so start-up goes on with a database object that may not be open.
        try {
            database.prepareDatabase();
            database.openDatabase();
        } catch (Exception e) {
            Logger.error("error creat, open db: " + e.getMessage());
        }
    }

    /**
     * Does nothing unless updateWallpaper has seen a new bitmap first, so updateWallpaper must run
     * before this for any work to happen.
     */
    public void checkWallpaper() {
        if (wallpaperChanged)
            new WallpaperTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class WallpaperTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The flag is lowered on the main thread before the background work, so another
            // checkWallpaper call does nothing until updateWallpaper raises it again.
            wallpaperChanged = false;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            if (AppProvider.getSettings() != null) {
                // The bitmap is analysed on a worker thread; true is returned only when the stored
                // darkness setting actually changes.
                boolean isDark = AndroidUtils.isDarkBitmap(currentWallpaper);
                if (isDark != AppProvider.getSettings().isDarkWallpaper()) {
                    AppProvider.getSettings().setDarkWallpaper(isDark);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean darknessChanged) {
            super.onPostExecute(darknessChanged);
            if (darknessChanged) {
                try {
                    // The launcher screen or its desktop may not exist yet; any exception while
                    // refreshing is ignored.
                    if (LauncherActivity.instance != null && LauncherActivity.instance.desktop != null) {
                        for (CellContainer cellContainer : LauncherActivity.instance.desktop.getPages()) {
                            for (View view : cellContainer.getAllCells()) {
                                if (view instanceof AppItemView) {
                                    ((AppItemView) view).refresh();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void updateWallpaper() {
        // Below API 23 no runtime check is made; from 23 both storage permissions must be granted,
        // otherwise the method does nothing.
        if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            try {
                final Drawable wallpaperDrawable = WallpaperManager.getInstance(getApplicationContext()).getDrawable();
                // Only a BitmapDrawable with a live, non-recycled bitmap is used; other wallpaper
                // drawables are ignored.
                if (wallpaperDrawable != null && wallpaperDrawable instanceof BitmapDrawable && ((BitmapDrawable) wallpaperDrawable).getBitmap() != null && !((BitmapDrawable) wallpaperDrawable).getBitmap().isRecycled()) {
                    if (this.currentWallpaper == null || !this.currentWallpaper.equals(((BitmapDrawable) wallpaperDrawable).getBitmap())) {
                        Logger.debug("update wallpaper");
                        wallpaperChanged = true;
                        this.currentWallpaper = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                        // Glide loads asynchronously, so loadedWallpaper may still be null or hold
                        // the previous blur when this method returns.
                        RequestBuilder<Bitmap> bitmapRequest = Glide.with(getApplicationContext()).asBitmap();
                        bitmapRequest.load(this.currentWallpaper);
                        bitmapRequest.apply(new RequestOptions().transform(new BlurTransformation(300, 1)));
                        bitmapRequest.into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                // The blurred bitmap may be recycled once cleared, so it is dropped.
                                loadedWallpaper = null;
                            }

                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                                loadedWallpaper = bitmap;
                            }

                        });
                    }
                }
            } catch (Exception e) {
                Logger.error("error update wallpaper application: " + e.getMessage());
            }
        }
    }

    /**
     * For example, with the default theme named "ios", layout type 0 gives true; with any other
     * theme, layout type 0 gives false and any other type gives true. With no settings it returns
     * true.
     */
    public boolean isIosLayout() {
        if (AppProvider.getSettings() == null) return true;
        if (getConfig().getDefaultTheme().getName().equals("ios")) {
            return AppProvider.getSettings().getLayoutType() == 0;
        } else {
            return AppProvider.getSettings().getLayoutType() != 0;
        }
    }

}
