package com.ralrefen.jacky.base.ads;

import android.app.Activity;

/**
 * An ad shower the application can be given; BaseApplication shows through it when one is set.
 */
public interface AdManager {

    void show(Activity activity, Object listener);

    void show();
}
