package com.ralrefen.openlauncher.core.util;

import android.graphics.drawable.Drawable;

import com.ralrefen.openlauncher.core.interfaces.IconProvider;

/**
 * An icon source that can hand out its drawable at a size or apply itself to a view.
 */
public abstract class AppIcon {

    /**
     * True when the icon is a folder (group) icon.
     */
    public abstract boolean isGroupIcon();

    /**
     * The drawable scaled to the given size, -1 for its own size.
     */
    public abstract Drawable getDrawable(int pixels);

    public abstract void applyTo(IconProvider.IconTargetType iconTargetType, int pixels, Object v, Object... params);

    public abstract void clearTarget(IconProvider.IconTargetType iconTargetType, Object v);
}
