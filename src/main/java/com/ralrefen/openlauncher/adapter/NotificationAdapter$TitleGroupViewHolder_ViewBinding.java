/*
 * Binds the app-name text, the show-less container and the delete button of a
 * NotificationAdapter.TitleGroupViewHolder, the title row above an expanded group, and releases
 * them on unbind. The holder attaches its click listeners to llShowLess and ivDelete only after
 * this constructor has filled them.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class NotificationAdapter$TitleGroupViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.TitleGroupViewHolder target;

    /**
     * Throws if the group title layout lacks any of these ids or holds a different view type under
     * one of them.
     */
    public NotificationAdapter$TitleGroupViewHolder_ViewBinding(NotificationAdapter.TitleGroupViewHolder target, View source) {
        this.target = target;
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_title_ivDelete, "field 'ivDelete'", ImageView.class);
        target.llShowLess = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_title_showLess, "field 'llShowLess'", LinearLayout.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_title_tvAppName, "field 'tvAppName'", TextViewExt.class);
    }

    /**
     * Only the first call clears the fields; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        NotificationAdapter.TitleGroupViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.ivDelete = null;
            target.llShowLess = null;
            target.tvAppName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
