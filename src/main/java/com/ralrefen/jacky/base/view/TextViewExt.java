/*
 * Text view that sets one of the app's asset fonts when it is constructed. Constructors given
 * attributes first read the custom tve_fontStyle integer into fontStyle and recycle the
 * TypedArray, and only then call applyFont, so the attribute decides the face. The plain
 * constructor leaves fontStyle at 0 and gets the regular face. Faces come from the object returned
 * by the application's getDao().
 */
package com.ralrefen.jacky.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseApplication;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class TextViewExt extends AppCompatTextView {

    /**
     * Stays 0, meaning regular, when no attribute sets it.
     */
    private int fontStyle = 0;

    public TextViewExt(Context context) {
        super(context);

        applyFont();
    }

    public TextViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray sArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewExt);
            setAttributes(sArray);
            sArray.recycle();
        }
        applyFont();
    }

    public TextViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Passing defStyle lets a theme style supply tve_fontStyle as well as the XML
            // attributes.
            TypedArray sArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewExt, defStyle, 0);
            setAttributes(sArray);
            sArray.recycle();
        }
        applyFont();
    }

    // Picks the cached typeface matching the styled font value; unknown values fall back to bold
    private void applyFont() {

        // The application context must be a BaseApplication, or this cast throws
        // ClassCastException and construction fails.
        BaseApplication app = (BaseApplication) getContext().getApplicationContext();

        if (fontStyle == 0) {
            setTypeface(app.getDao().getRegular());
        } else if (fontStyle == 1) {
            setTypeface(app.getDao().getMedium());
        } else if (fontStyle == 2) {
            setTypeface(app.getDao().getThin());
        } else if (fontStyle == 3) {
            setTypeface(app.getDao().getLight());
        } else if (fontStyle == 5) {
            // 5 gives regular, the same as 0. A value such as 4 matches no branch and gets bold.
            setTypeface(app.getDao().getRegular());
        } else if (fontStyle == 6) {
            setTypeface(app.getDao().getRegularItalic());
        } else if (fontStyle == 11) {
            setTypeface(app.getDao().getMediumItalic());
        } else if (fontStyle == 55) {
            setTypeface(app.getDao().getBoldItalic());
        } else {
            setTypeface(app.getDao().getBold());
        }

    }

    private void setAttributes(TypedArray sArray) {

        // The value is overwritten only when the attribute is present, so its absence keeps 0.
        if (sArray.hasValue(R.styleable.TextViewExt_tve_fontStyle)) {
            fontStyle = sArray.getInt(R.styleable.TextViewExt_tve_fontStyle, 0);
        }

    }

}
