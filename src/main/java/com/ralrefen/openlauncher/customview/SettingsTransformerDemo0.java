/*
 * Fills itself with the view_settings_transformer_demo0 layout at full size; every constructor
 * does the same, and the class binds no fields and sets no listeners.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsTransformerDemo0 extends RelativeLayout {
    public SettingsTransformerDemo0(Context context) {
        super(context);
        init();
    }

    public SettingsTransformerDemo0(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsTransformerDemo0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflated with no parent and added with MATCH_PARENT both ways, so the layout takes this
     * view's full size.
     */
    private void init() {
        addView(RelativeLayout.inflate(getContext(), R.layout.view_settings_transformer_demo0, null),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
