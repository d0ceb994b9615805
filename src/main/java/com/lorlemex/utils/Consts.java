/*
 * Shared string constants: preference file names and keys, analytics event names and values, and
 * an authority string with a base path. Fields marked final are fixed, while the others are plain
 * static fields that any code can reassign at runtime.
 */
package com.lorlemex.utils;

public class Consts {

    public static final String PREFS_ID = "uniqeId";

    /**
     * These analytics names are not final, so the compiler does not inline them, and callers read
     * whatever value the field holds at the moment of use.
     */
    public static String ANALYTICS_MORE_APPS                                              = "More_Apps";
    public static String ANALYTICS_UI_ACTION                                              = "ui_action";
    public static String ANALYTICS_UI_ACTION_CLICK                                        = "click";
    public static String ANALYTICS_UI_MORE_APPS_DOWNLOAD                                  = "MoreApps_Download";
    public static String ANALYTICS_UI_MORE_APPS_OPEN                                      = "MoreApps_Open";

    public final static String WALLA_USER_PREFS = "userPrefs";
    // KEY for prefs in the User settings.
    public static final String PREF_KEY_UNIQUE_DEVICE_ID = "unique_device_id_key";

    /**
     * The authority and the base path below are kept as separate strings and are joined by the
     * code that uses them.
     */
    public static final String CP_AUTHORITY = "com.solledex.api.provider.WallaNewsProvider";
    // CP URIs
    public static final String CP_USER_ID_BASE_PATH = "user_id";
    public static final String PREF_APP_VERSION = "appVersion";
    public static final String PREF_AD_SETTINGS_STR = "appAdSettingsStr";
    public static final String PREF_SAVED_VERSION = "savedversion";
    public static final String PREF_SETTINGS_STR = "appSettingsStr";

    public static String ANALYTICS_CASTING_SESSION_ON = "casting_session_on";
    public static String ANALYTICS_CASTING_SESSION_OFF = "casting_session_off";
    public static String FIRST_VIEW ="First_View";
    public static String MAIL_ID ="mail_id";
    public static final String SEGMENT_KEY_EVENT_PAGE_VIEW ="page_view";



}
