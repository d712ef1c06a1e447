/*
 * Handles the install broadcast that carries a "referrer" extra. A non-empty value is stored in
 * preferences and then ReferrerTracker is told; any exception inside is caught and dropped.
 */
package com.ralrefen.jacky.base.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String referrer = intent.getStringExtra("referrer");
            if (!TextUtils.isEmpty(referrer)) {
                // Written first, so the value is already saved when the tracker is notified.
                PrefsHelper.putPref(context, "referrer", referrer);
                ReferrerTracker.onReferrerReceived(context);
            }
        } catch (Exception ex) {

        }
    }
}
