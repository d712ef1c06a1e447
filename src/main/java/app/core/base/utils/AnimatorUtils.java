package app.core.base.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Ready-made animators; the caller starts them.
 */
public class AnimatorUtils {

    private static final long DURATION = 800;

    /**
     * Moves the view's top edge (its y) from one position to another.
     */
    public static Animator translateY(View view, int from, int to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", from, to);
        animator.setDuration(DURATION);
        return animator;
    }
}
