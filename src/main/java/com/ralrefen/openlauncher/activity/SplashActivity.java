/*
 * Shows the onboarding carousel on the first run and otherwise forwards at once to
 * PermissionActivity. On the first run, the start button does one of two things. If the checkbox
 * is set, it hands the pager's current page index to SetWallpaperTask, which applies the matching
 * entry of WallpaperUtils.wallpapers off the main thread and then calls startNext. If the checkbox
 * is clear, it calls startNext directly. The isApplying flag, shared between the click handler and
 * the task, keeps a second tap from starting another task while one runs.
 */
package com.ralrefen.openlauncher.activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import app.base.activity.BaseActivity;

import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.settings.PrivacyPolicyActivity;
import com.ralrefen.openlauncher.adapter.SplashPagerAdapter;
import com.ralrefen.openlauncher.util.FirstRunUtil;
import com.ralrefen.openlauncher.util.WallpaperUtils;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

/**
 * First onboarding screen: a carousel of the bundled wallpapers, a "use wallpaper" box, the
 * privacy policy link and the start button that moves on to the permission screen. After
 * onboarding it is passed straight through.
 */
public class SplashActivity extends BaseActivity {
    AppCompatCheckBox cbUse;
    ProgressBar pb;
    TextView tvPolicyLink;
    TextView tvStart;
    ViewPager vp;

    /**
     * Set on the main thread in onPreExecute and cleared in onPostExecute; while it is true, taps
     * on the start button are ignored.
     */
    private boolean isApplying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means a repeat launch never inflates the layout or wires
        // any listener.
        if (!FirstRunUtil.isFirstRun()) {
            startNext();
            return;
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        vp.setAdapter(new SplashPagerAdapter(getSupportFragmentManager()));

        tvPolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, PrivacyPolicyActivity.class));
            }
        });

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isApplying) return;
                if (cbUse.isChecked()) {
                    // The pager's current item index selects the wallpaper resource. The thread
                    // pool executor runs the task without queuing it behind other AsyncTasks on
                    // the default serial executor.
                    new SetWallpaperTask(WallpaperUtils.wallpapers[vp.getCurrentItem()]).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    startNext();
                }
            }
        });
    }

    private void startNext() {
        startActivity(new Intent(this, PermissionActivity.class));
        // Finishing removes the splash from the back stack, so Back from the permission screen
        // does not return here. The transition override comes right after so the slide animations
        // replace the default one.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Sets the wallpaper of the page shown as the system wallpaper, with the progress bar up, then
     * moves on.
     */
    class SetWallpaperTask extends AsyncTask<Void, Void, Void> {
        private final int wallpaperId;

        SetWallpaperTask(int wallpaperId) {
            this.wallpaperId = wallpaperId;
        }

        @Override
        public void onPreExecute() {
            isApplying = true;
            pb.setVisibility(View.VISIBLE);
        }

        @SuppressLint("WrongConstant")
        @Override
        public Void doInBackground(Void... params) {
            try {
                WallpaperManager wm = WallpaperManager.getInstance(SplashActivity.this);
                // The flag form of setResource exists from API 24 and limits the change to the
                // system wallpaper; older releases only have the single-argument call.
                if (Build.VERSION.SDK_INT >= 24) {
                    wm.setResource(wallpaperId, WallpaperManager.FLAG_SYSTEM);
                } else {
                    wm.setResource(wallpaperId);
                }
            } catch (Exception e) {
                // A failed set is only logged; onPostExecute still runs, hides the progress bar
                // and moves on to the next screen.
                WallpaperUtils.logError("set wallpaper", e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            pb.setVisibility(View.GONE);
            isApplying = false;
            startNext();
        }
    }
}
