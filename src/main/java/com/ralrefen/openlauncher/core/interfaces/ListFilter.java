/*
 * Applies a filter to a list of items and returns a boolean.
 */
package com.ralrefen.openlauncher.core.interfaces;

import java.util.List;

public interface ListFilter<A extends ItemInfo> {

    boolean filter(List<A> result);
}
