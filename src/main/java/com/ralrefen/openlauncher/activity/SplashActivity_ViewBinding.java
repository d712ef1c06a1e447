/*
 * Looks up the five views SplashActivity needs in an inflated layout and stores them in that
 * activity's fields, then clears them again on unbind. The constructor must run before any code
 * reads those fields, and unbind may run only once, because it drops the target.
 */
package com.ralrefen.openlauncher.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Each lookup uses findRequiredViewAsType, which fails at once if the id is missing from the
     * layout or has another view type, so a layout change shows up here rather than as a later
     * null.
     */
    public SplashActivity_ViewBinding(SplashActivity splashActivity, View view) {
        this.target = splashActivity;
        splashActivity.cbUse = Utils.findRequiredViewAsType(view, R.id.cbUseWallpaper, "field 'cbUse'", AppCompatCheckBox.class);
        splashActivity.pb = Utils.findRequiredViewAsType(view, R.id.activity_splash_pb, "field 'pb'", ProgressBar.class);
        splashActivity.tvPolicyLink = Utils.findRequiredViewAsType(view, R.id.tvPolicyLink, "field 'tvPolicyLink'", TextView.class);
        splashActivity.tvStart = Utils.findRequiredViewAsType(view, R.id.tvStart, "field 'tvStart'", TextView.class);
        splashActivity.vp = Utils.findRequiredViewAsType(view, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SplashActivity splashActivity = this.target;
        // A null target means unbind already ran; only the first call clears the fields, and any
        // later call throws.
        if (splashActivity != null) {
            this.target = null;
            splashActivity.cbUse = null;
            splashActivity.pb = null;
            splashActivity.tvPolicyLink = null;
            splashActivity.tvStart = null;
            splashActivity.vp = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
