package com.ralrefen.openlauncher.transition;

import android.view.View;

/**
 * The mirror of SlideDownTransformer: left pages move down and right pages move up.
 */
public class SlideUpTransformer extends BasePageTransformer {

    @Override
    public void transformOffscreen(View page, float weight) {
        // Resets so a reused view does not keep an old offset or alpha.
        page.setTranslationY(0);
        page.setAlpha(1);
    }

    /**
     * left page weight [-1,0]
     *
     * @param page   v
     * @param weight negative
     */
    @Override
    public void transformLeftPage(View page, float weight) {
        // At weight -0.5 the page moves down half its height and has alpha 0.5.
        page.setTranslationY(page.getHeight() * (-weight));
        page.setAlpha(1 + weight);
    }

    /**
     * right page weight (0,1]
     *
     * @param page   v
     * @param weight positive
     */
    @Override
    public void transformRightPage(View page, float weight) {
        page.setTranslationY(page.getHeight() * (-weight));
        page.setAlpha(1 - weight);
    }

}
