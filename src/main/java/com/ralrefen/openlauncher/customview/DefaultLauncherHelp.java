/*
 * Builds a help card from a layout resource, shows the app name in quotes inside it, and starts
 * OverlayService with its remove-all-ext action when the card is tapped. Every constructor runs
 * the same setup. On focus changes the view reapplies immersive full-screen flags when the app's
 * full-screen setting is on.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.util.AndroidUtils;

public class DefaultLauncherHelp extends RelativeLayout {
    @BindView(R.id.view_default_help_tvStep1)
    TextView tvStep1;
    @BindView(R.id.view_default_help_tvStep1_ext)
    TextView tvStep1Ext;
    @BindView(R.id.view_default_help_tvStep2)
    TextView tvStep2;

    public DefaultLauncherHelp(Context context) {
        super(context);
        initView();
    }

    public DefaultLauncherHelp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultLauncherHelp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout root's own layout parameters are ignored; the
        // parameters built next give full width, content height, and margins of 12 dp at the sides
        // and 36 dp on top.
        View view = inflate(getContext(), R.layout.view_default_launcher_help, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(AndroidUtils.dpToPx(getContext(), 12),
                AndroidUtils.dpToPx(getContext(), 36),
                AndroidUtils.dpToPx(getContext(), 12),
                0);
        addView(view, lp);
        // Binds through DefaultLauncherHelp_ViewBinding after addView, so the three fields are
        // non-null from here on; a missing id in the layout throws here.
        ButterKnife.bind(this, view);

        // For an app name of Launcher, the text becomes "Launcher" with the quote marks included.
        tvStep1Ext.setText("\"" + getContext().getString(R.string.app_name) + "\"");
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
            // Runs both when focus is gained and when it is lost. Flags are only ever added, never
            // cleared when the setting is off, and any exception is dropped, so a focus change
            // cannot fail.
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

}
