/*
 * Two-button message dialog whose title and message are set by setContent. Its yes and no taps go
 * to a StatusBarListener as onShow and onHide. The listener can be set through the public field or
 * through setDialogTextListener; with none set, the buttons do nothing. As in the other views,
 * focus changes reapply immersive flags while full screen is on.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class DialogText extends RelativeLayout {
    @BindView(R.id.dialog_text_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.dialog_text_tvNo)
    TextViewExt tvNo;
    @BindView(R.id.dialog_text_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.dialog_text_tvYes)
    TextViewExt tvYes;
    /**
     * Read on each tap, so replacing or nulling it takes effect from the next tap.
     */
    public StatusBarListener listener;

    public DialogText(Context context) {
        super(context);
        initView();
    }

    public DialogText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DialogText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.dialog_text, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, lp);
        ButterKnife.bind(this, view);

        tvYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored rather than failing.
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        tvNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHide();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            if (AppSettings.getInstance().isFullscreen())
                setSystemUiVisibility( SYSTEM_UI_FLAG_LOW_PROFILE
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_FULLSCREEN
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e) {
        }
    }

    /**
     * Works any time after construction, since every constructor binds the fields first; it
     * changes only the text, not visibility.
     */
    public void setContent(String title, String msg) {
        tvTitle.setText(title);
        tvMsg.setText(msg);
    }

    public void setDialogTextListener(StatusBarListener listener) {
        this.listener = listener;
    }
}
