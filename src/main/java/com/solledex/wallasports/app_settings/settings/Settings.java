/*
 * Holds the app's remotely served configuration as a Gson-mapped object: each @SerializedName
 * string is the JSON key its field is filled from, so keys missing from the JSON leave strings
 * null, booleans false and nested objects null. Almost every getter returns its field unchanged,
 * but getAdSettingsUrl and getSponsorshipTimeoutSec substitute defaults for null or empty values.
 * toString and toSettings convert the whole object to and from a JSON string with a default Gson,
 * and SettingsManager uses them to keep the settings between runs.
 */
package com.solledex.wallasports.app_settings.settings;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solledex.wallasports.app_settings.base.BaseSettingsObject;

import java.util.List;

/**
 * Settings class contains structure of settings.json file and
 * some methods for converting JSON object to a String object and vice-a-versa.
 *
 * The settings.JSON file defines all of the configurations of the application,
 * in an over-the-air manner. By using this method, the app may adapt to server side
 * changes on the fly. Keep in mind that the string within annotations below must match the
 * strings that appear in the settings.JSON file. Changes in the settings file that are not
 * made here, will be ignored and irrelevant to the running of the app.
 */
public class Settings extends BaseSettingsObject {

    @SerializedName("analytics_id")
    @Expose
    private String analyticsId;

    @SerializedName("splash_logo_link")
    @Expose
    private String splashLogoLink;

    @SerializedName("api_main")
    @Expose
    private String apiMain;

    /**
     * Because the element type is Object, elements arrive in Gson's untyped forms: for a JSON
     * array [1, "a"] the list holds the Double 1.0 and the String "a", and JSON objects become
     * maps. An absent key leaves the list null rather than empty.
     */
    @SerializedName("test_devices")
    @Expose
    private List<Object> testDevices = null;

    /**
     * This maps onto a class with no fields, so any object under this key yields an empty
     * TestDevicesSettings. Only an absent or null entry leaves this field null.
     */
    @SerializedName("test_devices_settings")
    @Expose
    private TestDevicesSettings testDevicesSettings;

    /**
     * URL-like entries are plain strings, and no format check is made when they are parsed or
     * read.
     */
    @SerializedName("api_vertical")
    @Expose
    private String apiVertical;

    @SerializedName("api_vertical_template_url")
    @Expose
    private String apiVerticalTemplateUrl;

    @SerializedName("api_livegames")
    @Expose
    private String apiLivegames;

    @SerializedName("api_livegames_game_types")
    @Expose
    private String apiLivegamesGameTypes;

    @SerializedName("api_games_broadcasts")
    @Expose
    private String apiGamesBroadcasts;

    @SerializedName("broadcasts_channel_image_base_url")
    @Expose
    private String broadcastsChannelImageBaseUrl;

    @SerializedName("api_vertical_list")
    @Expose
    private String apiVerticalList;

    @SerializedName("api_subvertical")
    @Expose
    private String apiSubvertical;

    @SerializedName("special_navigation")
    @Expose
    private String specialNavigation;

    @SerializedName("sports_flashes_url")
    @Expose
    private String sportsFlashesUrl;

    @SerializedName("sports_live_games_url")
    @Expose
    private String sportsLiveGamesUrl;

    @SerializedName("livegames_main_header_card")
    @Expose
    private String livegamesMainHeaderCard;

    @SerializedName("livegames_lineup_card")
    @Expose
    private String livegamesLineupCard;

    @SerializedName("livegames_events_card")
    @Expose
    private String livegamesEventsCard;

    @SerializedName("livegames_teams_card")
    @Expose
    private String livegamesTeamsCard;

    /**
     * Refresh values are stored as strings as well, with no conversion or range check here.
     */
    @SerializedName("livegames_header_refresh")
    @Expose
    private String livegamesHeaderRefresh;

    @SerializedName("livegames_events_refresh")
    @Expose
    private String livegamesEventsRefresh;

