/*
 * Bundled JSON in the AdSettings shape, parsed by AdSettingsManager.load whenever nothing is
 * stored. It lists eight ads, all enabled except Exit_Sponsership. The king, floating,
 * kidum_strip, livegames_branding_strip and logo entries carry size lists, while sponsorship,
 * Exit_Sponsership and interstitial have none. There is no entry for native_feed or
 * native_comment, so with these defaults getAdByTypeOrNull returns null for those types.
 */
package com.solledex.wallasports.app_settings.ad_settings.objects;

public class DefaultAdSettings {
    public static final String DEFAULT_AD_SETTINGS_STRING = "{\"ads\":[{\"enabled\":true,\"space\":\"sponsorship_mobile_app\",\"timeout\":5,\"type\":\"sponsorship\"},{\"enabled\":false,\"space\":\"Exit_Sponsership\",\"timeout\":0,\"type\":\"Exit_Sponsership\"},{\"enabled\":true,\"space\":\"interstitial_mobile_app\",\"timeout\":0,\"type\":\"interstitial\"},{\"sizes\":[{\"dfpSize\":\"fluid\",\"height\":170,\"width\":320},{\"dfpSize\":\"fluid\",\"height\":50,\"width\":320},{\"dfpSize\":\"fluid\",\"height\":180,\"width\":320}],\"enabled\":true,\"space\":\"top_mobile_app\",\"timeout\":0,\"type\":\"king\"},{\"sizes\":[{\"dfpSize\":\"fluid\",\"height\":0,\"width\":320},{\"dfpSize\":\"fluid\",\"height\":50,\"width\":320},{\"dfpSize\":\"fluid\",\"height\":50,\"width\":375}],\"enabled\":true,\"space\":\"floating_mobile_app\",\"timeout\":0,\"type\":\"floating\"},{\"sizes\":[{\"dfpSize\":\"fluid\",\"height\":0,\"width\":320},{\"dfpSize\":\"fluid\",\"height\":50,\"width\":320}],\"enabled\":true,\"space\":\"kidum_strip_mobile_app\",\"timeout\":0,\"type\":\"kidum_strip\"},{\"sizes\":[{\"dfpSize\":\"fluid\",\"height\":45,\"width\":63}],\"enabled\":true,\"space\":\"livegames_branding_strip_mobile_app\",\"timeout\":0,\"type\":\"livegames_branding_strip\"},{\"sizes\":[{\"dfpSize\":\"fluid\",\"height\":28,\"width\":67}],\"enabled\":true,\"space\":\"logo_mobile_app\",\"timeout\":0,\"type\":\"logo\"}],\"baseAdUnit\":\"/00000000/wallasport/\"}";
}
