package com.ralrefen.jacky.base.tracking;

import android.content.Context;

import app.ads.config.storage.entity.CachedAdConfig;
import app.storage.ModuleInitializer;

/**
 * Copies the install referrer the receiver stored in the prefs into the first-run record, from
 * where the ads config request sends it.
 */
public class ReferrerTracker {

    public static void onReferrerReceived(Context context) {
        String referrer = PrefsHelper.getPref(context, "referrer");
        CachedAdConfig cached = ModuleInitializer.getInstance(context).getConfig();
        if (cached != null && referrer != null) {
            cached.referrer = referrer;
            ModuleInitializer.getInstance(context).updateConfig(cached);
        }
    }
}
