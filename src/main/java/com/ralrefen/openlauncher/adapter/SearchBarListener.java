package com.ralrefen.openlauncher.adapter;

/**
 * Receives SearchBarAdapter's notices that a result was used or long pressed.
 */
public interface SearchBarListener {

    void onSearchBarItemClick();

    void onSearchBarLongPress();
}
