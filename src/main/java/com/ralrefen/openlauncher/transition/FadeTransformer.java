/*
 * Fades pages by distance from the center: alpha is 1 at weight 0, falls linearly to baseAlpha at
 * plus or minus 1, and is 0 offscreen; weight -0.5 gives 0.75.
 */
package com.ralrefen.openlauncher.transition;

import android.view.View;

public class FadeTransformer extends BasePageTransformer {

    private float baseAlpha = 0.5f;

    @Override
    public void transformOffscreen(View page, float weight) {
        page.setAlpha(0);
    }

    @Override
    public void transformLeftPage(View page, float weight) {
        page.setAlpha(baseAlpha + (1 - baseAlpha) * (1 + weight));
    }

    @Override
    public void transformRightPage(View page, float weight) {
        page.setAlpha(baseAlpha + (1 - baseAlpha) * (1 - weight));
    }

}
