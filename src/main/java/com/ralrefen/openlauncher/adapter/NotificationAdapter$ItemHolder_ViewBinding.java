/*
 * Binds the five view fields of a NotificationAdapter.ItemHolder and clears them on unbind. That
 * row serves standalone notifications, single-notification groups and the items of an expanded
 * group. ButterKnife.bind calls this constructor from ItemHolder's constructor, after the row's
 * click listener is set and before any bind.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class NotificationAdapter$ItemHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.ItemHolder target;

    /**
     * Each id must exist in the item layout with a compatible view type, otherwise the lookup
     * throws with the quoted field name.
     */
    public NotificationAdapter$ItemHolder_ViewBinding(NotificationAdapter.ItemHolder target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_item_header_ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_item_tvMsg, "field 'tvMsg'", TextViewExt.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_item_header_tvName, "field 'tvName'", TextViewExt.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_item_header_tvTime, "field 'tvTime'", TextViewExt.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.iview_lock_screen_main_item_tvTitle, "field 'tvTitle'", TextViewExt.class);
    }

    /**
     * Clears the target and each field; a repeated call throws IllegalStateException because
     * target is already null.
     */
    @Override
    public void unbind() {
        NotificationAdapter.ItemHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.ivIcon = null;
            target.tvMsg = null;
            target.tvName = null;
            target.tvTime = null;
            target.tvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
