/*
 * Builds and updates the launcher's dock, a single row of item views. setItems clears the grid,
 * resizes it to one row of the given width and places each item's view, moving an item whose saved
 * cell is taken to the next free cell. addItemToPoint places a dropped item in a free cell and
 * saves it with the dock as its location. The label flag and icon size passed to setItems are kept
 * in fields so that later drops build views the same way; before the first setItems they are false
 * and 0.
 */
package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.app.viewutil.DesktopCallback;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.provider.AppProvider;

import java.util.List;

/**
 * The dock: one row of item views under the desktop pages.
 */
public class Dock extends CellContainer implements DesktopCallback {
    /**
     * Kept from the last setItems so addItemToPoint builds views that match the ones already in
     * the row.
     */
    private boolean showLabel;
    private int iconSize;

    public Dock(Context context) {
        super(context);
    }

    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<Item> items, int columns, boolean showLabel, int iconSize) {
        this.showLabel = showLabel;
        this.iconSize = iconSize;
        removeAllViews();
        setGridSize(columns, 1);
        // Scan pointer for free cells; it only moves forward, so each fallback search starts where
        // the previous one stopped.
        int next = 0;
        for (Item item : items) {
            // Items saved without a cell (the first-run defaults) take the next free one.
            int x = item.getX();
            // Example with 5 columns and saved cells 0, 0, 3: the first item takes 0, the second
            // finds 0 taken, so next advances to 1 and it takes 1, the third keeps 3.
            if (isOccupied(x, 0)) {
                while (next < columns && isOccupied(next, 0)) next++;
                x = next;
            }
            // When no free cell is left (or the saved cell lies past the last column), this item
            // and all after it are not placed.
            if (x >= columns) break;
            // The chosen cell is written back so the item's model matches where its view sits.
            item.setX(x);
            addViewToGrid(Desktop.buildItemView(getContext(), item, this, showLabel, iconSize), x, 0, 1, 1);
        }
    }

    @Override
    public boolean addItemToPoint(Item item, int x, int y) {
        // The y argument is ignored: the dock has one row, so only the column is tested and a
        // taken cell rejects the drop.
        if (isOccupied(x, 0)) return false;
        item.setX(x);
        item.setY(0);
        item.setLocation(Definitions.ItemPosition.Dock.ordinal());
        // The item is saved before its view is added, with row 0 and the dock position, matching
        // the location set just above.
        AppProvider.getItemManager().saveItem(item, 0, Definitions.ItemPosition.Dock, true);
        addViewToGrid(Desktop.buildItemView(getContext(), item, this, showLabel, iconSize), x, 0, 1, 1);
        return true;
    }

    @Override
    public void removeItemView(View view) {
        // Removes the view from whichever ViewGroup holds it; a view with no such parent is left
        // alone.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
