/*
 * Holds the ad configuration parsed from JSON: a base ad unit and a list of ad models looked up by
 * type. Gson converts it both ways. toString writes the JSON that AdSettingsManager stores, and
 * toAdSettings reads it back. The static TYPE constants are the type values searched for, and they
 * are not serialized, since Gson skips static fields.
 */
package com.solledex.wallasports.app_settings.ad_settings.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solledex.wallasports.app_settings.base.BaseSettingsObject;

import java.util.List;

public class AdSettings extends BaseSettingsObject {

    public static String TYPE_KING = "king";
    public static String TYPE_SPONSORSHIP = "sponsorship";
    public static String TYPE_LOGO = "logo";
    public static String TYPE_FLOATING = "floating";
    public static String TYPE_KIDUDM_STRIP = "kidum_strip";
    public static String TYPE_LIVE_GAMES_BRANDING_STRIP = "livegames_branding_strip";
    public static String TYPE_NATIVE_FEED = "native_feed";
    public static String TYPE_INTERSTITIAL = "interstitial";
    public static String TYPE_NATIVE_COMMENT = "native_comment";
    public static String TYPE_EXIT = "Exit_Sponsership";

    @SerializedName("baseAdUnit")
    @Expose
    private String baseAdUnit;

    @SerializedName("ads")
    @Expose
    private List<AdModel> adModels;

    /**
     * Get the base ad unit
     *
     * @return - Base Ad Unit
     */
    public String getBaseAdUnit() {
        return baseAdUnit;
    }

    public List<AdModel> getAdModels() {
        return adModels;
    }

    /**
     * Linear scan that returns the first model whose type equals the argument, so a later
     * duplicate type is never returned. It returns null for a null or empty list or when nothing
     * matches. With the default settings, king returns the entry whose space is top_mobile_app.
     */
    public AdModel getAdByTypeOrNull(String type) {
        if (adModels != null && adModels.size() > 0) {
            for (AdModel adModel : adModels) {
                if (adModel.getType().equals(type)) {
                    return adModel;
                }
            }
        }

        return null;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        String adSettingsStr = gson.toJson(this);
        return adSettingsStr;
    }

    public static AdSettings toAdSettings(String adSettingsStr) {
        Gson gson = new Gson();
        AdSettings adSettings = gson.fromJson(adSettingsStr, AdSettings.class);

        return adSettings;
    }
}
