/*
 * Provides the app's settings object: a fixed set of public key-name constants, a static choice of
 * which settings file URL to load, and a one-call initializer. initialize() builds an instance
 * through the private constructor, which runs the WallaAppSettings constructor and then init(), in
 * that order. getSettingsUrl() is static and depends only on WallaSportsApplication's debug flag.
 */
package com.solledex.wallasports.utils;

import com.lorlemex.shared.WallaAppSettings;
import com.solledex.wallasports.WallaSportsApplication;

public class WallaSportsSettings extends WallaAppSettings {

	public static final String DEF_KEY_TERMS_OF_USE = "walla_disclaimer_url";
	public static final String DEF_KEY_PRIVACY_POLICY = "walla_privacy_url";
	public static final String DEF_KEY_FLASHES_URL = "sports_flashes_url";
	public static final String DEF_KEY_LIVE_GAMES_URL = "sports_live_games_url";
	public static final String DEF_KEY_STATISTICS_URL = "statistics_page_url";
	public static final String DEF_KEY_SPLASH_LOGO = "splash_logo_link";
	public static final String DEF_KEY_FEATURE_FLAG_CHROMECAST = "feature_flag_chromecast";
    public static final String DEF_KEY_FEATURE_FLAG_ANAGOG = "feature_flag_anagog";
	public static final String DEF_KEY_SPECIAL_NAV = "special_navigation";

	//live games card - settings
	public static final String DEF_KEY_LIVE_GAMES_HEADER_URL = "livegames_main_header_card";
	public static final String DEF_KEY_LIVE_GAMES_LAST_GAMES_URL = "livegames_last_games_card";
	public static final String DEF_KEY_LIVE_GAMES_PLAY_BY_PLAY_URL = "livegames_events_card";
	public static final String DEF_KEY_LIVE_GAMES_FORMATION_URL = "livegames_lineup_card";
	public static final String DEF_KEY_LIVE_GAMES_LEAGUE_URL = "livegames_table_card";
	public static final String DEF_KEY_LIVE_GAMES_TEAMS = "livegames_teams_card";
	public static final String DEF_KEY_LIVE_GAMES_HEADER_REFRESH_TIME = "livegames_header_refresh";
	public static final String DEF_KEY_LIVE_GAMES_PBP_REFRESH_TIME = "livegames_events_refresh";

	// broadcasts
    public static final String DEF_KEY__MAIL_SUPPORT = "mail_support";
    public static final String DEF_KEY__BROADCASTS_CHANNEL_IMAGE_BASE_URL = "broadcasts_channel_image_base_url";
    public static final String DEF_KEY__API_GAMES_BROADCAST = "api_games_broadcasts";


	// Creates the settings instance
	public static void initialize() {

		// The new instance is not assigned anywhere in this class, so calling initialize() matters
		// only for what the super() and init() chain does.
		new WallaSportsSettings();
	}

	// Debug builds read the test settings file
	public static String getSettingsUrl() {

		String url;

        // Needs WallaSportsApplication.getInstance() to be ready before this is called; the debug
        // choice is fetched over plain http, the other over https.
        url = WallaSportsApplication.getInstance().isDebug() ? "http://mobileapps.portal.example/appdata/public/Android/SportsApp/settings_test.json" :
                "https://mobileapps.portal.example/appdata/public/Android/SportsApp/settings_1.6.2.json";

		return url;
	}

	/**
	 * Private so that, from outside this class, initialize() is the only way to build an instance.
	 */
	private WallaSportsSettings() {

		super();

		// Initialize settings
		init();
	}

}
