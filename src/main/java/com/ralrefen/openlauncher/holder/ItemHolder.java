/*
 * Pairs an Item with its visibility state. The constructor turns a stored int into a
 * Definitions.ItemState by comparing it with the ordinals of Hidden and Visible.
 */
package com.ralrefen.openlauncher.holder;

import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;

public class ItemHolder {

    private Item item;
    private Definitions.ItemState state;

    public ItemHolder(Item item, int state) {
        this.item = item;
        // Any other int, including values outside the enum's range, becomes Gone.
        if (state == Definitions.ItemState.Hidden.ordinal()) {
            this.state = Definitions.ItemState.Hidden;
        } else if (state == Definitions.ItemState.Visible.ordinal()) {
            this.state = Definitions.ItemState.Visible;
        } else {
            this.state = Definitions.ItemState.Gone;
        }
    }

    public Item getItem() {
        return item;
    }

    public Definitions.ItemState getState() {
        return state;
    }

    public void setState(Definitions.ItemState state) {
        this.state = state;
    }
}
