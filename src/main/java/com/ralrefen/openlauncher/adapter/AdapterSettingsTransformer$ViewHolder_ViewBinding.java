/*
 * Fills and clears the check box and name fields of an AdapterSettingsTransformer row holder in
 * the form ButterKnife.bind expects. unbind may run once; a second call throws because target is
 * already null.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class AdapterSettingsTransformer$ViewHolder_ViewBinding implements Unbinder {

    private AdapterSettingsTransformer.ViewHolder target;

    /**
     * Both views must exist in the row with the stated types, or the lookup throws an error naming
     * the quoted field.
     */
    public AdapterSettingsTransformer$ViewHolder_ViewBinding(AdapterSettingsTransformer.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.cb = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_transformer_item_cb, "field 'cb'", AppCompatCheckBox.class);
        viewHolder.tvName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_transformer_item_tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterSettingsTransformer.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.cb = null;
            viewHolder.tvName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
