/*
 * Receives the four-character PIN that KeyBoardPIN sends once four digits are entered.
 */
package com.ralrefen.openlauncher.core.customview;

public interface OnPinCompleteListener {
    public void onPinComplete(String pin);
}
