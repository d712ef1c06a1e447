package com.ralrefen.openlauncher.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.util.AndroidUtils;

/**
 * The "rate this app" prompt. Rate opens the app's store page; Later closes it. The prompt is
 * shown while enabled (the settings screen enables it on every resume), or always when the user
 * asked for it (force).
 */
public class RateHelper {

    private static boolean enabled = false;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void showRateDialog(final Activity activity, boolean force) {
        if (!force && !enabled) return;
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_msg)
                .setNegativeButton(R.string.rate_dialog_later, null)
                .setPositiveButton(R.string.rate_dialog_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AndroidUtils.openAppStore(activity, activity.getPackageName());
                    }
                })
                .show();
    }
}
