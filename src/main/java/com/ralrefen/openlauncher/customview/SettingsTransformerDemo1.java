/*
 * Inflates the settings transformer demo layout into this RelativeLayout and binds annotated
 * members against it; each constructor finishes in initView, so the child exists as soon as the
 * view is built.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsTransformerDemo1 extends RelativeLayout {

    public SettingsTransformerDemo1(Context context) {
        super(context);
        initView();
    }

    /**
     * The layout is inflated with a null root, so its own root parameters are dropped, and addView
     * supplies MATCH_PARENT in both directions instead.
     */
    private void initView() {
        View v = inflate(getContext(), R.layout.view_settings_transformer_demo1, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, v);
    }

    public SettingsTransformerDemo1(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public SettingsTransformerDemo1(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }
}
