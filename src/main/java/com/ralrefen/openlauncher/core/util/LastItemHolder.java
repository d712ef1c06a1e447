/*
 * Receives any number of objects to record as the last item.
 */
package com.ralrefen.openlauncher.core.util;

public interface LastItemHolder {
    void setLastItem(Object... objects);
}
