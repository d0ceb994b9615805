/*
 * Keeps one shared Settings object together with its JSON copy in SharedPreferences under
 * appSettingsStr. A caller subscribes to the Single from fetch and reports the result:
 * onFetchSuccess routes it through save, which updates both copies, and onFetchError installs an
 * empty Settings and logs. getSettings fills the in-memory copy lazily through load, falling back
 * to an empty Settings, and clear wipes the stored string and the singleton.
 */
package com.solledex.wallasports.app_settings.settings;

import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.base.BaseSettingsObject;
import com.solledex.wallasports.app_settings.base.ISettingsManager;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

/**
 * SettingsManager is responsible for the saving, loading, retrieving, and clearing
 * of the application settings. It fetches a Single from the NetworkCore and will
 * store it in a single location, SharedPreferences.
 *
 * This is a singleton class which overrides the ISettingsManager interface.
 */
public class SettingsManager implements ISettingsManager {

    private static SettingsManager instance;
    /**
     * Part of the release settings file name built in getSettingsUrl, so changing it points
     * release builds at a different file.
     */
    private static final String SETTINGS_VERSION = "1.9.9";
    private Settings settings;

    public static SettingsManager getInstance() {
        if (instance == null) {
            // Double-checked locking so that only one instance is created
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }

        return instance;
    }

    @Override
    public Single<Settings> fetch(String url) {
        return WallaSportsApplication.getInstance().mNetworkCore.getApiService().getSettings(url);
    }

    @Override
    public void onFetchSuccess(BaseSettingsObject result) {
        save(result);
    }

    @Override
    public void onFetchError(String message) {
        // A non-null empty Settings stops getSettings from calling load. After a failed fetch,
        // every getter returns null or false, apart from the two defaulting getters, even if an
        // older copy is stored.
        setSettings(new Settings());
        Logger.updateVisualLog(LogLevel.Error, "init" , "SettingsManager: " + message);
        Map<String, String> extraData = new HashMap<>();
        extraData.put("errorMessage" , message);
        Logger.lCapture("init", new Exception("init : SettingsManager"), extraData, 6);
    }

    @Override
    public void save(BaseSettingsObject value) {
        WallaSportsApplication app = WallaSportsApplication.getInstance();
        // Null, or any other BaseSettingsObject, takes this branch. It writes a null string to
        // storage and leaves the in-memory settings unchanged.
        if (!(value instanceof Settings)) {
            app.getSharedPrefs().setPrefString("appSettingsStr", null);
        } else {
            Settings settings = (Settings) value;
            setSettings(settings);
            String mSettingsStr = settings.toString();
            app.getSharedPrefs().setPrefString("appSettingsStr", mSettingsStr);
        }
    }

    @Override
    public boolean load() {
        WallaSportsApplication app = WallaSportsApplication.getInstance();
        String mSettingsStr = app.getSharedPrefs().getPrefString("appSettingsStr", null);
        if (mSettingsStr != null && !mSettingsStr.isEmpty()) {
            Settings settings = Settings.toSettings(mSettingsStr);
            setSettings(settings);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void clear() {
        save(null);
        // Dropping the singleton discards the in-memory settings. The next getInstance builds a
        // new manager that must reload from storage, where save(null) has just written a null
        // string.
        instance = null;
    }

    @Override
    public boolean isSavedSettingsFound() {
        WallaSportsApplication app = WallaSportsApplication.getInstance();
        String mSettingsStr = app.getSharedPrefs().getPrefString("appSettingsStr", null);
        return mSettingsStr != null && !mSettingsStr.isEmpty();
    }

    private void log(String msg) {}

    public static String getSettingsUrl() {
        WallaSportsApplication app = WallaSportsApplication.getInstance();
        // The wallasports.settings.url system property overrides both choices. Without it, debug
        // builds read the test file.
        return System.getProperty("wallasports.settings.url", app.isDebug() ? "https://mobileapps.example/appdata/public/Android/SportsApp/settings_test.json" :
                "https://mobileapps.example/appdata/public/Android/SportsApp/settings_" + SETTINGS_VERSION + ".json");
    }


    public Settings getSettings() {
        // Because of the short-circuit, load runs only when no settings are held. A successful
        // load has already set the field, so only a failed load creates an empty Settings.
        if (settings == null && !load()) {
            settings = new Settings();
        }

        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
