/*
 * Supplies an icon from either a ready Drawable or a drawable resource id, and pushes it to image
 * views, text views or icon updaters. resolveDrawable picks the source on each request, and
 * scaleDrawable turns it into a square bitmap of the requested dp size. That scaled copy is what
 * getDrawable returns and what applyTo sets on views. Updaters get the unscaled drawable instead.
 */
package com.ralrefen.openlauncher.core.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrefen.openlauncher.app.drawable.IconDrawable;
import com.ralrefen.openlauncher.core.interfaces.IconProvider;
import com.ralrefen.openlauncher.core.interfaces.IconUpdater;
import com.ralrefen.openlauncher.provider.AppProvider;

public class DrawableIconProvider extends AppIcon {

    /**
     * Each constructor sets exactly one source; iconRes is -1 when a drawable is given, and
     * drawable is null when a resource id is given.
     */
    protected Drawable drawable;
    protected int iconRes;

    public DrawableIconProvider(Drawable drawable) {
        this.drawable = drawable;
        this.iconRes = -1;
    }

    public DrawableIconProvider(int iconRes) {
        this.drawable = null;
        this.iconRes = iconRes;
    }

    /**
     * A non-null drawable wins. Otherwise the resource is loaded fresh from the application
     * context on every call. An id of 0 or below yields null.
     */
    private Drawable resolveDrawable() {
        if (drawable != null) {
            return drawable;
        }
        if (iconRes > 0) {
            return AppProvider.getContext().getResources().getDrawable(iconRes);
        }
        return null;
    }

    /**
     * Passing -1 skips scaling and returns the drawable as is. Other sizes are treated as dp and
     * converted to a square pixel size, so the aspect ratio is not kept. For example, 48 at
     * density 2 gives a new 96x96 BitmapDrawable.
     */
    private Drawable scaleDrawable(Drawable drawable, int pixels) {
        if (drawable == null || pixels == -1) {
            return drawable;
        }
        int px = LauncherUtils.dpToPx(pixels, AppProvider.getContext());
        Bitmap b = Bitmap.createScaledBitmap(LauncherUtils.drawableToBitmap(drawable), px, px, true);
        return new BitmapDrawable(AppProvider.getContext().getResources(), b);
    }

    @Override
    public boolean isGroupIcon() {
        // Only drawables that are IconDrawable count as group icons; resource-based icons never do.
        return drawable != null && drawable instanceof IconDrawable;
    }

    @Override
    public Drawable getDrawable(int pixels) {
        return scaleDrawable(resolveDrawable(), pixels);
    }

    @Override
    public void applyTo(IconProvider.IconTargetType iconTargetType, int pixels, Object v, Object... params) {
        // Only ImageView and TextView targets get the scaled drawable. IconDrawer targets get the
        // resolved drawable unscaled, plus the int in params[0].
        switch (iconTargetType) {
            case ImageView:
                ((ImageView) v).setImageDrawable(scaleDrawable(resolveDrawable(), pixels));
                break;
            case TextView:
                TextView textView = (TextView) v;
                // params[0] is the gravity of the compound drawable
                int side = (int) params[0];
                Drawable scaled = scaleDrawable(resolveDrawable(), pixels);
                // A gravity outside these four cases leaves the text view's compound drawables
                // unchanged.
                switch (side) {
                    case Gravity.LEFT:
                    case Gravity.START:
                        textView.setCompoundDrawablesWithIntrinsicBounds(scaled, null, null, null);
                        break;
                    case Gravity.RIGHT:
                    case Gravity.END:
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, scaled, null);
                        break;
                    case Gravity.TOP:
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, scaled, null, null);
                        break;
                    case Gravity.BOTTOM:
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, scaled);
                        break;
                }
                break;
            case IconDrawer:
                ((IconUpdater) v).update(resolveDrawable(), (int) params[0]);
                break;
        }
    }

    @Override
    public void clearTarget(IconProvider.IconTargetType iconTargetType, Object v) {

    }
}