    @SerializedName("livegames_last_games_card")
    @Expose
    private String livegamesLastGamesCard;

    @SerializedName("livegames_table_card")
    @Expose
    private String livegamesTableCard;

    @SerializedName("mini_item")
    @Expose
    private String miniItem;

    @SerializedName("walla_privacy_url")
    @Expose
    private String wallaPrivacyUrl;

    @SerializedName("walla_disclaimer_url")
    @Expose
    private String wallaDisclaimerUrl;
    
    @SerializedName("mail_support")
    @Expose
    private String mailSupport;

    @SerializedName("api_mail_support")
    @Expose
    private String apiMailSupport;

    @SerializedName("statistics_page_url")
    @Expose
    private String statisticsPageUrl;

    @SerializedName("article_webview_url")
    @Expose
    private String articleWebviewUrl;

    @SerializedName("writer_webview_url")
    @Expose
    private String writerWebviewUrl;

    /**
     * Kept as text exactly as the JSON gives it. This class does no numeric parsing, so a value
     * such as "abc" is returned unchanged by its getter.
     */
    @SerializedName("vertical_main_items_limit")
    @Expose
    private String verticalMainItemsLimit;

    @SerializedName("base_media_url")
    @Expose
    private String baseMediaUrl;

    @SerializedName("get_apps_url")
    @Expose
    private String getAppsUrl;

    @SerializedName("yoram_vertical_url")
    @Expose
    private String yoramVerticalUrl;

    @SerializedName("api_push_token")
    @Expose
    private String apiPushToken;

    @SerializedName("fusion_settings_url")
    @Expose
    private String fusionSettingsUrl;

    @SerializedName("fusion_base_url")
    @Expose
    private String fusionBaseUrl;

    @SerializedName("push_notification_test_devices")
    @Expose
    private String pushNotificationTestDevices;

    @SerializedName("flvpl")
    @Expose
    private String flvpl;

    @SerializedName("flvpl_live")
    @Expose
    private String flvplLive;

    /**
     * Feature flags are primitive booleans, so a flag missing from the JSON reads as false. It
     * cannot be told apart from an explicit false.
     */
    @SerializedName("feature_flag_chromecast")
    @Expose
    private boolean featureFlagChromecast;

    /**
     * The JSON key here is fab_icon, which differs from the field and getter names, so match on
     * the key string when comparing with the JSON file.
     */
    @SerializedName("fab_icon")
    @Expose
    private boolean featureFlagFabIcon;

    @SerializedName("fab_icon_image_url")
    @Expose
    private String fabIconImageUrl;

    @SerializedName("fab_icon_click_url")
    @Expose
    private String fabIconClickUrl;

    @SerializedName("fab_icon_header_show")
    @Expose
    private boolean featureFlagFabIconHeaderShow;

    @SerializedName("fab_icon_header_url")
    @Expose
    private String fabIconHeaderUrl;

    @SerializedName("fab_icon_header_color")
    @Expose
    private String fabIconHeaderColor;

    @SerializedName("base_media_zone_adunit")
    @Expose
    private String baseMediaZoneAdunit;

    /**
     * Read through getAdSettingsUrl, which replaces a null or empty value with a built-in address.
     */
    @SerializedName("ads_settings_url")
    @Expose
    private String adSettingsUrl;

    @SerializedName("dfp_google_video_ads_url")
    @Expose
    private String dfpGoogleVideoAdsUrl;

    /**
     * Like fab_icon, this flag's key lacks the feature_flag prefix that the field name carries.
     */
    @SerializedName("force_update")
    @Expose
    private boolean featureFlagForceUpdate;

    @SerializedName("force_update_url")
    @Expose
    private String forceUpdateUrl;

    @SerializedName("feature_flag_fusion")
    @Expose
    private boolean featureFlagFusion;

    @SerializedName("feature_flag_onboarding_livegames")
    @Expose
    private boolean featureFlagOnboardingLivegames;

