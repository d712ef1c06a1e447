/*
 * Fills its parent with a prompt whose title carries the app name. On OK it calls
 * DefaultLauncherHelper.requestDefaultLauncher with true or false, chosen from getDefaultState.
 * Tapping the close icon or the dialog_request_default_all view starts OverlayService with its
 * remove-all-ext action, while taps on the card view run nothing. All listeners are attached once
 * in initView, right after the ButterKnife binding.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DefaultLauncherHelper;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class DialogRequestDefault extends RelativeLayout {

    @BindView(R.id.dialog_request_default_ivClose)
    ImageView ivClose;
    @BindView(R.id.dialog_request_default_tvOk)
    TextViewExt tvOk;
    @BindView(R.id.dialog_request_default_tvTitle)
    TextViewExt tvTitle;

    public DialogRequestDefault(Context context) {
        super(context);
        initView();
    }

    public DialogRequestDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DialogRequestDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.dialog_request_default, null);
        // Unlike the help cards, the inflated layout fills the parent in both directions.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, lp);
        ButterKnife.bind(this, view);
        // Every xxxxxx in the title string becomes the app name; a title without the token is
        // shown as it is.
        tvTitle.setText(getContext().getString(R.string.dialog_request_default_title).replace("xxxxxx", getContext().getString(R.string.app_name)));
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at tap time, not at construction, so it reflects any change
                // since the dialog appeared. Only states 1 and 2 lead to a call, passing true and
                // false; any other state makes the tap do nothing.
                int state = DefaultLauncherHelper.getDefaultState(getContext());
                if (state == 1) {
                    DefaultLauncherHelper.requestDefaultLauncher(getContext(), true);
                } else if (state == 2) {
                    DefaultLauncherHelper.requestDefaultLauncher(getContext(), false);
                }
            }
        });

        view.findViewById(R.id.dialog_request_default_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iService = new Intent(getContext(), OverlayService.class);
                iService.setAction(OverlayService.actionRemoveAllExt);
                getContext().startService(iService);
            }
        });
        // An empty listener still makes this view clickable, so it takes taps on itself and they
        // run no action; if it sits inside dialog_request_default_all, those taps do not reach the
        // remove-all listener.
        view.findViewById(R.id.dialog_request_default_cv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Same remove-all action as the outer view, so closing and tapping that view behave the
        // same.
        ivClose.setOnClickListener(new OnClickListener() {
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
            // Exceptions are dropped and flags are only ever added, as in the other views here.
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
