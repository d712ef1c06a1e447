/*
 * Finds the checkbox, progress bar, message text, start button and pager of the theme layout,
 * stores them in SelectThemeActivity's fields, and clears them on unbind. Binding must happen
 * before the activity reads any of these fields.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SelectThemeActivity_ViewBinding implements Unbinder {
    private SelectThemeActivity target;

    /**
     * Each lookup fails at once if its id is missing or its view type differs, so a layout edit
     * that drops or retypes one of these views fails here rather than later as a null.
     */
    public SelectThemeActivity_ViewBinding(SelectThemeActivity selectThemeActivity, View view) {
        this.target = selectThemeActivity;
        selectThemeActivity.cbFullscreen = Utils.findRequiredViewAsType(view, R.id.activity_select_theme_cbFullscreen, "field 'cbFullscreen'", AppCompatCheckBox.class);
        selectThemeActivity.pb = Utils.findRequiredViewAsType(view, R.id.activity_select_theme_pb, "field 'pb'", ProgressBar.class);
        selectThemeActivity.tvMsg = Utils.findRequiredViewAsType(view, R.id.select_theme_tvMsg, "field 'tvMsg'", TextViewExt.class);
        selectThemeActivity.tvStart = Utils.findRequiredViewAsType(view, R.id.tvStart, "field 'tvStart'", TextViewExt.class);
        selectThemeActivity.vp = Utils.findRequiredViewAsType(view, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SelectThemeActivity selectThemeActivity = this.target;
        // Only the first unbind clears all five fields and drops the target.
        if (selectThemeActivity != null) {
            this.target = null;
            selectThemeActivity.cbFullscreen = null;
            selectThemeActivity.pb = null;
            selectThemeActivity.tvMsg = null;
            selectThemeActivity.tvStart = null;
            selectThemeActivity.vp = null;
            return;
        }
        // A second unbind call finds the target already null and ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
