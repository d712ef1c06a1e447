/*
 * Declares no methods, so implementing it only gives a class this type.
 */
package com.ralrefen.openlauncher.core.interfaces;

public interface Marker {
}
