package com.ralrefen.openlauncher.util;

/**
 * Receives the number chosen in a NumberPickerDialog.
 */
public interface IntValueListener {

    void onValueSelected(int value);
}
