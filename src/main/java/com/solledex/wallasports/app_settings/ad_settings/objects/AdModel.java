/*
 * Gson-mapped description of one ad slot: its type, space name, enabled flag, timeout and optional
 * list of sizes.
 */
package com.solledex.wallasports.app_settings.ad_settings.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdModel {

    @SerializedName("sizes")
    @Expose
    private ArrayList<AdSizeModel> adSizeModels = null;

    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    @SerializedName("space")
    @Expose
    private String space;

    @SerializedName("timeout")
    @Expose
    private int timeout;

    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }

    public String getSpace() {
        return space;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Negative timeouts are clamped, so -5 reads as 0.
     */
    public int getTimeout() {
        return timeout < 0 ? 0 : timeout;
    }

    /**
     * Null when the JSON entry has no sizes key, as with the sponsorship and interstitial entries
     * in the default settings; AdLayout then sets an empty size array.
     */
    public ArrayList<AdSizeModel> getAdSizeModels() {
        return adSizeModels;
    }
}
