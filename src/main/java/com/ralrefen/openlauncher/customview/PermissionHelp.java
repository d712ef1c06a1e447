/*
 * Shows the permission help layout as a full-screen window over other apps and removes it on a tap
 * or after five seconds. show picks the window type by API level, adds this view through the
 * WindowManager and schedules dismiss. dismiss hides the view and removes it, swallowing any
 * error, so a repeated call only hides it again.
 */
package com.ralrefen.openlauncher.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

@SuppressLint("WrongConstant")
public class PermissionHelp extends RelativeLayout {
    public PermissionHelp(Context context) {
        super(context);
        init();
    }

    public PermissionHelp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PermissionHelp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View v = RelativeLayout.inflate(getContext(), R.layout.view_permission_help, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, v);

        // A tap anywhere dismisses early; the timer set in show still runs later, and its
        // removeView error is swallowed.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        setVisibility(GONE);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            try {
                windowManager.removeView(this);
            } catch (Exception ignored) {
            }
        }
    }

    public void show() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }

        WindowManager.LayoutParams params;
        // API 26 and later need TYPE_APPLICATION_OVERLAY for windows over other apps; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        }

        // show must be called only while this view is not attached to a window; addView is not
        // wrapped in a try here.
        windowManager.addView(this, params);

        // 5000 ms after show, the overlay is removed even when nobody tapped it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 5000);
    }
}
