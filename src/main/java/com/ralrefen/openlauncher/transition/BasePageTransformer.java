package com.ralrefen.openlauncher.transition;

import android.view.View;

import com.ralrefen.openlauncher.core.widget.SmoothViewPager;

/**
 * present is the page position relative to the current page: 0 is centered, and -1 or 1 is one
 * page away.
 */
public abstract class BasePageTransformer implements SmoothViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float present) {
        // Exactly 0 counts as a left page. NaN fails every comparison and ends up offscreen.
        if (present < -1.0F)
            this.transformOffscreen(view, present);
        else if (present <= 0.0F)  // [-1,0]
            this.transformLeftPage(view, present);
        else if (present <= 1.0F)  // (0,1]
            this.transformRightPage(view, present);
        else
            // (1,+Infinity)
            this.transformOffscreen(view, present);
    }

    /**
     * (-Inf,-1) or (1,+Inf)
     *
     * @param view   page
     * @param weight position outside [-1,1]
     */
    public abstract void transformOffscreen(View view, float weight);

    /**
     * negative [-1,0]
     *
     * @param view   page
     * @param weight negative
     */
    public abstract void transformLeftPage(View view, float weight);

    /**
     * positive (0,1]
     *
     * @param view   page
     * @param weight positive
     */
    public abstract void transformRightPage(View view, float weight);

}
