/*
 * Shows suggested apps in the slide menu as icon-and-label rows. A tap hands the item to the
 * optional ItemSelectListener. A long press asks the running LauncherActivity, if there is one, to
 * prepare, and then opens ItemPopup for the item. Of the popup actions, only edit does anything:
 * it tells LauncherActivity the item was edited. Each holder binds its views with ButterKnife and
 * takes its icon size from AppSettings once, when it is created.
 */
package com.ralrefen.openlauncher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.ItemPopup;
import com.ralrefen.openlauncher.util.AppSettings;
import com.bumptech.glide.Glide;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.ArrayList;

public class SlideMenuSuggestionsApp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ItemSelectListener clickListener;
    /**
     * The constructor always replaces this empty list with its argument.
     */
    public ArrayList<Item> items = new ArrayList<>();

    public SlideMenuSuggestionsApp(Context context, ArrayList<Item> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(ItemSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Item item = items.get(i);
        holder.tvLabel.setText(item.getLabel());
        // The clock app gets a bundled icon matching the current layout style
        if (Definitions.defaultPackages.size() > 8 && item.getPackageName().equals(Definitions.defaultPackages.get(8))) {
            if (App.getInstance2().isIosLayout()) {
                holder.ivIcon.setImageResource(R.drawable.ic_ios_clock_kim);
            } else {
                holder.ivIcon.setImageResource(R.drawable.ic_android_clock_kim);
            }
        } else if (item.getIconProvider() != null) {
            Glide.with(context).load(item.getIconProvider().getDrawable(-1)).into(holder.ivIcon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false, so the row gets the parent's layout params while RecyclerView
        // adds the view itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_slide_menu_suggestion_app, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.suggestion_item_ivIcon)
        ImageView ivIcon;

        @BindView(R.id.suggestion_item_tvLabel)
        TextView tvLabel;

        final SlideMenuSuggestionsApp getOuter() {
            return SlideMenuSuggestionsApp.this;
        }

        public ViewHolder(View view) {
            super(view);
            // These listeners are set before ButterKnife.bind; that works because they read no
            // bound view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives -1 while a row is being removed, so both bounds are
                    // checked before indexing items.
                    if (items.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                        ItemSelectListener itemSelectListener = getOuter().clickListener;
                        if (itemSelectListener != null) {
                            itemSelectListener.onItemSelected(getOuter().items.get(getAdapterPosition()));
                        }
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (items.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                        // LauncherActivity.instance is a static field that may be null; when it is
                        // set, prepareItemPopup runs before the popup is shown.
                        LauncherActivity launcherActivity = LauncherActivity.instance;
                        if (launcherActivity != null) {
                            launcherActivity.prepareItemPopup();
                        }
                        // The cast requires the adapter's context to be an Activity, or this long
                        // press throws.
                        ItemPopup.showItemPopup((Activity) getOuter().context, view, getOuter().items.get(getAdapterPosition()), new ItemPopup.ItemPopupListener() {
                            // Open, uninstall and info are left empty, so those popup actions send
                            // nothing back from here.
                            @Override
                            public void onOpen() {
                            }

                            @Override
                            public void onUninstall() {
                            }

                            @Override
                            public void onInfo() {
                            }

                            @Override
                            public void onEdit(Item item) {
                                if (LauncherActivity.instance != null) {
                                    LauncherActivity.instance.onItemEdited();
                                }
                            }
                        }, true);
                    }
                    // The long press is consumed, so lifting the finger does not also click the row.
                    return true;
                }
            });
            // Must come before the icon sizing below, which reads ivIcon.
            ButterKnife.bind(this, view);
            // The cast assumes the icon sits in a RelativeLayout; if not, the exception is
            // swallowed and the icon keeps its XML size.
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                layoutParams.width = AppSettings.getInstance().getIconSize();
                layoutParams.height = AppSettings.getInstance().getIconSize();
                ivIcon.setLayoutParams(layoutParams);
            } catch (Exception ignored) {
            }
        }
    }
}
