/*
 * Fills and clears the icon and label fields of a SlideMenuSuggestionsApp row holder as
 * ButterKnife.bind expects. unbind may run once; a second call throws because target is already
 * null.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SlideMenuSuggestionsApp$ViewHolder_ViewBinding implements Unbinder {

    private SlideMenuSuggestionsApp.ViewHolder target;

    /**
     * Both views must exist in the row with the stated types, or the lookup throws an error naming
     * the quoted field.
     */
    public SlideMenuSuggestionsApp$ViewHolder_ViewBinding(SlideMenuSuggestionsApp.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.ivIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.suggestion_item_ivIcon, "field 'ivIcon'", ImageView.class);
        viewHolder.tvLabel = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.suggestion_item_tvLabel, "field 'tvLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        SlideMenuSuggestionsApp.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.ivIcon = null;
            viewHolder.tvLabel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
