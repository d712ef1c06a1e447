package com.calmeren.app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import app.base.util.Logger;
import app.base2.BaseApplication;
import app.core.base.utils.AnalyticsUtils;

/**
 * The ads session that starts when a config is ready: on release it logs how long the session
 * lasted and how many interstitials AnalyticsUtils counted in it.
 */
public class AdsStats {

    private final long startTime = System.currentTimeMillis();
    private final int startShows = countShows();

    private static int countShows() {
        SharedPreferences prefs = BaseApplication.getInstance()
                .getSharedPreferences(AnalyticsUtils.PREFS, Context.MODE_PRIVATE);
        int shows = 0;
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Integer) shows += (Integer) entry.getValue();
        }
        return shows;
    }

    public void release() {
        Logger.info("ads session " + (System.currentTimeMillis() - startTime) / 1000L + " s, shows: "
                + (countShows() - startShows));
    }
}