    @SerializedName("feature_flag_idx_permutive")
    @Expose
    private boolean featureFlagIdxPermutive;

    @SerializedName("feature_flag_pager_swipe")
    @Expose
    private boolean featureFlagPagerSwipe;

    @SerializedName("blog_webview_url")
    @Expose
    private String blogWebviewUrl;

    @SerializedName("quote_webview_url")
    @Expose
    private String quoteWebviewUrl;

    /**
     * Stored as text. getSponsorshipTimeoutSec fills it from DEFAULT_SPONSORSHIP_TIMEOUT when the
     * JSON leaves it out or gives it empty.
     */
    @SerializedName("sponsorship_timeout_sec")
    @Expose
    private String sponsorshipTimeoutSec;

    @SerializedName("feature_flag_outbrain")
    @Expose
    private boolean featureFlagOutbrain;

    @SerializedName("item_tags_url")
    @Expose
    private String itemTagsUrl;

    /**
     * A nested object parsed with CustomTab's own key mapping. An absent custom_tab key leaves
     * this null, so getCustomTab then returns null rather than an empty tab.
     */
    @SerializedName("custom_tab")
    @Expose
    private CustomTab customTab;

    private final int DEFAULT_SPONSORSHIP_TIMEOUT = 3;

    public String getAnalyticsId() {
        return analyticsId;
    }

    public String getSplashLogoLink() {
        return splashLogoLink;
    }

    public String getApiVerticalTemplateUrl() {
        return apiVerticalTemplateUrl;
    }

    public String getApiLivegames() {
        return apiLivegames;
    }

    public String getApiLivegamesGameTypes() {
        return apiLivegamesGameTypes;
    }

    public String getApiGamesBroadcasts() {
        return apiGamesBroadcasts;
    }

    public String getBroadcastsChannelImageBaseUrl() {
        return broadcastsChannelImageBaseUrl;
    }

    public String getStatisticsPageUrl() {
        return statisticsPageUrl;
    }

    public String getArticleWebviewUrl() {
        return articleWebviewUrl;
    }

    public String getWriterWebviewUrl() {
        return writerWebviewUrl;
    }

    public String getMiniItem() {
        return miniItem;
    }

    public String getApiVerticalList() {
        return apiVerticalList;
    }

    public String getApiSubvertical() {
        return apiSubvertical;
    }

    public String getApiVertical() {
        return apiVertical;
    }

    public String getApiMain() {
        return apiMain;
    }

    public String getSportsFlashesUrl() {
        return sportsFlashesUrl;
    }

    public String getSportsLiveGamesUrl() {
        return sportsLiveGamesUrl;
    }

    public String getLivegamesMainHeaderCard() {
        return livegamesMainHeaderCard;
    }

    public String getLivegamesLineupCard() {
        return livegamesLineupCard;
    }

    public String getLivegamesEventsCard() {
        return livegamesEventsCard;
    }

    public String getLivegamesTableCard() {
        return livegamesTableCard;
    }

    public String getLivegamesLastGamesCard() {
        return livegamesLastGamesCard;
    }

    public String getLivegamesTeamsCard() {
        return livegamesTeamsCard;
    }

    public String getLivegamesHeaderRefresh() {
        return livegamesHeaderRefresh;
    }

    public String getLivegamesEventsRefresh() {
        return livegamesEventsRefresh;
    }

    public String getSpecialNavigation() {
        return specialNavigation;
    }

    public String getApiMailSupport() {
        return apiMailSupport;
    }

    public String getWallaPrivacyUrl() {
        return wallaPrivacyUrl;
    }

    public String getWallaDisclaimerUrl() {
        return wallaDisclaimerUrl;
    }

    public String getMailSupport() {
        return mailSupport;
    }

    public String getVerticalMainItemsLimit() {
        return verticalMainItemsLimit;
    }

    public String getBaseMediaUrl() {
        return baseMediaUrl;
    }

    public String getYoramVerticalUrl() {
        return yoramVerticalUrl;
    }

