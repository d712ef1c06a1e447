/*
 * Tests whether an item, or a package name on its own, matches.
 */
package com.ralrefen.openlauncher.core.interfaces;

public interface ItemFilter<A extends ItemInfo> {
    boolean matches(A item);

    boolean matchesPackage(String packageName);
}
