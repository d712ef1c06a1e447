/*
 * Shows the hidden apps as icon-and-label rows followed by one extra add row, so the list always
 * has apps.size() + 1 rows. A position below apps.size() binds that app, and position apps.size()
 * binds the add row. Taps act only on that last row, which calls the AddClickListener. Icon size
 * comes from AppSettings when each holder is built.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.interfaces.IconUpdater;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.ArrayList;

public class HideAppsAdapter extends RecyclerView.Adapter<HideAppsAdapter.HideAppsViewHolder> {

    public ArrayList<ItemInfo> apps;
    private Context context;
    public AddClickListener listener;

    public HideAppsAdapter(Context context, ArrayList<ItemInfo> apps, AddClickListener listener) {
        this.apps = apps;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(HideAppsViewHolder viewHolder, int i) {
        // Example: with 3 apps, positions 0 to 2 show apps and position 3 is the add row.
        if (i < apps.size()) {
            ItemInfo itemInfo = apps.get(i);
            // get(8) throws unless Definitions.defaultPackages holds at least nine entries; each
            // app's package is compared with that entry.
            if (!itemInfo.getPackageName().equals(Definitions.defaultPackages.get(8))) {
                // A new IconDrawableTarget is created per bind, and it just sets the app's icon
                // drawable on this row's ImageView.
                new IconDrawableTarget(viewHolder.icon).update(itemInfo.getIcon().getDrawable(-1), 0);
            } else {
                // The clock app gets a bundled icon matching the current layout style
                if (App.getInstance2().isIosLayout()) {
                    viewHolder.icon.setImageResource(R.drawable.ic_ios_clock_kim);
                } else {
                    viewHolder.icon.setImageResource(R.drawable.ic_android_clock_kim);
                }
            }
            viewHolder.label.setText(itemInfo.getIconName());
            return;
        }
        // The extra last row is the "add" button
        viewHolder.icon.setImageResource(R.drawable.ic_add_box_black_48dp);
        viewHolder.label.setText(this.context.getString(R.string.settings_hide_apps_add));
    }

    @Override
    public HideAppsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root layout_* attributes of the row's XML are not
        // applied.
        return new HideAppsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_bar_new_activity_item, null));
    }

    @Override
    public int getItemCount() {
        return apps.size() + 1;
    }

    class HideAppsViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        public HideAppsViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the add row reacts, and only if a listener was given. A position of -1
                    // during removal never equals apps.size(), so such taps are ignored too.
                    if (getAdapterPosition() == apps.size() && listener != null) {
                        listener.onAddClicked();
                    }
                }
            });
            icon = view.findViewById(R.id.search_bar_new_activity_item_ivIcon);
            label = view.findViewById(R.id.tvLabel);
            // Every row's label is forced to black text.
            label.setTextColor(Color.BLACK);
            // The cast assumes the icon sits in a RelativeLayout; if it does not, the exception is
            // swallowed and the icon keeps its XML size.
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.width = AppSettings.getInstance().getIconSize();
                layoutParams.height = AppSettings.getInstance().getIconSize();
                icon.setLayoutParams(layoutParams);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Adapts an ImageView to IconUpdater so an icon drawable can be pushed into it; update ignores
     * its int argument.
     */
    class IconDrawableTarget implements IconUpdater {

        private ImageView target;

        IconDrawableTarget(ImageView target) {
            this.target = target;
        }

        @Override
        public void update(Drawable drawable, int i) {
            this.target.setImageDrawable(drawable);
        }
    }
}
