package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrefen.openlauncher.app.drawable.IconDrawable;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.AppIcon;
import com.ralrefen.openlauncher.core.util.DrawableIconProvider;
import com.ralrefen.openlauncher.provider.AppProvider;

/**
 * One icon on the desktop, dock or in a folder: the icon above its label, centred in its cell.
 * The view's tag is its Item. Labels are white on a dark wallpaper and dark on a light one.
 */
public class AppItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView labelView;
    private AppIcon iconProvider;
    private Drawable currentIcon;
    private int iconSize;

    public AppItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER_HORIZONTAL);
        labelView.setSingleLine(true);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(iconView);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The icon keeps its configured size unless the cell is smaller: then it fills the cell's width
     * or two thirds of its height, leaving room for the label.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fit = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec) * 2 / 3);
        int size = fit > 0 ? Math.min(iconSize, fit) : iconSize;
        LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
        if (lp.width != size) {
            lp.width = size;
            lp.height = size;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static Builder createBuilder(Context context, Item item, ItemInfo app, int iconSize) {
        return new Builder(context, item, app, iconSize);
    }

    public Drawable getCurrentIcon() {
        return currentIcon;
    }

    public AppIcon getIconProvider() {
        return iconProvider;
    }

    public void setIconProvider(AppIcon iconProvider) {
        this.iconProvider = iconProvider;
        currentIcon = iconProvider == null ? null : iconProvider.getDrawable(-1);
        iconView.setImageDrawable(currentIcon);
    }

    public int getIconSize() {
        return iconSize;
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    /**
     * Space above the icon: the view centres icon and label, so it is half of what they leave free.
     */
    public float getHeightPadding() {
        int content = iconView.getMeasuredHeight() + (labelView.getVisibility() == VISIBLE ? labelView.getMeasuredHeight() : 0);
        return Math.max(0, (getHeight() - content) / 2f);
    }

    /**
     * Re-applies the label colour after the wallpaper's darkness changed.
     */
    public void refresh() {
        boolean dark = AppProvider.getSettings() == null || AppProvider.getSettings().isDarkWallpaper();
        labelView.setTextColor(dark ? Color.WHITE : Color.BLACK);
        labelView.setShadowLayer(dark ? 4 : 0, 0, 1, Color.argb(120, 0, 0, 0));
        iconView.invalidate();
    }

    public static class Builder {
        private final AppItemView view;

        Builder(Context context, Item item, ItemInfo app, int iconSize) {
            view = new AppItemView(context);
            view.iconSize = iconSize;
            view.setTag(item);
            view.iconView.setLayoutParams(new LayoutParams(iconSize, iconSize));
            view.labelView.setText(item.getLabel());
            AppIcon icon;
            if (item.getType() == Item.Type.GROUP) {
                icon = new DrawableIconProvider(new IconDrawable(context, item, iconSize));
            } else if (app != null) {
                icon = app.getIcon();
            } else {
                icon = item.getIconProvider();
            }
            view.setIconProvider(icon);
            view.refresh();
        }

        public Builder setLabelVisible(boolean visible) {
            view.labelView.setVisibility(visible ? VISIBLE : GONE);
            return this;
        }

        public View getView() {
            return view;
        }
    }
}
