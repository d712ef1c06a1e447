/*
 * Callback that AdapterContacts invokes before handling any tap in a contact row.
 */
package com.ralrefen.openlauncher.adapter;

public interface ClickCallback {

    void onClick();
}
