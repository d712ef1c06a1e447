// Stand-in for the IndicatorSeekBar widget library: a plain SeekBar with the listener the app's settings use.
package com.warkiz.widget;

/**
 * One progress change, as passed to OnSeekChangeListener.onSeeking.
 */
public class SeekParams {

    /** The bar that moved. */
    public final IndicatorSeekBar seekBar;
    /** The new progress. */
    public final int progress;
    /** True when the user moved the bar, false when the app called setProgress. */
    public final boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
