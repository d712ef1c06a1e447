package com.ralrefen.openlauncher.core.interfaces;

import com.ralrefen.openlauncher.core.util.AppIcon;

/**
 * getTag returns the app's icon.
 */
public interface ItemInfo {

    String getLabel();

    String getClassName2();

    String getIconName();

    AppIcon getTag();
    String getPackageName();
}
