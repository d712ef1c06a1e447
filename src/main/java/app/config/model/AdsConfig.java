/*
 * Gson root for the ads JSON: a "config" popup block plus an ordered "ads" list, with index-based
 * accessors over that list. Each getter returns "" instead of throwing when ValidationUtils
 * reports the list empty, when the index is at or past the list size, or when the entry has no key
 * object. The index and count methods return -1 in those cases. The two index finders locate an
 * entry by its type, so a caller can pass that index to the getters.
 */
package app.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.base.utils.ValidationUtils;

public class AdsConfig {

    @Expose
    @SerializedName("config")
    public PopupConfig config;

    @Expose
    @SerializedName("ads")
    public List<AdItem> ads = null;

    /**
     * Only this getter also maps an empty appId to ""; getThumbnail and getPopup return the stored
     * field as it is.
     */
    public String getAppId(int index) {
        if (ValidationUtils.isEmpty(ads)) {
            return "";
        }

        if (ads.size() <= index) {
            return "";
        }

        if (ValidationUtils.isEmpty(ads.get(index).key)) {
            return "";
        }

        return !ValidationUtils.isEmpty(ads.get(index).key.appId) ? ads.get(index).key.appId : "";
    }

    /**
     * Reads the entry found by indexOfIronSource, whose type must be exactly "ironsource" with the
     * same case; a -1 from that search becomes "".
     */
    public String getIronSourceAppId() {
        int index = indexOfIronSource();

        if (index == -1) {
            return "";
        }

        if (ValidationUtils.isEmpty(ads)) {
            return "";
        }

        if (ads.size() <= index) {
            return "";
        }

        if (ValidationUtils.isEmpty(ads.get(index).key)) {
            return "";
        }

        return ads.get(index).key.appId;
    }

    public String getThumbnail(int index) {
        if (ValidationUtils.isEmpty(ads)) {
            return "";
        }
        if (ads.size() <= index) {
            return "";
        }

        if (ValidationUtils.isEmpty(ads.get(index).key)) {
            return "";
        }

        return ads.get(index).key.thumbnail;
    }

    public String getPopup(int index) {
        if (ValidationUtils.isEmpty(ads)) {
            return "";
        }
        if (ads.size() <= index) {
            return "";
        }
        if (ValidationUtils.isEmpty(ads.get(index).key)) {
            return "";
        }
        return ads.get(index).key.popup;
    }

    public int indexOfIronSource() {
        if (ValidationUtils.isEmpty(ads)) {
            return -1;
        }

        for (int i = 0; i < ads.size(); i++) {
            if ("ironsource".equals(ads.get(i).type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matching ignores case and surrounding spaces, so a config value of " IronSource" finds the
     * type "ironsource". The first match wins, and -1 means there is no config, no list or no
     * match.
     */
    public int indexOfOpenCloseNetwork() {
        if (ValidationUtils.isEmpty(ads)
                || ValidationUtils.isEmpty(config)) {
            return -1;
        }

        for (int i = 0; i < ads.size(); i++) {
            if (ValidationUtils.isNotEmpty(config.openCloseAdsNetwork)
                    && ValidationUtils.isNotEmpty(ads.get(i).type)
                    && config.openCloseAdsNetwork.toLowerCase().trim().equals(ads.get(i).type.toLowerCase().trim())) {
                return i;
            }
        }
        return -1;
    }

    public String getType(int index) {
        if (ValidationUtils.isEmpty(ads)) {
            return "";
        }
        if (ads.size() <= index) {
            return "";
        }
        if (ValidationUtils.isEmpty(ads.get(index).type)) {
            return "";
        }
        return ads.get(index).type;
    }

    /**
     * Returns -1 rather than 0 when the list is absent or reported empty.
     */
    public int getAdCount() {
        if (ValidationUtils.isEmpty(ads)) {
            return -1;
        }
        return ads.size();
    }
}
