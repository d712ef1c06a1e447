/*
 * Gson model of an ad network's "key" object, mapping the JSON "appid", "thumbai" and "popup"
 * strings onto fields.
 */
package app.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdNetwork {

    @Expose
    @SerializedName("appid")
    public String appId;

    @Expose
    @SerializedName("thumbai")
    public String thumbnail;

    @Expose
    @SerializedName("popup")
    public String popup;
}
