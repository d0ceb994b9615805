/*
 * Describes one configurable tab, filled by Gson from the custom_tab object of the settings JSON:
 * each @SerializedName key fills the matching field, and the getters return those values
 * unchanged. Keys missing from the JSON leave the strings null and the flag false, and nothing
 * here checks the URL, icon or domain values.
 */
package com.solledex.wallasports.app_settings.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Walla! Tab element, which will display a dynamic URL.
 */
public class CustomTab {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * A primitive boolean, so a tab entry without feature_flag reads as false, the same as an
     * explicit false.
     */
    @SerializedName("feature_flag")
    @Expose
    private boolean featureFlag;
    
    @SerializedName("domain")
    @Expose
    private String domain;

    @SerializedName("item_domain")
    @Expose
    private String itemDomain;
    
    @SerializedName("media_zone")
    @Expose
    private String mediaZone;
    
    @SerializedName("screen_view_name")
    @Expose
    private String screenViewName;

    public boolean isFeatureFlag() {
        return featureFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getDomain() {
        return domain;
    }

    public String getItemDomain() {
        return itemDomain;
    }

    public String getMediaZone() {
        return mediaZone;
    }

    public String getScreenViewName() {
        return screenViewName;
    }
}
