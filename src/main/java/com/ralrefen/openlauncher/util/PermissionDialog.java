/*
 * Shows a modal dialog with two step images and OK/Cancel buttons, and reports the chosen button
 * through a PermissionCallback. The open dialog and the activity that showed it are held in static
 * fields, so at most one is tracked at a time. Each show first dismisses the tracked dialog. Both
 * the dismiss and the show are posted through runOnUiThread from the same thread, so the old
 * dialog is cancelled and cleared before the new one is assigned. Either button dismisses the
 * dialog before calling the callback.
 */
package com.ralrefen.openlauncher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class PermissionDialog {
    /**
     * The dialog currently tracked; null before the first show and after each dismiss.
     */
    public static AlertDialog dialog;
    /**
     * Set by showPermissionDialog and used by dismissDialog to reach the UI thread.
     */
    private static Activity activity;


    /**
     * Before any show, activity is null and the call ends in the empty catch without doing
     * anything. Otherwise the cancel runs on the UI thread, and the field is cleared even if
     * cancel throws.
     */
    public static void dismissDialog() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog = null;
                }
            });
        } catch (Exception e) {
        }

    }

    public static synchronized void showPermissionDialog(final Activity activity,
                                                         PermissionCallback callback, int postion) {
        synchronized (PermissionDialog.class) {
            try {
                // Stored before dismissDialog runs, so the old dialog is dismissed through this
                // activity's UI thread.
                PermissionDialog.activity = activity;
                dismissDialog();
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                // Back presses and outside touches don't close the dialog, so the user leaves it
                // only through a button, which runs the matching callback.
                builder.setCancelable(false);
                View view = inflater.inflate(R.layout.dialog_permission_layout, null);
                final ImageView imgStep1 = view.findViewById(R.id.dialog_permission_img_step_1);
                final ImageView imgStep2 = view.findViewById(R.id.dialog_permission_img_step_2);
                // Glide loads both step drawables asynchronously into their views.
                Glide.with(activity).load(R.drawable.dialog_permission_notification_step_1).into(imgStep1);
                Glide.with(activity).load(R.drawable.dialog_permission_notification_step_2).into(imgStep2);
                builder.setView(view);
                builder.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });

                builder.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
                // Posted after dismissDialog's runnable from the same thread, so the old dialog is
                // cleared first and that clearing cannot overwrite the new dialog.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog = builder.create();
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }
}
