/*
 * Looks up the home bar's nine views by id in the inflated layout, stores them in HomeBarNew's
 * package-private fields, and clears them again on unbind. Every lookup is required: a missing id,
 * or a zone that is not a RelativeLayout, throws in the constructor with the field's name in the
 * message.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class HomeBarNew_ViewBinding implements Unbinder {
    private HomeBarNew target;

    /**
     * Lookups run in the order listed; the first failure stops the rest, leaving the fields before
     * it set.
     */
    public HomeBarNew_ViewBinding(HomeBarNew target, View source) {
        this.target = target;

        target.ivContent0 = Utils.findRequiredView(source, R.id.view_home_bar_rl0_ivContent, "field 'ivContent0'");
        target.ivContent1 = Utils.findRequiredView(source, R.id.view_home_bar_rl1_ivContent, "field 'ivContent1'");
        target.ivContent2 = Utils.findRequiredView(source, R.id.view_home_bar_rl2_ivContent, "field 'ivContent2'");
        target.ivShadow0 = Utils.findRequiredView(source, R.id.view_home_bar_rl0_ivShadow, "field 'ivShadow0'");
        target.ivShadow1 = Utils.findRequiredView(source, R.id.view_home_bar_rl1_ivShadow, "field 'ivShadow1'");
        target.ivShadow2 = Utils.findRequiredView(source, R.id.view_home_bar_rl2_ivShadow, "field 'ivShadow2'");
        target.rl0 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl0, "field 'rl0'", RelativeLayout.class);
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl1, "field 'rl1'", RelativeLayout.class);
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl2, "field 'rl2'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeBarNew target = this.target;
        // unbind works once; a second call throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are nulled, so the binding keeps no reference to
        // the bar afterwards.
        this.target = null;

        target.ivContent0 = null;
        target.ivContent1 = null;
        target.ivContent2 = null;
        target.ivShadow0 = null;
        target.ivShadow1 = null;
        target.ivShadow2 = null;
        target.rl0 = null;
        target.rl1 = null;
        target.rl2 = null;
    }
}
