package com.ralrefen.openlauncher.core.util;

import android.content.Context;

/**
 * Base for helpers bound to the application context.
 */
public class ContextHelper {
    protected final Context context;

    public ContextHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
