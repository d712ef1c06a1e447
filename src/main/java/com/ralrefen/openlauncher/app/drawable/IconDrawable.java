/*
 * Draws a folder's icon as a rounded translucent square holding up to nine child icons in a 3x3
 * grid. The constructor collects the previews once, so children added later appear only in a newly
 * made drawable. onGroupOpened and collapse flip the opened flag and request a redraw; while the
 * flag is set, draw paints nothing.
 */
package com.ralrefen.openlauncher.app.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.ralrefen.openlauncher.core.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder (group) icon: a rounded translucent square showing the first nine children in a 3x3
 * preview. It fades out while the folder is open and comes back when it collapses.
 */
public class IconDrawable extends Drawable {
    private final List<Drawable> previews = new ArrayList<>();
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int iconSize;
    private boolean opened = false;

    public IconDrawable(Context context, Item groupItem, int iconSize) {
        this.iconSize = iconSize;
        // Alpha 110 out of 255 on white gives the translucent backdrop.
        background.setColor(Color.argb(110, 255, 255, 255));
        for (Item child : groupItem.getGroupItems()) {
            // Stops at nine previews. Children without an icon provider or drawable are skipped
            // without taking a slot.
            if (previews.size() == 9) break;
            if (child != null && child.getIconProvider() != null) {
                Drawable d = child.getIconProvider().getDrawable(-1);
                if (d != null) previews.add(d);
            }
        }
    }

    public void onGroupOpened() {
        opened = true;
        invalidateSelf();
    }

    public void collapse() {
        opened = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (opened) return;
        // Height is not used: the square takes the bounds' width, or iconSize while the bounds are
        // still empty.
        float w = getBounds().width() > 0 ? getBounds().width() : iconSize;
        float left = getBounds().left;
        float top = getBounds().top;
        canvas.drawRoundRect(new RectF(left, top, left + w, top + w), w / 5f, w / 5f, background);
        float pad = w / 10f;
        // Example with w = 100: pad is 10 and each cell about 26.67. Preview 4 (column 1, row 1)
        // gets l = left + 10 + 26.67 + 3.33 = left + 40 and size 20, so it spans 40 to 60, centred
        // in the square.
        float cell = (w - pad * 2) / 3f;
        for (int i = 0; i < previews.size(); i++) {
            int l = (int) (left + pad + (i % 3) * cell + cell / 8f);
            int t = (int) (top + pad + (i / 3) * cell + cell / 8f);
            int size = (int) (cell * 3f / 4f);
            Drawable d = previews.get(i);
            d.setBounds(l, t, l + size, t + size);
            d.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return iconSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return iconSize;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the background paint takes the alpha and colour filter; the previews are drawn
        // unchanged.
        background.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
