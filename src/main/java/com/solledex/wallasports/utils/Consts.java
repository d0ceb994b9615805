/*
 * Gathers constants shared across the app: string keys under which values are stored or passed,
 * preference names, analytics labels and patterns with %s slots for String.format, onboarding
 * labels, weekday labels and settings for two outside services. Nothing here holds logic; a value
 * matters only in that the writer and the reader of a piece of data use the same constant. Many
 * fields are static but not final, so unlike the final ones they are not compile-time constants
 * and can be reassigned at run time.
 */
package com.solledex.wallasports.utils;

public class Consts {

    // Globals
    public static int MILLISEC_PER_MINUTE = 60 * 1000;
    public static String OPENED_FROM_NOTIFICATION = "OPENED_FROM_NOTIFICATION";

    public static final String WALLA_SESSION_KEY = "walla_session";

    // Keys
    public static String TRUE = "true";

    // Data Keys
    public static String MAIN = "main";
    /**
     * The stored text is "url", not the constant's name, so code must look values up through the
     * constant rather than through the name.
     */
    public static String SCHEME_URL = "url";
    public static String VERTICAL_ID = "vertical_id";
    public static String PROVIDER_ID = "provider_id";

    // Item Keys
    public static String ITEM_IS_BLOG = "item_is_blog";
    public static String ITEM_IS_LIVE = "item_live";
    public static String ITEM_IS_QUOTE = "item_is_quote";
    /**
     * Keys are case-sensitive and mix styles (Item_ID beside item_is_blog), so always use the
     * constant rather than retyping the text.
     */
    public static String ITEM_ID = "Item_ID";
    public static String PARENT_ID = "Parent_ID";
    public static String WRITER_ID = "Writer_ID";
    public static String TALKBACK_COUNT = "Item_talkback_count";
    public static String ITEM_TITLE = "Item_TITLE";
    public static String ITEM_SUBTITLE = "Item_SUBTITLE";
    public static String ITEM_WEB_URL = "Item_WEB_URL";
    public static String ITEM_IS_PLAYER = "item_player";
    public static String ITEM_PAGE = "itemPage";
    public static String ITEM_PATH = "itemPath";
    public static String ITEM_PARENT_ID = "item_parent_id";


    // Preference Keys
    public static final String PREF_SETTINGS_STR = "appSettingsStr";
    public static final String PREF_SAVED_VERSION = "savedversion";
    public static final String PREF_ITEM_FONT_SIZE = "itemFontSize";
    public static final String PREF_ADVERTISING_ID = "pref_key_advertising_id";
    public static final String PREF_MAIN_PAGE_TEMPLATES_STR = "mainpageTempplatesStr";

    // User Prefs
    public static final String WALLA_SPORTS_USER_PREFS = "userPrefs";
    public static final String COUNTDOWN_MESSENGER = "messenger";
    public static final String MILLISEC_COUNTER = "millis_counter";
    public static final String PREFS_ID = "uniqeId";

    // Analytics
    public static String ANALYTICS_UI_OPEN_FROM_PUSH = "fromPush_%s";
    /**
     * Three %s slots are filled in order: String.format with "a", "1", "2" yields
     * PlayVideo_a_itemID=1_mediaID=2, and passing too few arguments throws
     * MissingFormatArgumentException.
     */
    public static String ANALYTICS_UI_PLAY_VIDEO = "PlayVideo_%s_itemID=%s_mediaID=%s";
    public static String ANALYTICS_UI_PLAY_VIDEO_LIVE = "PlayVideo_Live_%s_itemID=%s";
    public static String ANALYTICS_UI_CASTING_VIDEO = "PlayVideo_cast_Android.sports_%s_itemID=%s_mediaID=%s";
    public static String ANALYTICS_CASTING_SESSION_ON = "casting_session_on";
    public static String ANALYTICS_CASTING_SESSION_OFF = "casting_session_off";
    public static String ANALYTICS_CATEGORY_COMMENTS_ITEM = "comments_item";
    /**
     * Formatting with "x", "5", "9" yields x_pathID=5_itemID=9.
     */
    public static String ANALYTICS_ITEM = "%s_pathID=%s_itemID=%s";
    public static String ANALYTICS_UI_SHARE_ITEM = "Share_%s_%s_itemID=%s";
    public static String ANALYTICS_UI_ACTION = "ui_action";
    public static String ANALYTICS_UI_SETTINGS_PUSH_PUSH_ON = "push_on";
    public static String ANALYTICS_UI_SETTINGS_PUSH_PUSH_OFF = "push_off";
    public static String ANALYTICS_UI_APPLICATION_LAUNCH = "AppLaunch";
    /**
     * A single slot: the argument 7 gives more_in_category=7.
     */
    public static String ANALYTICS_UI_MORE_IN_CATEGORY = "more_in_category=%s";
    public static String ANALYTICS_UI_SUPPORT_SEND = "contact_us";
    public static String ANALYTICS_UI_TEXT_SIZE = "TextSize";
    public static String ANALYTICS_UI_WALLA_NEWS = "Walla!NEWS";
    public static String ANALYTICS_LIVEGAMES_OPENALLGAMES_LABEL = "LiveGames_OpenAllGames";
    public static String ANALYTICS_LIVEGAMES_MORE_IN_LIVEGAMES_LABEL = "more_in_LiveGames";

