/*
 * Squeezes pages horizontally toward the edge they share with the center page: scale X is 1 at
 * weight 0 and 0 at plus or minus 1, and offscreen pages keep their last values.
 */
package com.ralrefen.openlauncher.transition;

import android.view.View;

public class ZoomTransformer extends BasePageTransformer {

    @Override
    public void transformLeftPage(View page, float weight) {
        page.setPivotX(page.getWidth());// pivot at right edge
        page.setScaleX(1 + weight);
    }

    @Override
    public void transformRightPage(View page, float weight) {
        page.setPivotX(0);// pivot at left edge
        page.setScaleX(1 - weight);
    }

    @Override
    public void transformOffscreen(View page, float weight) {
        // do nothing
    }

}
