/*
 * Finds the back icon in the accessibility settings layout, stores it in the activity's ivBack
 * field, and clears that field on unbind.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class AccessibilityServiceSettingsActivity_ViewBinding implements Unbinder {
    private AccessibilityServiceSettingsActivity target;

    public AccessibilityServiceSettingsActivity_ViewBinding(AccessibilityServiceSettingsActivity accessibilityServiceSettingsActivity, View view) {
        this.target = accessibilityServiceSettingsActivity;
        // If the layout has no view with this id, or it is not an ImageView, the lookup fails here
        // instead of leaving ivBack null.
        accessibilityServiceSettingsActivity.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_accessibility_ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccessibilityServiceSettingsActivity accessibilityServiceSettingsActivity = this.target;
        // Only the first unbind clears the field; a second call finds the target null and throws.
        if (accessibilityServiceSettingsActivity != null) {
            this.target = null;
            accessibilityServiceSettingsActivity.ivBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
