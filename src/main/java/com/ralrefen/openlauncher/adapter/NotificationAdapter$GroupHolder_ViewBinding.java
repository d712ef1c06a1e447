/*
 * Fills the six view fields of a NotificationAdapter.GroupHolder from its inflated group row and
 * clears them again on unbind. ButterKnife.bind(holder, view) finds this class by the holder's
 * binary class name plus "_ViewBinding" and calls the constructor. The holder's fields can be used
 * only after that call.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class NotificationAdapter$GroupHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.GroupHolder target;

    /**
     * Each lookup throws if the id is missing from the row or the view there has another type; the
     * quoted field name goes into that error message.
     */
    public NotificationAdapter$GroupHolder_ViewBinding(NotificationAdapter.GroupHolder target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_header_ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_tvMsg, "field 'tvMsg'", TextViewExt.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_header_tvName, "field 'tvName'", TextViewExt.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_tvNumber, "field 'tvNumber'", TextViewExt.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_header_tvTime, "field 'tvTime'", TextViewExt.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.iview_lock_screen_main_group_tvTitle, "field 'tvTitle'", TextViewExt.class);
    }

    /**
     * Works once: a second call finds target already null and throws IllegalStateException, so the
     * fields are cleared exactly one time.
     */
    @Override
    public void unbind() {
        NotificationAdapter.GroupHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.ivIcon = null;
            target.tvMsg = null;
            target.tvName = null;
            target.tvNumber = null;
            target.tvTime = null;
            target.tvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
