/*
 * Copies the check-mark and preview ImageViews from a root view into a SelectThemeFragment's
 * fields and nulls them again on unbind. Each lookup fails if its id is missing or the view is not
 * an ImageView.
 */
package com.ralrefen.openlauncher.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SelectThemeFragment_ViewBinding implements Unbinder {
    private SelectThemeFragment target;

    public SelectThemeFragment_ViewBinding(SelectThemeFragment selectThemeFragment, View view) {
        this.target = selectThemeFragment;
        // The quoted string names the field in the failure message when the lookup fails.
        selectThemeFragment.ivCb = Utils.findRequiredViewAsType(view, R.id.activity_select_theme_item_ivCb, "field 'ivCb'", ImageView.class);
        selectThemeFragment.ivPreview = Utils.findRequiredViewAsType(view, R.id.activity_select_theme_item_ivPreview, "field 'ivPreview'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectThemeFragment selectThemeFragment = this.target;
        if (selectThemeFragment != null) {
            this.target = null;
            selectThemeFragment.ivCb = null;
            selectThemeFragment.ivPreview = null;
            return;
        }
        // Thrown on a second unbind, since the first call already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
