/*
 * Fills the view fields of an AdapterContacts row holder from an inflated row and clears them
 * again, in the form ButterKnife.bind expects. ButterKnife.bind finds this type by the holder's
 * class name and calls its constructor. unbind may be called once per instance.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class AdapterContacts$ViewHolder_ViewBinding implements Unbinder {

    private AdapterContacts.ViewHolder target;

    /**
     * Each lookup requires the view to be present in the row with the stated type, or it throws.
     * The quoted field name is what the error message reports.
     */
    public AdapterContacts$ViewHolder_ViewBinding(AdapterContacts.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.ivCall = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.search_bar_new_contact_item_ivCall, "field 'ivCall'", ImageView.class);
        viewHolder.ivSms = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.search_bar_new_contact_item_ivSms, "field 'ivSms'", ImageView.class);
        viewHolder.ivThumbnail = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.search_bar_new_contact_item_ivThumbnail, "field 'ivThumbnail'", ImageView.class);
        viewHolder.line = butterknife.internal.Utils.findRequiredView(view, R.id.search_bar_new_contact_item_line, "field 'line'");
        viewHolder.tvName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.search_bar_new_contact_item_tvName, "field 'tvName'", TextView.class);
        viewHolder.tvPhoneNumber = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.search_bar_new_contact_item_tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterContacts.ViewHolder viewHolder = this.target;
        // A second unbind finds target already null and throws IllegalStateException, so callers
        // must unbind only once.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.ivCall = null;
            viewHolder.ivSms = null;
            viewHolder.ivThumbnail = null;
            viewHolder.line = null;
            viewHolder.tvName = null;
            viewHolder.tvPhoneNumber = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
