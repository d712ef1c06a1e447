/*
 * Shows search results as icon-and-label rows for the Home activity. A tap launches the item's
 * intent through LauncherUtils, tells the optional SearchBarListener, and then consumes a flag on
 * the BaseApplication. A long press tells the listener, then opens ItemPopup for the item, and
 * every popup action is reported back as an item click. reset closes that popup. The items list is
 * shared by reference with the caller, and each position is checked against it before use.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.ItemPopup;
import com.ralrefen.openlauncher.core.util.LauncherUtils;
import com.ralrefen.openlauncher.util.AppSettings;
import com.bumptech.glide.Glide;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.ArrayList;

import app.base.BaseApplication;

public class SearchBarAdapter extends RecyclerView.Adapter<SearchBarAdapter.SearchBarViewHolder> {

    public ArrayList<Item> items;
    public Home home;
    public SearchBarListener listener;

    public SearchBarAdapter(Home home, ArrayList<Item> items, SearchBarListener listener) {
        this.items = items;
        this.home = home;
        this.listener = listener;
    }

    /**
     * Dismisses any open ItemPopup, such as one opened by a long press on a row here.
     */
    public void reset() {
        ItemPopup.dismiss();
    }

    @Override
    public void onBindViewHolder(SearchBarViewHolder viewHolder, int i) {
        Item item = items.get(i);
        // The clock app gets a bundled icon matching the current layout style
        if (item.getPackageName().equals(Definitions.defaultPackages.get(8))) {
            if (App.getInstance2().isIosLayout()) {
                viewHolder.icon.setImageResource(R.drawable.ic_ios_clock_kim);
            } else {
                viewHolder.icon.setImageResource(R.drawable.ic_android_clock_kim);
            }
        } else if (item.getIconProvider() != null) {
            // Glide is tied to the Home activity, so the load follows that activity's lifecycle.
            Glide.with(home).load(item.getIconProvider().getDrawable(-1)).into(viewHolder.icon);
        }
        viewHolder.label.setText(item.getLabel());
    }

    @Override
    public SearchBarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row XML's root layout_* attributes are not applied.
        return new SearchBarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_bar_new_activity_item, null));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SearchBarViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        final SearchBarAdapter getOuter() {
            return SearchBarAdapter.this;
        }

        public SearchBarViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives -1 while a row is being removed, so both bounds are
                    // checked before indexing items.
                    if (items.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                        // The app is launched first; only afterwards is the listener told and the
                        // flag consumed.
                        LauncherUtils.launchApp(home, getOuter().items.get(getAdapterPosition()).getIntent());
                        if (getOuter().listener != null) {
                            getOuter().listener.onSearchBarItemClick();
                        }
                        // Any failure here, including a ClassCastException if the application is
                        // not a BaseApplication, is swallowed so it cannot break the tap after the
                        // launch.
                        try {
                            ((BaseApplication) home.getApplication()).consumeFlag("custom_events_icon_search_bar");
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (items.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                        // The listener hears about the long press before the popup appears.
                        if (listener != null) {
                            listener.onSearchBarLongPress();
                        }
                        // Open, info, uninstall and edit are each reported to the listener as
                        // onSearchBarItemClick; the final true is passed to showItemPopup
                        // unchanged.
                        ItemPopup.showItemPopup(getOuter().home, view, getOuter().items.get(getAdapterPosition()), new ItemPopup.ItemPopupListener() {
                            @Override
                            public void onOpen() {
                                if (listener != null) {
                                    listener.onSearchBarItemClick();
                                }
                            }

                            @Override
                            public void onInfo() {
                                if (listener != null) {
                                    listener.onSearchBarItemClick();
                                }
                            }

                            @Override
                            public void onUninstall() {
                                if (listener != null) {
                                    listener.onSearchBarItemClick();
                                }
                            }

                            @Override
                            public void onEdit(Item item) {
                                if (listener != null) {
                                    listener.onSearchBarItemClick();
                                }
                            }
                        }, true);
                    }
                    // The long press is consumed, so lifting the finger does not also click the row.
                    return true;
                }
            });
            icon = view.findViewById(R.id.search_bar_new_activity_item_ivIcon);
            label = view.findViewById(R.id.tvLabel);
            // The cast assumes the icon sits in a RelativeLayout; if not, the exception is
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
}
