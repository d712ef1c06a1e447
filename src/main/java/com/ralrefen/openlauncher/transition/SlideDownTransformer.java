package com.ralrefen.openlauncher.transition;

import android.view.View;

/**
 * Left pages move up and right pages move down, each fading as it goes.
 */
public class SlideDownTransformer extends BasePageTransformer {


    @Override
    public void transformOffscreen(View page, float weight) {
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
        // At weight -0.5 the page moves up half its height and has alpha 0.5.
        page.setTranslationY(page.getHeight() * weight);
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
        page.setTranslationY(page.getHeight() * weight);
        page.setAlpha(1 - weight);
    }

}
