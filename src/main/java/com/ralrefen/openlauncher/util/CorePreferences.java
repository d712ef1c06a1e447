/*
 * Subclass of ContextHelper that only passes its context to the parent constructor.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;

import com.ralrefen.openlauncher.core.util.ContextHelper;

public class CorePreferences extends ContextHelper {
    public CorePreferences(Context context) {
        super(context);
    }
}
