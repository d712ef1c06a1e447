package com.ralrefen.openlauncher.app.viewutil;

import android.view.View;

import com.ralrefen.openlauncher.core.model.Item;

/**
 * A place items live in (desktop pages or dock): views can be taken out and items put at a cell.
 */
public interface DesktopCallback {

    void removeItemView(View view);

    /**
     * Puts the item's view at cell (x, y); false when the cell is not free.
     */
    boolean addItemToPoint(Item item, int x, int y);
}
