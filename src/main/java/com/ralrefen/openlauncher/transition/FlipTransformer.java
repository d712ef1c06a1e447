/*
 * Cancels the horizontal slide so each page stays centered while turning about its Y axis by 180
 * times weight, and hides a page once it passes a quarter turn so its back is not shown; offscreen
 * pages are left as they are.
 */
package com.ralrefen.openlauncher.transition;

import android.view.View;

public class FlipTransformer extends BasePageTransformer {

    @Override
    public void transformLeftPage(View page, float weight) {
        page.setTranslationX(-page.getWidth() * weight);
        page.setRotationY(180 * weight);
        page.setVisibility(weight > -0.5 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void transformRightPage(View page, float weight) {
        page.setTranslationX(-page.getWidth() * weight);
        page.setRotationY(180 * weight);
        // At weight 0.5 the rotation reaches 90 degrees and the check fails, so the page turns
        // invisible exactly edge-on.
        page.setVisibility(weight < 0.5 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void transformOffscreen(View page, float weight) {
        // do nothing
    }

}
