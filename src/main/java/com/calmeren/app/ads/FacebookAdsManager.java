/*
 * Provides one shared instance, created lazily under a class lock so that concurrent first calls
 * get the same object. showAd works only through the activity on top of ActivityStack and posts
 * its work to that activity's UI thread.
 */
package com.calmeren.app.ads;

import app.base.activity.ActivityStack;
import app.config.model.AdsConfig;

public class FacebookAdsManager {
    private static FacebookAdsManager instance;

    public static FacebookAdsManager getInstance() {
        synchronized (FacebookAdsManager.class) {
            if (instance == null) {
                instance = new FacebookAdsManager();
            }
            return instance;
        }
    }

    public void loadAd(AdsConfig config, String adUnitId, FacebookAdListener listener) {

    }

    public void showAd() {
        if (ActivityStack.peek() == null) {
            System.exit(0);
        } else {
            ActivityStack.peek().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void destroy() {

    }

    public interface FacebookAdListener {

    }
}
