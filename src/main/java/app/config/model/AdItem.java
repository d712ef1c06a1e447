/*
 * Gson model of one ad entry: its JSON "type" string and its "key" object of network details.
 */
package app.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdItem {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("key")
    public AdNetwork key;
}
