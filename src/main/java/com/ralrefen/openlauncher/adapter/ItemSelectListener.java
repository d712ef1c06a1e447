/*
 * Callback that receives the Item a user picked.
 */
package com.ralrefen.openlauncher.adapter;

import com.ralrefen.openlauncher.core.model.Item;

public interface ItemSelectListener {

    void onItemSelected(Item item);
}
