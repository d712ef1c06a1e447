/*
 * Read access to an app item's label, class name, package name, icon name and icon.
 */
package com.ralrefen.openlauncher.core.interfaces;

import com.ralrefen.openlauncher.core.util.AppIcon;

public interface ItemInfo {

    String getLabel();

    String getClassName();

    String getIconName();

    AppIcon getIcon();
    String getPackageName();
}
