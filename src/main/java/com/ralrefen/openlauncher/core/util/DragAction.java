package com.ralrefen.openlauncher.core.util;

/**
 * What a drag carries.
 */
public class DragAction {
    public enum Action {
        APP, SHORTCUT, GROUP, WIDGET
    }
}
