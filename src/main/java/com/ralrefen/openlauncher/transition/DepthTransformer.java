/*
 * Gives a depth effect: the page leaving to the left keeps full size, opacity and position, while
 * the page on the right fades and shrinks toward minScale as its translation cancels the swipe, so
 * it seems to wait in place behind.
 */
package com.ralrefen.openlauncher.transition;

import android.view.View;

import androidx.core.view.ViewCompat;

public class DepthTransformer extends BasePageTransformer {

    private float minScale = 0.75f;

    @Override
    public void transformOffscreen(View page, float weight) {
        ViewCompat.setAlpha(page, 0);
    }

    @Override
    public void transformLeftPage(View page, float weight) {
        page.setAlpha(1);
        page.setTranslationX(0);
        page.setScaleX(1);
        page.setScaleY(1);
    }

    @Override
    public void transformRightPage(View page, float weight) {
        page.setAlpha(1 - weight);
        page.setTranslationX(-page.getWidth() * weight);
        // Scale runs from 1 at weight 0 to minScale at weight 1; at weight 0.5 it is 0.875, with
        // alpha 0.5 and translation minus half the width.
        float scaleFactor = minScale + (1 - minScale) * (1 - weight);
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
    }

}
