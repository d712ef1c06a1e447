/*
 * Tilts pages in the screen plane about their bottom center by maxAngle times weight, using one
 * formula for both sides and resetting rotation to 0 offscreen.
 */
package com.ralrefen.openlauncher.transition;

import android.view.View;

public class TiltTransformer extends BasePageTransformer {

    private float maxAngle = 15.f;

    @Override
    public void transformOffscreen(View page, float weight) {
        // for weight < -1 | weight > 1
        page.setPivotX(page.getMeasuredWidth() * 0.5f);
        page.setPivotY(page.getMeasuredHeight());
        page.setRotation(0);
    }

    @Override
    public void transformLeftPage(View page, float weight) {
        // Weight 0.4 gives 6 degrees clockwise and weight -1 gives 15 degrees the other way.
        float angle = maxAngle * weight;
        page.setPivotX(page.getMeasuredWidth() * 0.5f);
        page.setPivotY(page.getMeasuredHeight());
        page.setRotation(angle);
    }

    @Override
    public void transformRightPage(View page, float weight) {
        transformLeftPage(page, weight);
    }

}
