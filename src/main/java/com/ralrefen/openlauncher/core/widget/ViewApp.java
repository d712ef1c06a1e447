/*
 * A plain View that carries only a string tag name, with a getter and a setter, and adds no
 * drawing or layout of its own.
 */
package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewApp extends View {

    public String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public ViewApp(Context context) {
        super(context);
    }


    public ViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewApp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
