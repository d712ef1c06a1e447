/*
 * Holds the optional look of a native ad template: backgrounds, typefaces, text colors and text
 * sizes for the primary, secondary, tertiary and call-to-action views. TemplateView.applyStyles
 * reads each getter and skips any value that is null or not above zero, so unset fields leave the
 * inflated layout as it is. The Builder writes into one instance, and only the main background has
 * a setter, so every other field keeps its default of null or zero.
 */
package com.calmeren.app.ads.nativetemplates;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class TemplateStyle {

    /**
     * Applied to the background container and all three text views before the per-line
     * backgrounds, which replace it on their own view.
     */
    private ColorDrawable backgroundColor;

    private ColorDrawable primaryBackground;

    private ColorDrawable secondaryBackground;

    private ColorDrawable tertiaryBackground;

    private ColorDrawable ctaBackground;

    private Typeface primaryTypeface;

    private Typeface secondaryTypeface;

    private Typeface tertiaryTypeface;

    private Typeface ctaTypeface;

    /**
     * Color int, 0 when unset. TemplateView applies the four text colors only when they are above
     * zero.
     */
    private int primaryTextColor;

    private int secondaryTextColor;

    private int tertiaryTextColor;

    private int ctaTextColor;

    /**
     * Passed to TextView.setTextSize, which reads the value as scaled pixels; 0 means unset.
     */
    private float primaryTextSize;

    private float secondaryTextSize;

    private float tertiaryTextSize;

    private float ctaTextSize;

    public ColorDrawable getCtaBackground() {
        return ctaBackground;
    }

    public float getCtaTextSize() {
        return ctaTextSize;
    }

    public Typeface getCtaTypeface() {
        return ctaTypeface;
    }

    public int getCtaTextColor() {
        return ctaTextColor;
    }

    public ColorDrawable getBackgroundColor() {
        return backgroundColor;
    }

    public ColorDrawable getPrimaryBackground() {
        return primaryBackground;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public ColorDrawable getSecondaryBackground() {
        return secondaryBackground;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public ColorDrawable getTertiaryBackground() {
        return tertiaryBackground;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public Typeface getTertiaryTypeface() {
        return tertiaryTypeface;
    }

    public int getTertiaryTextColor() {
        return tertiaryTextColor;
    }

    public static class Builder {
        /**
         * One instance per Builder. build returns that same object, so calling a with-method
         * afterwards changes a style that was already built.
         */
        private TemplateStyle style = new TemplateStyle();

        public Builder withMainBackgroundColor(final ColorDrawable backgroundColor) {
            style.backgroundColor = backgroundColor;
            return this;
        }


        public TemplateStyle build() {
            return style;
        }
    }

}
