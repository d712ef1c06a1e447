// Stand-in for the PatternLockView widget library: a small 3x3 pattern-drawing view.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {

    private PatternLockUtils() {
    }

    /**
     * The pattern as the ids of its dots in drawing order, e.g. "0124" for the top row's first two
     * dots, then the centre, then the middle row's last dot. Ids are row * 3 + column, one digit
     * each on the 3x3 grid of the view. A null pattern gives "".
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            sb.append(dot.getId());
        }
        return sb.toString();
    }
}
