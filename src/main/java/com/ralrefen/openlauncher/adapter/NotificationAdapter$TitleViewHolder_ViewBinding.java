/*
 * Binds the single delete button of a NotificationAdapter.TitleViewHolder and clears it on unbind.
 * It looks up the same id as the expanded-group title, so the plain title layout must define that
 * id as well.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class NotificationAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.TitleViewHolder target;

    public NotificationAdapter$TitleViewHolder_ViewBinding(NotificationAdapter.TitleViewHolder target, View source) {
        this.target = target;
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_title_ivDelete, "field 'ivDelete'", ImageView.class);
    }

    /**
     * Valid once; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        NotificationAdapter.TitleViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.ivDelete = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
