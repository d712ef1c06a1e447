/*
 * Shows the accessibility settings layout with a back icon that acts like the system back button.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.base.activity.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class AccessibilityServiceSettingsActivity extends BaseActivity {
    @BindView(R.id.activity_settings_accessibility_ivBack)
    ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_settings);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set; otherwise ivBack is not found.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