    public static String ANALYTICS_MUNDIAL_ACTION = "mundial_menu_main";
    public static String ANALYTICS_MUNDIAL_MENU = "mundial_menu_inner";

    /**
     * Plain action names with no slots, used exactly as written.
     */
    public static String ANALYTICS_UI_ACTION_CLICK = "click";
    public static String ANALYTICS_UI_ACTION_OPEN = "open";
    public static String ANALYTICS_UI_ACTION_PULL = "pull_to_refresh";
    public static String ANALYTICS_UI_ACTION_SWIPE = "swipe";

    public static String ANALYTICS_FABICON = "fabicon";

    // Onboarding
    public static final String ONBOARD_SEEN = "onboard_seen";
    /**
     * The swipe labels below are capitalized (Right, Left) while the click labels are lowercase,
     * so compare against the constants, not retyped text.
     */
    public static final String ONBOARDING_SCREEN1 = "livegames_onboarding_screen1";
    public static final String ONBOARDING_SCREEN2 = "livegames_onboarding_screen2";
    public static final String ONBOARDING_SCREEN3 = "livegames_onboarding_screen3";
    public static final String ONBOARDING_VIEW_INTRO = "livegames_onboarding_intro";
    public static final String ONBOARDING_SEEN_COUNTER_KEY = "onboard_seen_counter";
    public static final String ONBOARDING_NEXT_CLICKED = "next";
    public static final String ONBOARDING_END_CLICKED = "end";
    public static final String ONBOARDING_SKIP_CLICKED = "skip";
    public static final String ONBOARDING_SWIPE_RIGHT = "Right";
    public static final String ONBOARDING_SWIPE_LEFT = "Left";


    // Days of the week
    public static final String[] DAY_OF_THE_WEEK = {"א׳", "ב׳", "ג׳", "ד׳", "ה׳", "ו׳", "ש׳"};

    // Outbrain related consts
    public static final String OUTBRAIN_API_KEY = "OUTBRAIN_API_KEY_PLACEHOLDER";
    public static final String OUTBRAIN_DEFAULT_DOMAIN_URL = "portal.example";
    /**
     * Puts the https scheme in front of a host passed as the only argument.
     */
    public static final String OUTBRAIN_DEFAULT_DOMAIN_URL_HTTPS_FORMAT = "https://%s";
    /**
     * Joins two parts around /category/, so "a" and "b" give a/category/b.
     */
    public static final String OUTBRAIN_DEFAULT_DOMAIN_URL_CATEGORY_FORMAT = "%s/category/%s";

    // Outbrain Widget Ids
    public static final String OUTBRAIN_WIDGET_ID_HOME_PAGE_MIDDLE = "SDK_12";
    public static final String OUTBRAIN_WIDGET_ID_SECTION_FRONT_MIDDLE = "SDK_10";
    public static final String OUTBRAIN_WIDGET_ID_SECTION_FRONT_SMART_FEED = "SDK_MAIN_8";
    public static final String OUTBRAIN_WIDGET_ID_SUB_SECTION_FRONT_SMART_FEED = "SDK_MAIN_10";
    public static final String OUTBRAIN_WIDGET_ID_HOME_PAGE_SMART_FEED = "SFD_MAIN_2";

    // Permutive specific consts
    public static final String PERMUTIVE_ANDROID_PUBLIC_API_KEY = "PERMUTIVE_API_KEY_PLACEHOLDER";
    public static final String PERMUTIVE_WORKSPACE_ID = "PERMUTIVE_WORKSPACE_ID_PLACEHOLDER";
    /**
     * Field names for the page-view event named further down; the three CLIENT_ entries hold short
     * names that carry no client prefix of their own.
     */
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_ARTICLE = "article";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_AUTHOR = "author";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_EDITOR_TAGS = "editortags";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_GEO_INFO = "geo_info";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_ISP_INFO = "isp_info";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_PUBLISHING_DATE = "publishingdate";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_PUBLISHER = "publisher";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_CATEGORY = "category";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_DAY_OF_WEEK = "dayofweek";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_CLIENT = "client";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_CLIENT_TITLE = "title";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_CLIENT_DESCRIPTION = "description";
    public static final String PERMUTIVE_EVENT_ARTICLE_KEY_CLIENT_DOMAIN = "domain";
    public static final String PERMUTIVE_EVENT_ARTICLE_EVENT_NAME_PAGE_VIEW = "Pageview";
    public static final String PERMUTIVE_EVENT_ARTICLE_VALUE_PUBLISHER = "walla";

}
