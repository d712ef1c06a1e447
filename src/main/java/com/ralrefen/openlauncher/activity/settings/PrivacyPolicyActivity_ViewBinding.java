/*
 * Finds the spinner, back icon and WebView of the policy layout, stores them in the activity's
 * fields, and clears them on unbind.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity target;

    /**
     * Each lookup fails at once if its id is missing or of the wrong type, so the activity never
     * sees a null view after binding.
     */
    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity privacyPolicyActivity, View view) {
        this.target = privacyPolicyActivity;
        privacyPolicyActivity.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", ProgressBar.class);
        privacyPolicyActivity.back = Utils.findRequiredViewAsType(view, R.id.wallpaper_activity_ivBack, "field 'back'", ImageView.class);
        privacyPolicyActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity privacyPolicyActivity = this.target;
        // After the first unbind the target is null, so only that first call clears the fields.
        if (privacyPolicyActivity != null) {
            this.target = null;
            privacyPolicyActivity.loading = null;
            privacyPolicyActivity.back = null;
            privacyPolicyActivity.webView = null;
            return;
        }
        // Reached on a second unbind call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
