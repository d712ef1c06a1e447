/*
 * Builds and shows an alert dialog around a NumberPicker limited to min..max. The starting value
 * is clamped into that range. Only the OK button reaches the listener, with the wheel's current
 * value.
 */
package com.ralrefen.openlauncher.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with one number wheel from min to max, opened on the current value. OK hands the
 * chosen number to the listener; Cancel leaves everything as it was.
 */
public class NumberPickerDialog {

    public static void show(Activity activity, String title, int min, int max, int current, final IntValueListener listener) {
        final NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // An out-of-range start is clamped: 12 with a range of 1 to 10 opens on 10.
        picker.setValue(Math.max(min, Math.min(max, current)));
        // The wheel stops at the ends instead of wrapping from max to min.
        picker.setWrapSelectorWheel(false);

        FrameLayout frame = new FrameLayout(activity);
        // The frame centres the picker inside the dialog's content area.
        frame.addView(picker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(frame)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing focus commits a number typed into the picker's text field
                        // before getValue reads it.
                        picker.clearFocus();
                        if (listener != null) {
                            listener.onValueSelected(picker.getValue());
                        }
                    }
                })
                .show();
    }
}
