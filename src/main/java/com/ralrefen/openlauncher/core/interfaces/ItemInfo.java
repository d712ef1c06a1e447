package com.ralrefen.openlauncher.core.interfaces;

import com.ralrefen.openlauncher.core.util.AppIcon;

/**
 * getIcon lets the caller pick which AppIcon subtype it receives.
 */
public interface ItemInfo {

    String getName();

    String getClassName();

    String getActivityName();

    <T extends AppIcon> T getIcon();
    String getPackageName();
}
