package com.ralrefen.openlauncher.util;

/**
 * Set by OverlayService when the screen turns on or off; TimeTickHelper clears it on the next tick.
 */
public class ScreenStateHelper {
    public static boolean screenChanged = false;
}
