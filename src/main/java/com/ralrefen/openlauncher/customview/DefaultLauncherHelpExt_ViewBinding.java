/*
 * Fills and later clears the three step text fields of a DefaultLauncherHelpExt; ButterKnife.bind
 * in that view's initView finds this class by name.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class DefaultLauncherHelpExt_ViewBinding implements Unbinder {
    private DefaultLauncherHelpExt target;

    /**
     * Each id must exist under view and hold a TextViewExt; otherwise ButterKnife throws
     * IllegalStateException naming the field, and the fields assigned before it stay set.
     */
    public DefaultLauncherHelpExt_ViewBinding(DefaultLauncherHelpExt defaultLauncherHelpExt, View view) {
        this.target = defaultLauncherHelpExt;
        defaultLauncherHelpExt.tvStep1 = Utils.findRequiredViewAsType(view, R.id.view_default_help1_tv1, "field 'tvStep1'", TextViewExt.class);
        defaultLauncherHelpExt.tvStep2 = Utils.findRequiredViewAsType(view, R.id.view_default_help1_tv2, "field 'tvStep2'", TextViewExt.class);
        defaultLauncherHelpExt.tvStep3 = Utils.findRequiredViewAsType(view, R.id.view_default_help1_tv3, "field 'tvStep3'", TextViewExt.class);
    }

    @Override
    public void unbind() {
        // Clears target first, so a second unbind throws; each of the three fields set above is
        // nulled here.
        DefaultLauncherHelpExt defaultLauncherHelpExt = this.target;
        if (defaultLauncherHelpExt != null) {
            this.target = null;
            defaultLauncherHelpExt.tvStep1 = null;
            defaultLauncherHelpExt.tvStep2 = null;
            defaultLauncherHelpExt.tvStep3 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
