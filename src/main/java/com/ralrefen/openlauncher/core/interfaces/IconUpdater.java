/*
 * Callback that receives a new icon drawable together with an integer state.
 */
package com.ralrefen.openlauncher.core.interfaces;

import android.graphics.drawable.Drawable;

public interface IconUpdater {

    void update(Drawable drawable, int state);
}
