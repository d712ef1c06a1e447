// Stand-in for the PatternLockView widget library: a small 3x3 pattern-drawing view.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Hears a pattern being drawn. The lists passed are copies, in the order the dots were joined.
 */
public interface PatternLockViewListener {

    /** A finger went down on the view: a new pattern starts. */
    void onStarted();

    /** A dot was added to the pattern being drawn. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger was lifted with at least one dot joined. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared (by clearPattern, a cancelled touch or a lift with no dot). */
    void onCleared();
}
