/*
 * Builds a full ad unit path by appending a space name to the base ad unit of the current ad
 * settings; a null space counts as empty, so the base alone is returned.
 */
package com.solledex.wallasports.app_settings.ad_settings;

public class AdUtils {

    public static final String MEDIA_ZONE_MAIN = "main/";
    public static final String MEDIA_ZONE_EXIT = "performance/Sekindo/";

    public static String getFullAdUnit(String space) {
        space = (space == null) ? "" : space;
        String baseAdUnit = AdSettingsManager.getInstance().getAdSettings().getBaseAdUnit();
        String fullAdUnit = String.format("%s%s", baseAdUnit, space);
        return fullAdUnit;
    }
}