    public String getGetAppsUrl() {
        return getAppsUrl;
    }

    public String getApiPushToken() {
        return apiPushToken;
    }

    public String getFusionSettingsUrl() {
        return fusionSettingsUrl;
    }

    public String getFusionBaseUrl() {
        return fusionBaseUrl;
    }

    public String getPushNotificationTestDevices() {
        return pushNotificationTestDevices;
    }

    public String getFlvpl() {
        return flvpl;
    }

    public String getFlvplLive() {
        return flvplLive;
    }

    public boolean getFeatureFlagFabIcon() {
        return featureFlagFabIcon;
    }

    public String getFabIconImageUrl() {
        return fabIconImageUrl;
    }

    public String getFabIconClickUrl() {
        return fabIconClickUrl;
    }

    public String getFabIconHeaderUrl() {
        return fabIconHeaderUrl;
    }

    public String getFabIconHeaderColor() {
        return fabIconHeaderColor;
    }

    public boolean getFeatureFlagFabIconHeaderShow() {
        return featureFlagFabIconHeaderShow;
    }

    public boolean getFeatureFlagForceUpdate() {
        return featureFlagForceUpdate;
    }

    public String getForceUpdateUrl() {
        return forceUpdateUrl;
    }

    /**
     * Returns the held list itself, not a copy, so changes a caller makes to it are seen by later
     * readers of this Settings.
     */
    public List<Object> getTestDevices() {
        return testDevices;
    }

    public TestDevicesSettings getTestDevicesSettings() {
        return testDevicesSettings;
    }

    public String getBaseMediaZoneAdunit() {
        return baseMediaZoneAdunit;
    }

    public String getDfpGoogleVideoAdsUrl() {
        return dfpGoogleVideoAdsUrl;
    }

    public boolean getFeatureFlagFusion() {
        return featureFlagFusion;
    }

    public boolean getFeatureFlagOnboardingLivegames() {
        return featureFlagOnboardingLivegames;
    }

    public boolean getFeatureFlagChromecast() {
        return featureFlagChromecast;
    }

    public String getBlogWebviewUrl() {
        return blogWebviewUrl;
    }

    public String getQuoteWebviewUrl() {
        return quoteWebviewUrl;
    }

    /**
     * The default is returned on each call without being written back. adSettingsUrl therefore
     * stays null or empty, and toString never stores the fallback.
     */
    public String getAdSettingsUrl() {
        if (adSettingsUrl == null || adSettingsUrl.isEmpty()) {
            // Fall back to the default ads settings file without storing it
            return "https://mobileapps.example/appdata/public/Android/SportsApp/ads_settings.json";
        }
        return adSettingsUrl;
    }

    /**
     * Unlike getAdSettingsUrl, this getter writes its default into the field. With
     * sponsorshipTimeoutSec null, the first call stores "3" and returns it, and a later toString
     * includes "3" under sponsorship_timeout_sec.
     */
    public String getSponsorshipTimeoutSec() {
        if (sponsorshipTimeoutSec == null || sponsorshipTimeoutSec.isEmpty()) {
            sponsorshipTimeoutSec = String.valueOf(DEFAULT_SPONSORSHIP_TIMEOUT);
        }
        return sponsorshipTimeoutSec;
    }

    public boolean getFeatureFlagOutbrain() {
        return featureFlagOutbrain;
    }

    public String getItemTagsUrl() {
        return itemTagsUrl;
    }

    public boolean isFeatureFlagIdxPermutive() {
        return featureFlagIdxPermutive;
    }

    public boolean isFeatureFlagPagerSwipe() {
        return featureFlagPagerSwipe;
    }

    public CustomTab getCustomTab() {
        return customTab;
    }

    /**
     * Produces the JSON that SettingsManager stores. A default Gson omits null fields, so only
     * values that were present, or filled in later, appear in the string.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    static Settings toSettings(String value) {
        return new Gson().fromJson(value, Settings.class);
    }

}
