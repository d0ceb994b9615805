package com.lorlemex.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorlemex.logger.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.UUID;

/**
 * Static helpers shared by the library and the apps.
 */
public class GeneralUtils {

    /**
     * File and key where WallaSharedPreferences keeps the device id.
     */
    private static final String PREFS_NAME = "userPrefs";
    private static final String PREF_UNIQUE_ID = "uniqeId";

    /**
     * Splits the query of a URL into a map. Only the text after the first '?' is read, or the
     * whole string when there is none. Pairs are split on '&' and then on the first '=', values
     * are kept as written (not decoded), pairs without '=' are skipped and a repeated key keeps
     * its last value. For example "walla://article?itemId=12&verticalId=3" gives
     * {itemId=12, verticalId=3}.
     */
    public static HashMap<String, String> paramsUrlSpliter(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }

        int queryStart = url.indexOf('?');
        String query = queryStart != -1 ? url.substring(queryStart + 1) : url;

        for (String pair : query.split("&")) {
            int equalsIndex = pair.indexOf('=');
            if (equalsIndex <= 0) {
                continue;
            }
            params.put(pair.substring(0, equalsIndex), pair.substring(equalsIndex + 1));
        }

        return params;
    }

    /**
     * Returns defaultValue when the key is missing or JSON null.
     */
    public static String getStringFromJSON(JSONObject json, String key, String defaultValue) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    /**
     * Returns defaultValue when the key is missing, JSON null or not a number.
     */
    public static int getIntFromJSON(JSONObject json, String key, int defaultValue) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        return json.optInt(key, defaultValue);
    }

    /**
     * Converts density-independent pixels to pixels with the system display density, so no
     * context is needed. The result is rounded.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The versionName of the app, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The id stored by WallaSharedPreferences when there is one. Otherwise the device's ANDROID_ID,
     * or a random UUID when that is missing, stored here so later calls return it;
     * WallaSharedPreferences stores the first value, so the id stays the same afterwards.
     */
    public static String getUniqueDeviceID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(PREF_UNIQUE_ID, null);
        if (deviceId != null && !deviceId.isEmpty()) {
            return deviceId;
        }

        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_UNIQUE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * Blocks while Play Services is asked, so it must not run on the main thread. Returns "" when
     * the id cannot be read.
     */
    public static String getUniqueAdvertisingID(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String advertisingId = adInfo.getId();
            return advertisingId != null ? advertisingId : "";
        } catch (Exception e) {
            Logger.l(e);
            return "";
        }
    }

    /**
     * True for a debuggable build, where the visual debug log is shown.
     */
    public static boolean isDebugDevice(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * False when there is no active network at all.
     */
    public static boolean isNetworkAvail(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Reads a whole asset file as UTF-8 text. Returns null when it cannot be read.
     */
    public static String loadFileStringFromAssets(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toString("UTF-8");
        } catch (Exception e) {
            Logger.l(e);
            return null;
        }
    }
}
