/*
 * Declares two no-argument callbacks, onHide and onShow, with no return value.
 */
package com.ralrefen.openlauncher.customview;

public interface StatusBarListener
{
    void onHide();

    void onShow();
}
