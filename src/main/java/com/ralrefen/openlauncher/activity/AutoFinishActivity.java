/*
 * Provides an activity that finishes while it is being created, so start() opens no lasting
 * screen.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.activity.BaseActivity;

/**
 * Closes itself as soon as it is created.
 */
public class AutoFinishActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AutoFinishActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // finish() runs before super.onCreate, so the activity is already marked finishing when
        // the base class sets up.
        finish();
        super.onCreate(savedInstanceState);
    }
}
