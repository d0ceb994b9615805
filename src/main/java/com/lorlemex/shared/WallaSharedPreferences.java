/*
 * Process-wide wrapper over the private "userPrefs" SharedPreferences file, with typed get and set
 * helpers, Gson-based object storage and key removal. The first getInstance call, with either an
 * Application or a Context, creates the single instance. It also stores a device ID under
 * "uniqeId" if none is saved yet. Every write commits with apply(), which updates memory at once
 * and writes to disk in the background.
 */
package com.lorlemex.shared;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorlemex.helpers.GeneralUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class WallaSharedPreferences {

    public static final String ADDRESS_TESTER = "address_tester_v2";
    public static final String AD_TESTER = "ad_tester_v2";
    public static final String NOTIFICATIONS_REGISTERED_TOPIC_IDS = "notification_registered_topic_ids";

    /**
     * Shared by both getInstance overloads; whichever is called first decides the context, and
     * later arguments are ignored.
     */
    private static WallaSharedPreferences INSTANCE;
    private SharedPreferences mUserPrefs;


    private WallaSharedPreferences(Application app){
        mUserPrefs = app.getSharedPreferences("userPrefs", app.MODE_PRIVATE);

        // The ID is written only when absent, so later instances reuse the stored value for the
        // life of the preferences file.
        if (!mUserPrefs.contains("uniqeId")){
            String uniqId = GeneralUtils.getUniqueDeviceID(app);
            setPrefString("uniqeId",uniqId);
        }
    }

    private WallaSharedPreferences(Context context){
        mUserPrefs = context.getSharedPreferences("userPrefs", context.MODE_PRIVATE);

        if (!mUserPrefs.contains("uniqeId")){
            String uniqId = GeneralUtils.getUniqueDeviceID(context);
            setPrefString("uniqeId",uniqId);
        }
    }


    public static WallaSharedPreferences getInstance(Application app){
        if (INSTANCE == null){
            INSTANCE = new WallaSharedPreferences(app);
        }

        return INSTANCE;
    }

    public static WallaSharedPreferences getInstance(Context context){
        if (INSTANCE == null){
            INSTANCE = new WallaSharedPreferences(context);
        }

        return INSTANCE;
    }


    public void setPrefString(String key, String value){
        SharedPreferences.Editor editor = mUserPrefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getPrefString(String key, String def){
        return mUserPrefs.getString(key, def);
    }

    /**
     * Storing null through putString removes the key, so a second call returns def.
     */
    public String getPrefStringAndDelete(String key, String def){
        String value = mUserPrefs.getString(key, def);
        setPrefString(key, null);
        return value;
    }

    public boolean getPrefBoolAndDelete(String key, boolean def){
        Boolean value = mUserPrefs.getBoolean(key, def);
        // Writes false instead of removing the key, so a later call with def set to true still
        // returns false.
        setPrefBoolean(key,false);
        return value;
    }

    /**
     * value is unboxed for putInt, so passing null throws NullPointerException.
     */
    public void setPrefInt(String key, Integer value){
        SharedPreferences.Editor editor = mUserPrefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getPrefInt(String key, int def){
        return mUserPrefs.getInt(key, def);
    }

    /**
     * Stores a single long value in the preferences.
     */
    public void setPrefLong(String key, long value) {
        SharedPreferences.Editor editor = mUserPrefs.edit();
        editor.putLong(key, value);
        editor.apply();

    }

    /**
     * Fetches a single long value from the preferences.
     */
    public Long getPrefLong(String key, long value) {
        return mUserPrefs.getLong(key, value);

    }

    public void setPrefBoolean(String key, boolean value){
        SharedPreferences.Editor editor = mUserPrefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getPrefBoolean(String key, boolean value){
        return mUserPrefs.getBoolean(key, value);
    }

    /**
     * Stores obj as JSON text via Gson; getT must be given a Type that matches what was stored,
     * including generic parameters.
     */
    public <T> void setT(String key, T obj){
        SharedPreferences.Editor editor = mUserPrefs.edit();
        editor.putString(key, new Gson().toJson(obj));
        editor.apply();
    }

    public <T> T getT(String key, Type type, String defJsonString){
        // The default is JSON text, not an object; if the key is absent and defJsonString is null,
        // Gson returns null.
        String jstring = getPrefString(key, defJsonString);
        return new Gson().fromJson(jstring, type);
    }

    /**
     * Returns every stored key, including uniqeId and entries written by other classes such as the
     * cached settings.
     */
    public Map<String,?> getAllKeysMap(){
        return mUserPrefs.getAll();
    }

    public void removePref(String key){
        SharedPreferences.Editor editor = mUserPrefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * All removals go into one editor and one apply, so they land together; a null or empty list
     * does nothing.
     */
    public void removePref(ArrayList<String> keys){
        if (keys == null || keys.isEmpty())
            return;

        SharedPreferences.Editor editor = mUserPrefs.edit();
        for (String key : keys){
            editor.remove(key);
        }
        editor.apply();
    }
}
