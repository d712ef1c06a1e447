/*
 * The two outcomes PermissionDialog reports: confirm or cancel.
 */
package com.ralrefen.openlauncher.util;

public interface PermissionCallback {
    void onConfirm();

    void onCancel();
}
