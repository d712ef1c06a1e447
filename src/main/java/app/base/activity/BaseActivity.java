/*
 * Activity base class whose instances stay registered in ActivityStack from the end of onCreate
 * until onDestroy starts.
 */
package app.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);

    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so peek no longer returns this activity while it is
        // torn down.
        ActivityStack.remove(this);
        super.onDestroy();

    }
}
