/*
 * Has no layout of its own: it reads the default-launcher state, may start a request, and finishes
 * at once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import app.base.activity.BaseActivity;

import com.ralrefen.openlauncher.util.DefaultLauncherHelper;

public class ActivitySetDefaultLauncher extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only states 1 and 2 start a request, which differs only in the flag passed; any other
        // value finishes without asking.
        int status = DefaultLauncherHelper.getDefaultState(this);
        if (status == 1) {
            DefaultLauncherHelper.requestDefaultLauncher(this, true);
        } else if (status == 2) {
            DefaultLauncherHelper.requestDefaultLauncher(this, false);
        }
        finish();
    }

}
