// Stand-in for the IndicatorSeekBar widget library: a plain SeekBar with the listener the app's settings use.
package com.warkiz.widget;

/**
 * Hears an IndicatorSeekBar move.
 */
public interface OnSeekChangeListener {

    /** The progress changed, by the user or by setProgress. */
    void onSeeking(SeekParams seekParams);

    /** The user put a finger on the bar. */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** The user lifted the finger; getProgress() is the value chosen. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
