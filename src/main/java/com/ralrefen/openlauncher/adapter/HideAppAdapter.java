/*
 * Shows a list of ItemHolder entries, each row with an icon, a label and a check mark, and lets
 * the user toggle each entry by tapping its row. The check mark is visible exactly when the
 * entry's state is Gone, so the list reads as a set of items marked to hide. The adapter and its
 * view holder share the items list. Binding reads each holder's state, and a tap writes the new
 * state into that same ItemHolder and then rebinds every row. The states therefore live only in
 * the ItemHolder objects of the list passed to the constructor.
 */
package com.ralrefen.openlauncher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.holder.ItemHolder;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.ArrayList;

public class HideAppAdapter extends RecyclerView.Adapter<HideAppAdapter.HideAppViewHolder> {

    /**
     * The constructor stores the caller's list itself, so taps change the ItemHolder objects in
     * this list in place.
     */
    public ArrayList<ItemHolder> items;

    public HideAppAdapter(Context context, ArrayList<ItemHolder> items) {
        this.items = items;
    }

    @Override
    public HideAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HideAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_settings_hide_app_select_item, null));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(HideAppViewHolder holder, int position) {
        ItemHolder itemHolder = items.get(position);
        Item item = itemHolder.getItem();
        if (item != null) {
            // Entry 8 gets the bundled clock icon matching the current layout style
            if(!item.getPackageName().equals(Definitions.defaultPackages.get(8))) {
                holder.icon.setImageDrawable(item.getIconProvider().getDrawable(-1));
            } else {
                if(App.getInstance2().isIosLayout()) {
                    holder.icon.setImageResource(R.drawable.ic_ios_clock_kim);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_android_clock_kim);
                }
            }
            holder.label.setText(item.getLabel());
            try {
                // Gone means the entry is marked to hide, so it shows the check; Visible and
                // Hidden both clear it.
                if (itemHolder.getState() == Definitions.ItemState.Gone) {
                    holder.check.setVisibility(View.VISIBLE);
                } else {
                    holder.check.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HideAppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public ImageView check;
        public TextView label;

        public HideAppViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns a negative value for a row that is no longer
                    // bound, for example while it is being removed; the range check skips such
                    // taps.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < items.size()) {
                        ItemHolder itemHolder = getOuter().items.get(getAdapterPosition());
                        try {
                            // Gone flips to Visible, while Visible and Hidden both flip to Gone,
                            // so a Hidden entry becomes checked on its first tap.
                            if (itemHolder.getState() == Definitions.ItemState.Gone) {
                                itemHolder.setState(Definitions.ItemState.Visible);
                            } else {
                                itemHolder.setState(Definitions.ItemState.Gone);
                            }
                        } catch (Exception e) {
                        }
                        // Rebinds all rows so the tapped row's check mark shows its new state.
                        notifyDataSetChanged();
                    }
                }
            });
            icon = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivIcon);
            check = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivCheck);
            label = itemView.findViewById(R.id.activity_settings_hide_app_select_item_tvLabel);
            // The icon takes the user's icon size setting, and the check badge takes that size
            // divided by 2.5 and truncated; an icon size of 100 gives a 40 by 40 check. Any
            // exception here, such as layout params that are not RelativeLayout ones, leaves the
            // sizes set in the layout.
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                params.width = AppSettings.getInstance().getIconSize();
                params.height = AppSettings.getInstance().getIconSize();
                icon.setLayoutParams(params);

                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) check.getLayoutParams();
                mParams.width = (int) (AppSettings.getInstance().getIconSize() / 2.5F);
                mParams.height = (int) (AppSettings.getInstance().getIconSize() / 2.5F);
                check.setLayoutParams(mParams);
            } catch (Exception e) {
            }
        }

        final HideAppAdapter getOuter() {
            return HideAppAdapter.this;
        }
    }
}
