/*
 * Callback that HideAppsAdapter invokes when its trailing add row is tapped.
 */
package com.ralrefen.openlauncher.adapter;

public interface AddClickListener {

    void onAddClicked();
}
