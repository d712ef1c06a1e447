/*
 * Listens to the icon-size seek bar and commits a value only when the user releases the thumb, not
 * while dragging. On release it stores the progress as the icon-size percent, refreshes the label
 * from the stored setting and flags that settings await applying.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

class IconSizeSeekListener implements OnSeekChangeListener {
    final SettingsActivityNew activity;
    final TextViewExt labelView;

    IconSizeSeekListener(SettingsActivityNew activity, TextViewExt labelView) {
        this.activity = activity;
        this.labelView = labelView;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        // necessary override
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        AppSettings.getInstance().setPercentIconSize(seekBar.getProgress());
        // The label shows the value read back from AppSettings, not the raw progress; for example,
        // a stored 80 renders as the icon label followed by ": 80%".
        labelView.setText(
                activity.getString(R.string.settings_new_general_icon) + ": " + AppSettings.getInstance().getPercentIconSize() + "%"
        );
        // This listener only marks the change as pending and does not apply it itself.
        AppSettings.getInstance().setApplyPending(true);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // necessary override
    }
}
