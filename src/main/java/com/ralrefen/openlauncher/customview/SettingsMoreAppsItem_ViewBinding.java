/*
 * Binds the row's icon, container and title from the inflated item layout, checking each view's
 * class, and nulls them on unbind. A missing id or a wrong class throws in the constructor with
 * the field's name in the error, and a second unbind throws.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsMoreAppsItem_ViewBinding implements Unbinder {
    private SettingsMoreAppsItem target;

    /**
     * setItem depends on these three fields; once unbind nulls them, setItem returns early.
     */
    public SettingsMoreAppsItem_ViewBinding(SettingsMoreAppsItem target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.view_more_apps_item_iv, "field 'iv'", ImageView.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.view_more_apps_item_all, "field 'llAll'", LinearLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.view_more_apps_item_tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsMoreAppsItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv = null;
        target.llAll = null;
        target.tv = null;
    }
}
