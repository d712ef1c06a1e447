/*
 * Gson model of the popup settings; AdsConfig.indexOfOpenCloseNetwork matches openCloseAdsNetwork
 * against ad types, and fields missing from the JSON keep Java defaults (0 or null).
 */
package app.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopupConfig {


    @Expose
    @SerializedName("time_start_show_popup")
    public long timeStartShowPopup;

    @Expose
    @SerializedName("offset_show_popup_uninstall")
    public long offsetShowPopupUninstall;

    @Expose
    @SerializedName("offset_time_show_popup")
    public long offsetTimeShowPopup;

    @Expose
    @SerializedName("open_app_show_popup")
    public int openAppShowPopup;

    @Expose
    @SerializedName("open_close_ads_network")
    public String openCloseAdsNetwork;

}
