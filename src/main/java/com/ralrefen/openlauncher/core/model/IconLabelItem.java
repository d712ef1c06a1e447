/*
 * A FastAdapter list item that shows a label in a single TextView, with an AppIcon drawn as that
 * TextView's compound drawable. It takes its label and icon from an Item or from an icon id looked
 * up through AppProvider's icon provider, and chained setters adjust width, colors, gravity,
 * typeface and icon padding. bindView applies these settings to a LabelViewHolder, and unbindView
 * detaches the icon and blanks the recycled view. Settings changed after binding show only on the
 * next bind.
 */
package com.ralrefen.openlauncher.core.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.core.interfaces.IconItem;
import com.ralrefen.openlauncher.core.interfaces.IconProvider;
import com.ralrefen.openlauncher.core.util.AppIcon;
import com.ralrefen.openlauncher.core.util.LauncherUtils;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.List;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

public class IconLabelItem extends AbstractItem implements IItem, IconItem {

    protected String label = null;

    /**
     * Applied to the label view on each bind and detached from it on unbind.
     */
    protected AppIcon icon = null;
    protected View.OnClickListener clickListener;
    /**
     * Passed to the icon as its size; -1 unless set through the four-argument constructor.
     */
    private int forceSize = -1;
    private int forceHeight;
    private int textColor = Color.DKGRAY;
    private int gravity = Gravity.CENTER_VERTICAL;
    private boolean fullWidth = true;
    /**
     * -1 means no fixed width; any other value overrides the full-width setting in bindView.
     */
    private int fixedWidth = -1;
    private boolean bold = false;
    private int textGravity = Gravity.CENTER_VERTICAL;
    /**
     * Zero hides the label text entirely, since bindView then sets an empty string.
     */
    private int maxLines = Integer.MAX_VALUE;
    private float iconPadding;
    private Typeface typeface;

    /**
     * A null item leaves both icon and label null.
     */
    public IconLabelItem(Item item) {
        icon = item != null ? item.getIconProvider() : null;
        label = item != null ? item.getLabel() : null;
    }

    @Override
    public int getType() {
        return R.id.id_adapter_icon_label_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_icon_label;
    }

    @Override
    public IconLabelItem.LabelViewHolder getViewHolder(View v) {
        return new IconLabelItem.LabelViewHolder(v);
    }

    /**
     * The generic overrides cast the holder, so it must come from getViewHolder.
     */
    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        unbindView((IconLabelItem.LabelViewHolder) holder);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        bindView((IconLabelItem.LabelViewHolder) holder, payloads);
    }

    /**
     * Order matters: full width is applied first and a fixed width then overrides it, so fullWidth
     * true with fixedWidth 200 gives a 200 px item. The TextView's gravity is set twice and ends
     * as textGravity, while the icon gravity is only passed to applyTo. Bold replaces any typeface
     * set just before.
     */
    public void bindView(IconLabelItem.LabelViewHolder holder, List payloads) {
        if (fullWidth) {
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (fixedWidth != -1) {
            holder.itemView.getLayoutParams().width = fixedWidth;
        }
        holder.labelView.setMaxLines(maxLines);
        holder.labelView.setText(maxLines == 0 ? "" : getLabel());
        holder.labelView.setGravity(gravity);
        holder.labelView.setTypeface(typeface);
        holder.labelView.setCompoundDrawablePadding((int) iconPadding);
        holder.labelView.setGravity(textGravity);
        if (bold)
            holder.labelView.setTypeface(Typeface.DEFAULT_BOLD);
        AppProvider.getEventTracker().track(this, 4, null, "IconLabelItem - forceSize: %d", forceSize);
        icon.applyTo(IconProvider.IconTargetType.TextView, forceSize, holder.labelView, gravity);
        holder.labelView.setTextColor(textColor);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener);
        }
        super.bindView(holder, payloads);
    }

    /**
     * Detaches the icon from the TextView and removes text and compound drawables, so a reused
     * view shows nothing of this item. The icon is only detached when one is set.
     */
    public void unbindView(IconLabelItem.LabelViewHolder holder) {
        super.unbindView(holder);
        if (icon != null) {
            icon.clearTarget(IconProvider.IconTargetType.TextView, holder.labelView);
        }
        holder.labelView.setText("");
        holder.labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * The icon is looked up by id from AppProvider's icon provider, replacing the null one left by
     * this(null).
     */
    public IconLabelItem(Context context, int iconFlag, String label, int forceSize) {
        this(null);
        this.label = label;
        this.icon = AppProvider.getIconProvider().getIconById(iconFlag);
        this.forceSize = forceSize;
    }

    public IconLabelItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public IconLabelItem setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    public IconLabelItem setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public IconLabelItem setFixedWidth(int fixedWidth) {
        this.fixedWidth = fixedWidth;
        return this;
    }

    /**
     * Converted from dp to pixels when set; bindView then truncates the value to an int.
     */
    public IconLabelItem setIconPaddingDp(Context context, int padding) {
        this.iconPadding = LauncherUtils.dpToPx(padding, context);
        return this;
    }

    public IconLabelItem setIconGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public IconLabelItem setForceHeight(int forceHeight) {
        this.forceHeight = forceHeight;
        return this;
    }

    public IconLabelItem setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        return this;
    }

    /**
     * Replaces the icon without rebinding; the view shows it from the next bindView.
     */
    @Override
    public void setIcon(int iconFlag) {
        this.icon = AppProvider.getIconProvider().getIconById(iconFlag);
    }

    public IconLabelItem setItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * The item's root view must itself be a TextView, because the constructor casts it directly.
     */
    static class LabelViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;

        LabelViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView;
        }
    }
}
