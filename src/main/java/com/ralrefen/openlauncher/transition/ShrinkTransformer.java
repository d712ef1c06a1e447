/*
 * Shrinks and fades pages near the center, clamping scale at minScale, while pulling each page
 * toward the center so the gap left by shrinking closes; offscreen pages turn fully transparent
 * when fading is on.
 */
package com.ralrefen.openlauncher.transition;

import android.view.View;

public class ShrinkTransformer extends BasePageTransformer {

    private float minScale = 0.85f;
    private float minAlpha = 0.65f;
    private boolean fadeEnabled = true;

    private void applyShrink(View view, float position) {
        int w = view.getWidth();
        int h = view.getHeight();
        // Scale stops falling at 0.85, reached once the position is 0.15 from center, so most of a
        // swipe runs at minimum scale.
        float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
        float vertMargin = h * (1 - scaleFactor) / 2;
        float horizMargin = w * (1 - scaleFactor) / 2;

        if (position < 0)
            view.setTranslationX(horizMargin - vertMargin / 2);
        else
            view.setTranslationX(-horizMargin + vertMargin / 2);

        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

        // Maps scale from [minScale, 1] onto alpha [minAlpha, 1]; at position 0.1 the scale is 0.9
        // and alpha is 0.65 + (0.05 / 0.15) × 0.35, about 0.77.
        if (fadeEnabled)
            view.setAlpha(minAlpha + (scaleFactor - minScale) /
                    (1 - minScale) * (1 - minAlpha));
    }

    @Override
    public void transformOffscreen(View page, float weight) {
        if (fadeEnabled)
            page.setAlpha(0.f);
    }

    @Override
    public void transformLeftPage(View page, float weight) {
        applyShrink(page, weight);
    }

    @Override
    public void transformRightPage(View page, float weight) {
        applyShrink(page, weight);
    }

}
