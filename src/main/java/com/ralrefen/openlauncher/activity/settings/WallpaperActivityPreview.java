/*
 * Shows one bundled wallpaper full screen, chosen by the "position" extra, with an Apply button
 * that sets it as the device wallpaper off the UI thread. SetWallpaperTask shows the progress bar,
 * calls WallpaperManager on a pool thread, then hides the bar and shows a toast if the call
 * succeeded. isApplying is set in onPreExecute and cleared in onPostExecute, so taps on Apply are
 * ignored while a task runs.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.util.WallpaperUtils;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.activity.BaseActivity;

public class WallpaperActivityPreview extends BaseActivity {
    public boolean isApplying = false;
    public int position = 0;
    @BindView(R.id.wallpaper_activity_preview_iv)
    ImageView ivPreview;
    @BindView(R.id.wallpaper_activity_preview_pb)
    ProgressBar pb;
    @BindView(R.id.wallpaper_activity_preview_tvApply)
    TextView tvApply;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wallpaper_activity_preview);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras; getInt returns 0 when the key
        // is missing, which selects the first wallpaper.
        position = bundle.getInt("position");
        ivPreview.setImageResource(WallpaperUtils.wallpapers[position]);

        tvApply.setOnClickListener(v -> {
            if (!isApplying) {
                new SetWallpaperTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    class SetWallpaperTask extends AsyncTask<Void, Void, Void> {
        private boolean failed = false;

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before the background work starts, so a second tap already sees
            // it.
            isApplying = true;
            pb.setVisibility(View.VISIBLE);
        }

        @SuppressLint("WrongConstant")
        @Override
        public Void doInBackground(Void... params) {
            try {
                WallpaperManager wm = WallpaperManager.getInstance(WallpaperActivityPreview.this);
                wm.setWallpaperOffsetSteps(1, 1);
                // The suggested size is the screen size, so the wallpaper is sized to the display
                // rather than to a wider scrolling area.
                wm.suggestDesiredDimensions(App.getInstance2().getScreenWidth(), App.getInstance2().getScreenHeight());
                if (Build.VERSION.SDK_INT >= 24) {
                    // The flag overload exists from API 24 on; FLAG_SYSTEM targets only the
                    // home-screen wallpaper.
                    wm.setResource(WallpaperUtils.wallpapers[position], WallpaperManager.FLAG_SYSTEM);
                } else {
                    wm.setResource(WallpaperUtils.wallpapers[position]);
                }
            } catch (Exception e) {
                // Any exception only marks the task as failed; no error is shown, and the user
                // simply gets no success toast.
                failed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pb.setVisibility(View.GONE);
            // The success toast shows only when the wallpaper was set.
            if (!failed) Toast.makeText(WallpaperActivityPreview.this, getResources().getString(R.string.wall_paper_select_successful), Toast.LENGTH_SHORT).show();
            // Cleared after the UI update, so Apply works again whether or not setting the
            // wallpaper succeeded.
            isApplying = false;
        }
    }
}
