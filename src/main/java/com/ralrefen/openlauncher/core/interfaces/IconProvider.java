/*
 * Loads icons into image view, text view or drawer targets, cancels pending loads per target, and
 * returns drawables chosen by integer flags.
 */
package com.ralrefen.openlauncher.core.interfaces;

import android.graphics.drawable.Drawable;

public interface IconProvider {

    enum IconTargetType {
        ImageView,
        TextView,
        IconDrawer
    }

    boolean isLoaded();

    void cancelLoad(IconTargetType target, Object view);

    Drawable getDrawable(int flags);

    void loadIcon(IconTargetType target, int flags, Object info, Object... params);
}
