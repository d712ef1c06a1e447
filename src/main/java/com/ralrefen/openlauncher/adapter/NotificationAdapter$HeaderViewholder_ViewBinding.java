/*
 * Connects the four view fields of a NotificationAdapter.HeaderViewholder to the lock-screen
 * header row and releases them on unbind. ButterKnife.bind runs this constructor from inside the
 * holder's constructor, which uses ivSettings right afterwards.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class NotificationAdapter$HeaderViewholder_ViewBinding implements Unbinder {
    private NotificationAdapter.HeaderViewholder target;

    /**
     * A lookup throws when an id is absent or holds the wrong view type, and the error names the
     * field from the quoted string.
     */
    public NotificationAdapter$HeaderViewholder_ViewBinding(NotificationAdapter.HeaderViewholder target, View source) {
        this.target = target;
        target.header_tvDate = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_header_tvDate, "field 'header_tvDate'", TextViewExt.class);
        target.header_tvTime = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_header_tvTime, "field 'header_tvTime'", TextViewExt.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_header_ivLock, "field 'ivLock'", ImageView.class);
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_header_ivSettings, "field 'ivSettings'", ImageView.class);
    }

    /**
     * Nulls the fields so the holder no longer references the views; calling it a second time
     * throws IllegalStateException.
     */
    @Override
    public void unbind() {
        NotificationAdapter.HeaderViewholder target = this.target;
        if (target != null) {
            this.target = null;
            target.header_tvDate = null;
            target.header_tvTime = null;
            target.ivLock = null;
            target.ivSettings = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
