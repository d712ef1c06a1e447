/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package com.ralrefen.openlauncher.activity;

import app.base.activity.BaseActivity;

public class SelectIconActivity extends BaseActivity {

}
