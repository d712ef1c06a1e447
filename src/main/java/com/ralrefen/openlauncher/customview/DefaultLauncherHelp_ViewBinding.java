/*
 * Fills and later clears the three TextView fields of a DefaultLauncherHelp; ButterKnife.bind in
 * that view's initView finds this class by name.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class DefaultLauncherHelp_ViewBinding implements Unbinder {
    private DefaultLauncherHelp target;

    /**
     * A missing id, or a view that is not a TextView, makes ButterKnife throw
     * IllegalStateException naming the field, with earlier fields already set.
     */
    public DefaultLauncherHelp_ViewBinding(DefaultLauncherHelp defaultLauncherHelp, View view) {
        this.target = defaultLauncherHelp;
        defaultLauncherHelp.tvStep1 = Utils.findRequiredViewAsType(view, R.id.view_default_help_tvStep1, "field 'tvStep1'", TextView.class);
        defaultLauncherHelp.tvStep1Ext = Utils.findRequiredViewAsType(view, R.id.view_default_help_tvStep1_ext, "field 'tvStep1Ext'", TextView.class);
        defaultLauncherHelp.tvStep2 = Utils.findRequiredViewAsType(view, R.id.view_default_help_tvStep2, "field 'tvStep2'", TextView.class);
    }

    @Override
    public void unbind() {
        // target also serves as the bound flag: it is cleared before the fields, so a second call
        // throws instead of running again.
        DefaultLauncherHelp defaultLauncherHelp = this.target;
        if (defaultLauncherHelp != null) {
            this.target = null;
            defaultLauncherHelp.tvStep1 = null;
            defaultLauncherHelp.tvStep1Ext = null;
            defaultLauncherHelp.tvStep2 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
