package com.ralrefen.openlauncher.util;

import com.ralrefen.openlauncher.application.lock.LauncherActivity;

/**
 * Icon upkeep when a package is installed or updated: the launcher's item views are rebuilt so the
 * package shows its current icon and label.
 */
public class IconsHandler {

    public void onPackageAdded(String packageName) {
        if (LauncherActivity.launcher != null) {
            LauncherActivity.launcher.onItemEdited();
        }
    }
}
