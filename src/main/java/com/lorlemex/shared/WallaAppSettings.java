/*
 * Singleton that loads the app's remote configuration into memory and answers lookups by key. The
 * configuration is a flat JSON object of mostly string settings. init must run first: it binds the
 * singleton, builds the Volley queue and drops the cached settings after an app upgrade.
 * fetchSettings downloads the JSON and caches it in shared preferences under appSettingsStr when
 * it parses. If the download or parse fails, the cached copy, or else the bundled
 * settings-default.json asset, is parsed instead. parseDataSettings routes a few array-valued keys
 * into separate collections and applies per-device overrides. getSettingString reloads local data
 * and retries before restarting the app when a key is missing.
 */
package com.lorlemex.shared;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.security.ProviderInstaller;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallaAppSettings{

    /**
     * Keys of the settings JSON. Most are plain string entries read through getSettingString; the
     * array and object keys are handled separately by parseDataSettings.
     */
    public static final String DEF_KEY__MAIL_URL = "mail_main_url";
    public static final String DEF_KEY__MAIL_ILOGIN = "api_mail_ilogin";
    public static final String DEF_KEY__MAIL_FRIENDS = "mail_friends_prefix";
    public static final String DEF_KEY__MAIL_OLD = "mail_old_prefix";
    public static final String DEF_KEY__PUSH_API_PUSH_TOKEN = "api_push_token";
    public static final String DEF_KEY__QUOTE_WEBVIEW_URL = "quote_webview_url";
    public static final String DEF_KEY__ARTICLE_WEBVIEW_URL = "article_webview_url";
    public static final String DEF_KEY__ARTICLE_MINI_ITEM = "mini_item";
    public static final String DEF_KEY__WRITER_WEBVIEW_URL = "writer_webview_url";
    public static final String DEF_KEY__BLOG_WEBVIEW_URL = "blog_webview_url";
    public static final String DEF_KEY__BASE_MEDIA_URL = "base_media_url";
    public static final String DEF_KEY__API_VERTICAL = "api_vertical";
    public static final String DEF_KEY__API_SUBVERTICAL = "api_subvertical";
    public static final String DEF_KEY__API_MAIN = "api_main";
    public static final String DEF_KEY__API_VERTICAL_LIST = "api_vertical_list";
    public static final String DEF_KEY__VERTICAL_TEMPLATE_URL = "api_vertical_template_url";
    public static final String DEF_KEY__GET_APPS_URL = "get_apps_url";
    public static final String DEF_KEY__TABOOLA_IMPRESSION_URL = "taboola_impression_url";
    public static final String DEF_KEY__TABOOLA_PRIVACY_URL = "taboola_privacy_url";
    public static final String DEF_KEY__TEST_DEVICES = "test_devices";
    public static final String DEF_KEY__TEST_DEVICES_SETTINGS = "test_devices_settings";
    public static final String DEF_KEY__BASE_MEDIA_ZONE_ADUNIT = "base_media_zone_adunit";
    public static final String DEF_KEY__VERTICALS_ADS_ENAMES = "verticals_ads_enames";
    public static final String DEF_KEY__DFP_VIDEO_ADS_URL = "dfp_google_video_ads_url";
    public static final String DEF_KEY__FLVPL_LIVE = "flvpl_live";
    public static final String DEF_KEY__FLVPL = "flvpl";
    public static final String DEF_KEY__LIVEGAME_GAMES = "api_livegames";
    public static final String DEF_KEY__LIVEGAME_GAMES_TYPES = "api_livegames_game_types";
    public static final String DEF_KEY_BASE_MAGAZINE_URL = "base_media_url_magazin";
    public static final String DEF_KEY__VERTICAL_MAIN_ITEMS_LIMIT = "vertical_main_items_limit";
    public static final String DEF_KEY__YORAM_VERTICAL_URL = "yoram_vertical_url";

    public static final String DEF_KEY_IS_FORCE_UPDATE = "force_update";
    public static final String DEF_KEY_FORCE_UPDTE_URL = "force_update_url";

    public static final String DEF_KEY_MAIL_INTERNAL_REQUEST_WEBVIEW = "mail_internal_request_webview";
    public static final String DEF_KEY_MAIL_DOWNLOAD_FILES_PREFIX = "mail_download_files_prefix";

    public static final String DEF_KEY_MAIL_COUNT_URL = "mail_count_url";
    public static final String DEF_KEY__API_SUPPORT_MAIL = "api_mail_support";
    public static final String DEF_KEY_ARTICLE_URL_SUFFIX = "article_url_suffix";


    /* Feature Flags */
    public static final String DEF_KEY__FEATURE_FLAG_FUSION = "feature_flag_fusion";
    public static final String DEF_KEY__FEATURE_FLAG_OUT_BRAIN = "feature_flag_outbrain";
    public static final String DEF_KEY__FEATURE_FLAG_TABOOLA = "feature_flag_taboola";
    public static final String DEF_KEY_FEATURE_ONBOARDING = "feature_flag_onboarding_livegames";
    public static final String DEF_KEY_FESTURE_FLAG_CHROMECAST = "feature_flag_chromecast";



    /* Fab Settings Icons */
    public static final String DEF_KEY__FAB_ICON = "fab_icon";
    public static final String DEF_KEY__FAB_ICON_CLICK_URL =  "fab_icon_click_url";
    public static final String DEF_KEY__FAB_ICON_IMAGE_URL = "fab_icon_image_url";
    public static final String DEF_KEY__FAB_ICON_HEADER_URL = "fab_icon_header_url";
    public static final String DEF_KEY__FAB_ICON_SHOW_HEADER = "fab_icon_header_show";
    public static final String DEF_KEY__FAB_ICON_HEADER_COLOR = "fab_icon_header_color";





    /**
     * Created eagerly, but init replaces it with the instance init is called on, and clearSettings
     * sets it to null.
     */
    protected static WallaAppSettings INSTANCE = new WallaAppSettings();
    /**
     * Flat key-to-string view of the settings. It is created in init or lazily in
     * parseSavedDataSettings, so lookups before either of those see null.
     */
    private HashMap<String, String> mSettingsData;
    private ArrayList<String> mInternalRequestsWebView = new ArrayList<>();
    private ArrayList<String> mDownloadFilesPrefix = new ArrayList();
    private ArrayList<String> mTestDevices = new ArrayList<>();
    /**
     * LinkedHashMap keeps the array order of verticals_ads_enames for callers that iterate it.
     */
    private LinkedHashMap<String,String> mVerticalsAdsEnames = new LinkedHashMap<>();
    /**
     * Per-key overrides, applied only when this device's ID appears in mTestDevices.
     */
    private JSONObject mTestDevicesSettings = null;
    private BaseMintApplication mApp;
    private RequestQueue mQueue;
    /**
     * Set after any local load attempt, successful or not; getSettingString reloads local data
     * while it is false.
     */
    private boolean mIsSettingsLoaded = false;
    private boolean mIsAdSettingsLoaded=false;



    /**
     * After clearSettings this builds a bare instance that has no mApp, queue or settings map
     * until init runs on it.
     */
    public static WallaAppSettings getInstance() {
        if (INSTANCE == null)
            INSTANCE = new WallaAppSettings();

        return INSTANCE;
    }

    /**
     * Order matters. mApp is needed by the queue and by checkPrefSettingsVersion, and the version
     * check must run before any cached settings are read so an upgraded app does not parse stale
     * JSON.
     */
    protected void init(){
        INSTANCE = this;
        mApp = BaseMintApplication.getInstance();
        mQueue = Volley.newRequestQueue(mApp.getApplicationContext());

        // On pre-Lollipop devices, Google Play services' ProviderInstaller is asked to update the
        // security provider used for TLS before any network call is made.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            updateAndroidSecurityProvider(mApp.getApplicationContext());
        }

        mSettingsData = new HashMap<>();
        checkPrefSettingsVersion();
    }

    public void fetchSettings(final IWallaAppSettingsListener listener, String url){
        // GET request with no body; Volley delivers both callbacks on the main thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Only JSON that parses completely is cached, so a bad response never
                        // overwrites the last good copy.
                        if (parseDataSettings(response)) {
                            mApp.getSharedPrefs().setPrefString("appSettingsStr", response.toString());
                        } else {
                            // A failed parse may leave part of the response already in the map;
                            // local data is then parsed on top of it.
                            parseSettingUsingLocalData();
                        }

                        setIsSettingsLoaded(true);
                        // The listener is called on success and on failure alike, so the caller
                        // cannot tell which source was used; it must not be null.
                        listener.onFinishedLoad();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                Logger.updateVisualLog(LogLevel.Error, "init", "WallaAppSettings.java: " + String.valueOf(error));
                Map<String,String> params = new HashMap<>();
                params.put("errorMessage", error.getMessage());

                Logger.lCapture("init", new Exception("init : WallaAppSettings.java -> " + String.valueOf(error)), params, 6);
                // parseSettingUsingLocalData sets the loaded flag, so this path also ends with the
                // settings marked as loaded.
                parseSettingUsingLocalData();
                listener.onFinishedLoad();
            }
        });

        // Add the request to the RequestQueue.
        mQueue.add(jsonObjectRequest);
    }

    // Installs an updated security provider on pre-Lollipop devices
    private void updateAndroidSecurityProvider(Context context) {
        try {
            // installIfNeeded runs synchronously; any failure is only logged and startup
            // continues.
            ProviderInstaller.installIfNeeded(context);
        } catch (Exception e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    private void checkPrefSettingsVersion(){
        // The -9999 default is below any real versionCode, so a first run also stores the version
        // and clears the cache. For example, with 41 stored and 42 installed, 42 is saved and
        // appSettingsStr is set to null.
        int version = mApp.getSharedPrefs().getPrefInt("appVersion", -9999);
        int curVersion;
        PackageInfo pInfo;

        try {
            pInfo = mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0);
            curVersion = pInfo.versionCode;

            // Reset preferences settings
            if (version < curVersion){
                mApp.getSharedPrefs().setPrefInt("appVersion", curVersion);
                // Storing null removes the key, so parseSettingUsingLocalData falls through to the
                // default asset until a new fetch succeeds.
                mApp.getSharedPrefs().setPrefString("appSettingsStr", null);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void parseSettingUsingLocalData(){
        String rawSettings;
        JSONObject jobj;


        // Invalid cached JSON throws and is replaced by the default asset; a false result from
        // parseDataSettings on the cached copy does not trigger that fallback.
        try{
            rawSettings = mApp.getSharedPrefs().getPrefString("appSettingsStr", null);
            // use app saved settings
            if (rawSettings != null){
                jobj = new JSONObject(rawSettings);
                parseDataSettings(jobj);
            }
            // use default settings file
            else{
                parseDataDefaultSettings();
            }
        }
        catch (Exception ex){
            parseDataDefaultSettings();
        }

        // Marked loaded even if the default asset also failed to parse. This is what stops
        // getSettingString from reloading before it checks for the key.
        setIsSettingsLoaded(true);
    }

    private void parseDataDefaultSettings(){
        String defaultSettings;
        JSONObject jobj;

        try{
            // Reads the bundled asset; any read or parse error is logged and the current settings
            // stay as they were.
            defaultSettings = GeneralUtils.loadFileStringFromAssets(mApp.getApplicationContext(), "settings-default.json");
            jobj = new JSONObject(defaultSettings);
            parseDataSettings(jobj);
        }
        catch (Exception ex){
            Logger.l(ex);
        }
    }

    /**
     * Safe to call before init: it fills in mApp and the map itself. Returns false when nothing is
     * cached or when the cached string is not valid JSON.
     */
    public boolean parseSavedDataSettings(){
        String rawSettings;
        JSONObject jobj;

        if (mApp == null)
            mApp = BaseMintApplication.getInstance();

        if (mSettingsData == null)
            mSettingsData = new HashMap<>();


        rawSettings = mApp.getSharedPrefs().getPrefString("appSettingsStr", null);
        if (rawSettings == null)
            return false;

        try {
            jobj = new JSONObject(rawSettings);
            return parseDataSettings(jobj);
        } catch (JSONException e) {
            return false;
        }
    }

    private boolean parseDataSettings(JSONObject jsonObj){
        Iterator<String> itS = jsonObj.keys();
        String key, deviceID;
        String value;
        try{
            while(itS.hasNext()){
                key = itS.next();
                // Array and object keys go to dedicated fields. Every other key is read with
                // getString, which turns numbers and booleans into their string form.
                if (key.equals(DEF_KEY__TEST_DEVICES)){
                    JSONArray jobjTestDevicesSettings = jsonObj.getJSONArray(DEF_KEY__TEST_DEVICES);
                    for (int i = 0; i < jobjTestDevicesSettings.length(); i++){
                        // Entries are appended to the existing list, which is not cleared between
                        // parses.
                        mTestDevices.add(jobjTestDevicesSettings.getString(i));
                    }
                }
                else if (key.equals(DEF_KEY__TEST_DEVICES_SETTINGS)){
                    mTestDevicesSettings = jsonObj.getJSONObject(DEF_KEY__TEST_DEVICES_SETTINGS);
                }
                else if (key.equals(DEF_KEY_MAIL_INTERNAL_REQUEST_WEBVIEW)){
                    JSONArray jobjTestDevicesSettings = jsonObj.getJSONArray(DEF_KEY_MAIL_INTERNAL_REQUEST_WEBVIEW);
                    for (int i = 0; i < jobjTestDevicesSettings.length(); i++){
                        mInternalRequestsWebView.add(jobjTestDevicesSettings.getString(i));
                    }
                }
                else if (key.equals(DEF_KEY_MAIL_DOWNLOAD_FILES_PREFIX)){
                    JSONArray jobjTestDevicesSettings = jsonObj.getJSONArray(DEF_KEY_MAIL_DOWNLOAD_FILES_PREFIX);
                    for (int i = 0; i < jobjTestDevicesSettings.length(); i++){
                        mDownloadFilesPrefix.add(jobjTestDevicesSettings.getString(i));
                    }
                }
                else if (key.equals(DEF_KEY__VERTICALS_ADS_ENAMES)){
                    String engName;
                    JSONArray jobjVerticalsAdsEnamesSettings = jsonObj.getJSONArray(DEF_KEY__VERTICALS_ADS_ENAMES);
                    for (int i = 0; i < jobjVerticalsAdsEnamesSettings.length(); i++){
                        // Each element is a one-entry object of the form {"name":"value"}; only
                        // its first key and that key's string value are kept.
                        JSONObject adjsonObj = jobjVerticalsAdsEnamesSettings.getJSONObject(i);
                        Iterator<String> itadS = adjsonObj.keys();
                        engName = itadS.next();

                        mVerticalsAdsEnames.put(engName,adjsonObj.getString(engName));
                    }
                }
                else{
                    value = jsonObj.getString(key);
                    mSettingsData.put(key, value);
                }
            }

            // Make Test device mode
            deviceID = GeneralUtils.getUniqueDeviceID(mApp);
            if (mTestDevicesSettings != null && mTestDevices.contains(deviceID)){
                Iterator<String> itoS = mTestDevicesSettings.keys();
                while(itoS.hasNext()){
                    key = itoS.next();

                    if (mSettingsData.containsKey(key))
                        mSettingsData.remove(key); // overwrite key value

                    mSettingsData.put(key, mTestDevicesSettings.getString(key));
                }
            }

            // Runs only after a full parse, so a failed parse leaves the previous timeout in
            // place.
            setBackgroundTimeout();
            return true;
        }
        catch (Exception ex){
            // Any JSON or type error ends up here, for example a string where an array is
            // expected. Keys stored before the error stay in mSettingsData.
            Logger.l(ex);
            return false;
        }
    }

    /**
     * Copies vertical_main_items_limit, parsed as an int, into the application's
     * mBackgroundTimeout. A missing, empty or non-numeric value leaves that field unchanged.
     */
    private void setBackgroundTimeout(){
        String val = "";
        if (mSettingsData.containsKey(DEF_KEY__VERTICAL_MAIN_ITEMS_LIMIT))
            val =  mSettingsData.get(DEF_KEY__VERTICAL_MAIN_ITEMS_LIMIT);

        if (val != null && !val.isEmpty()){
            try{
                BaseMintApplication app = (BaseMintApplication)BaseMintApplication.getInstance();
                app.mBackgroundTimeout = Integer.parseInt(val);
            }
            catch (NumberFormatException e){}
        }
    }

    /**
     * These getters return the live lists, so callers see later parses, and any change a caller
     * makes alters this object's state.
     */
    public ArrayList<String> getDownloadFilesPrefix() {
        return mDownloadFilesPrefix;
    }

    public ArrayList<String> getInternalRequestsWebView() {
        return mInternalRequestsWebView;
    }

    public String getSettingString(String key){
        return getSettingString(key,0);
    }

    /**
     * A missing key triggers a local reload and a recursive call with attemptsNumber plus one. For
     * a key absent from every source the count goes 0, reload, 1, reload, 2, reload, 3, and at 3
     * the app restarts and an empty string is returned. A key that is present returns on the first
     * call.
     */
    private String getSettingString(String key, int attemptsNumber) {
        if (attemptsNumber == 3) {
            BaseMintApplication.getInstance().restartApplication(new BaseMintApplication.RestartReason.MissingSettingParamRestartReason(key, attemptsNumber));
            return "";
        }

        // Settings not loaded yet: load from the cache or the asset first, counting that as one
        // attempt.
        if (!mIsSettingsLoaded) {
            parseSettingUsingLocalData();
            attemptsNumber++;
            return getSettingString(key, attemptsNumber);
        }

        try {

            if (mSettingsData != null && mSettingsData.containsKey(key)) {
                return mSettingsData.get(key);
            } else {
                parseSettingUsingLocalData();
                attemptsNumber++;
                return getSettingString(key, attemptsNumber);
            }
        } catch (NullPointerException e) {
            // Any NullPointerException raised during the lookup or reload restarts the application
            // with the current attempt count.
            BaseMintApplication.getInstance().restartApplication(new BaseMintApplication.RestartReason.MissingSettingParamRestartReason(key, attemptsNumber));
            return "";
        }
    }


    public LinkedHashMap<String,String> getVerticalsAdsEnames() {
        return  mVerticalsAdsEnames;
    }


    /**
     * Nulls the shared singleton, so getInstance builds a new, uninitialised object next time. The
     * flags are reset on this detached object, and the is*Loaded checks report false because
     * INSTANCE is null.
     */
    public void clearSettings(){
        this.INSTANCE = null;
        setIsSettingsLoaded(false);
        setIsAdSettingsLoaded(false);
    }

    public boolean isSettingsLoaded(){
        // Reads the flag from INSTANCE rather than from this object, so a reference kept after
        // clearSettings still reports false.
        return this.INSTANCE != null && this.INSTANCE.mIsSettingsLoaded;
    }
    public void setIsSettingsLoaded(boolean isSettingsLoaded) {
        mIsSettingsLoaded = isSettingsLoaded;
    }

    /**
     * An empty cached string counts as not found, whereas parseSavedDataSettings would try to
     * parse it.
     */
    public boolean isSavedSettingsFound(){
        String rawSettings;

        if (mApp == null)
            mApp = BaseMintApplication.getInstance();

        rawSettings = mApp.getSharedPrefs().getPrefString("appSettingsStr", null);
        return rawSettings != null && !rawSettings.isEmpty();
    }

    public boolean isAdSettingsLoaded() {
        // Uses the same INSTANCE check as isSettingsLoaded; within this class the flag is only set
        // and read.
        return this.INSTANCE != null && this.INSTANCE.mIsAdSettingsLoaded;
    }

    public void setIsAdSettingsLoaded(boolean isAdSettingsLoaded) {
        mIsAdSettingsLoaded=isAdSettingsLoaded;
    }

    public boolean isSavedAdSettingsFound(){
        String rawSettings;

        if (mApp == null)
            mApp = BaseMintApplication.getInstance();

        // Ad settings are cached under their own key, appAdSettingsStr, separate from
        // appSettingsStr.
        rawSettings = mApp.getSharedPrefs().getPrefString("appAdSettingsStr", null);
        return rawSettings != null && !rawSettings.isEmpty();
    }


}
