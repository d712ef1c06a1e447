/*
 * Declares a single callback, onUpdate, taking no arguments and returning nothing.
 */
package com.ralrefen.openlauncher.customview;

public interface StatusBarCallback {
    void onUpdate();
}
