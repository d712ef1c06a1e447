/*
 * Shows a splash screen and then routes to one of two activities. onSplashReady reads the
 * launching intent into openInApp and sets the full-screen ad pause state; onSplashFinished reads
 * openInApp to choose the next screen. The flag therefore changes the target only if onSplashReady
 * has run first.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;

import app.base.activity.SplashActivityBase;

import com.ralrefen.openlauncher.activity.settings.SettingsActivityNew;
import com.ralrefen.openlauncher.util.FirstRunUtil;
import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.calmeren.app.ads.FullAdsController;

public class SplashNewActivity extends SplashActivityBase {
    @Override
    public void onSplashFinished() {
        // With the open_in_app extra the user goes to SettingsActivityNew; otherwise to
        // SplashActivity.
        Intent intent = new Intent(this, !openInApp ? SplashActivity.class : SettingsActivityNew.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private boolean openInApp = false;

    @Override
    public void onSplashReady() {
        // Only the presence of the key is tested, so any value, even false, counts as opening in
        // the app.
        if (getIntent() != null && getIntent().hasExtra("open_in_app")) {
            FullAdsController.getInstance().setPaused(false);
            openInApp = true;
        } else if (!FirstRunUtil.isFirstRun()) {
            FullAdsController.getInstance().setPaused(true);
        }
        setContentView(R.layout.activity_splash_new);
        System.out.println("SplashNewActivity====="+openInApp);
    }
}
