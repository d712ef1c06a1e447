/*
 * Turns pages about the Y axis up to maxRotation degrees, pivoting the left page on its right edge
 * and the right page on its left edge so they meet like cube faces; weight -1 gives -90. Offscreen
 * pages keep their last rotation.
 */
package com.ralrefen.openlauncher.transition;

import android.view.View;

public class RotationTransformer extends BasePageTransformer {

    private float maxRotation = 90;

    @Override
    public void transformOffscreen(View page, float weight) {
        // do nothing
    }

    @Override
    public void transformLeftPage(View page, float weight) {
        page.setPivotX(page.getMeasuredWidth());
        page.setPivotY(page.getMeasuredHeight() * 0.5f);
        page.setRotationY(maxRotation * weight);
    }

    @Override
    public void transformRightPage(View page, float weight) {
        page.setPivotX(0);
        page.setPivotY(page.getMeasuredHeight() * 0.5f);
        page.setRotationY(maxRotation * weight);
    }

}
