/*
 * Binds the single preview ImageView from a root view into a SplashFragment and clears it on
 * unbind. The lookup fails if the id is absent or the view is not an ImageView.
 */
package com.ralrefen.openlauncher.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SplashFragment_ViewBinding implements Unbinder {
    private SplashFragment target;

    public SplashFragment_ViewBinding(SplashFragment splashFragment, View view) {
        this.target = splashFragment;
        splashFragment.ivPreview = Utils.findRequiredViewAsType(view, R.id.activity_splash_item_ivPreview, "field 'ivPreview'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashFragment splashFragment = this.target;
        if (splashFragment != null) {
            this.target = null;
            splashFragment.ivPreview = null;
            return;
        }
        // Reached on a repeated unbind, after target was set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
