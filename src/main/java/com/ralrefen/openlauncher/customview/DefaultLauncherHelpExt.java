/*
 * Shows a three-step help card whose texts can be swapped for one of three sets, and starts
 * OverlayService with its remove-all-ext action when tapped. Construction inflates and binds the
 * views; after that, setUp(style) may rewrite the step texts. The focus handler reapplies
 * immersive flags while full screen is on.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class DefaultLauncherHelpExt extends RelativeLayout {
    @BindView(R.id.view_default_help1_tv1)
    TextViewExt tvStep1;
    @BindView(R.id.view_default_help1_tv2)
    TextViewExt tvStep2;
    @BindView(R.id.view_default_help1_tv3)
    TextViewExt tvStep3;

    public DefaultLauncherHelpExt(Context context) {
        super(context);
        initView();
    }

    public DefaultLauncherHelpExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultLauncherHelpExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent and added at full width and content height, with no margins,
        // unlike DefaultLauncherHelp.
        View view = inflate(getContext(), R.layout.view_default_launcher_help_ext, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, lp);
        // Until this line runs the three step fields are null, so binding must come before any
        // setUp call.
        ButterKnife.bind(this, view);

        // The listener sits on this outer layout, so a tap reaches it only where no clickable
        // child takes the tap first.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iService = new Intent(getContext(), OverlayService.class);
                iService.setAction(OverlayService.actionRemoveAllExt);
                getContext().startService(iService);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            // Any exception from the settings lookup or the flag call is dropped, and the flags
            // are never cleared here when full screen is off.
            if (AppSettings.getInstance().isFullscreen())
                setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_FULLSCREEN
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e) {
        }
    }

    /**
     * style picks the text set. 1 replaces only step 2; 2 rewrites steps 1 and 2 and hides step 3;
     * 3 rewrites all three. Any other value leaves the layout's texts as they are. Call this after
     * construction, because the views are bound there. A later call does not show again a step 3
     * hidden by style 2.
     */
    public void setUp(int style) {
        if (style == 1) {
            // replace swaps every occurrence of the literal token xxxxxx for the app name, and a
            // string without the token passes through unchanged; for example, "Choose xxxxxx"
            // becomes "Choose " followed by the app name.
            tvStep2.setText(getContext().getString(R.string.request_default_1_step2).replace("xxxxxx", getContext().getString(R.string.app_name)));
        } else if (style == 2) {
            tvStep1.setText(getContext().getString(R.string.request_default_2_step1).replace("xxxxxx", getContext().getString(R.string.app_name)));
            tvStep2.setText(getContext().getString(R.string.request_default_2_step2));
            // GONE frees step 3's space as well as hiding it, so the card lays out as two steps.
            tvStep3.setVisibility(GONE);
        } else if (style == 3) {
            tvStep1.setText(getContext().getString(R.string.accessibility_enable_step1).replace("xxxxxx", getContext().getString(R.string.app_name)));
            tvStep2.setText(getContext().getString(R.string.accessibility_enable_step2).replace("xxxxxx", getContext().getString(R.string.app_name)));
            // Step 3 text is used as written, with no app-name replacement, unlike steps 1 and 2.
            tvStep3.setText(getContext().getString(R.string.accessibility_enable_step3));
        }
    }
}
