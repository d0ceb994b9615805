/*
 * Keeps one process-wide copy of the ad configuration and mirrors it in shared preferences as JSON
 * under the key appAdSettingsStr. fetch only returns the network request as a Single.
 * onFetchSuccess saves a fetched object and raises the loaded flag, while onFetchError installs an
 * empty AdSettings and lowers the flag. Reads go through getAdSettings, which calls load lazily
 * when nothing is held in memory. load prefers the stored JSON and falls back to the bundled
 * default.
 */
package com.solledex.wallasports.app_settings.ad_settings;

import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.app_settings.ad_settings.objects.DefaultAdSettings;
import com.solledex.wallasports.app_settings.base.BaseSettingsObject;
import com.solledex.wallasports.app_settings.base.ISettingsManager;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class AdSettingsManager implements ISettingsManager {

    /**
     * Created lazily by getInstance and dropped by clear, so the next getInstance builds a fresh
     * manager that holds no settings.
     */
    private static AdSettingsManager instance;
    private AdSettings adSettings;
    private boolean isAdSettingsLoaded;

    public static AdSettingsManager getInstance() {
        if (instance == null) {
            instance = new AdSettingsManager();
        }

        return instance;
    }

    private AdSettingsManager() {
    }

    @Override
    public Single<AdSettings> fetch(String url) {
        // Nothing is stored here; the result only reaches memory and storage once it is handed to
        // onFetchSuccess.
        return WallaSportsApplication.getInstance().mNetworkCore.getApiService().getAdSettings(url);
    }

    @Override
    public void onFetchSuccess(BaseSettingsObject settings) {
        save(settings);
        setAdSettingsLoaded(true);
    }

    @Override
    public void onFetchError(String msg) {
        // Because adSettings is now non-null, getAdSettings returns this empty object instead of
        // falling back to load.
        setAdSettings(new AdSettings());//Just make sure not to be null
        Logger.updateVisualLog(LogLevel.Error, "init", "AdSettingsManager: " + msg);
        Map<String, String> customKeys = new HashMap<>();
        customKeys.put("errorMessage", msg);
        //capture the error with custom keys
        Logger.lCapture("init", new Exception("init : AdSettingsManager"), customKeys, 6);
        setAdSettingsLoaded(false);
    }

    @Override
    public void save(BaseSettingsObject settings) {
        WallaSportsApplication appContext = WallaSportsApplication.getInstance();

        // instanceof is false for null as well, so save(null), as used by clear, removes the
        // stored JSON.
        if (!(settings instanceof AdSettings)) {
            appContext.getSharedPrefs().setPrefString("appAdSettingsStr", null);
            return;
        }

        AdSettings adSettings = (AdSettings) settings;
        setAdSettings(adSettings);
        // toString produces the Gson JSON that load later parses back with
        // AdSettings.toAdSettings.
        String adSettingsString = adSettings.toString();
        appContext.getSharedPrefs().setPrefString("appAdSettingsStr", adSettingsString);
    }

    @Override
    public boolean load() {
        WallaSportsApplication appContext = WallaSportsApplication.getInstance();
        String storage_str = appContext.getSharedPrefs().getPrefString("appAdSettingsStr", null);
        // An empty stored string is treated like a missing one, so the bundled default JSON is
        // parsed instead.
        if (storage_str == null || storage_str.isEmpty()) {
            storage_str = DefaultAdSettings.DEFAULT_AD_SETTINGS_STRING;
        }

        AdSettings adSettings = AdSettings.toAdSettings(storage_str);
        setAdSettings(adSettings);

        return true;
    }

    @Override
    public void clear() {
        save(null);
        instance = null;
        setAdSettingsLoaded(false);
    }

    @Override
    public boolean isSavedSettingsFound() {
        WallaSportsApplication appContext = WallaSportsApplication.getInstance();
        String storage_str = appContext.getSharedPrefs().getPrefString("appAdSettingsStr", null);
        return storage_str != null && !storage_str.isEmpty();
    }

    public AdSettings getAdSettings() {
        // The first read after startup or clear fills the field from storage or the default.
        if (this.adSettings == null) {
            load();
        }

        return adSettings;
    }

    public boolean isAdSettingsLoaded() {
        return isAdSettingsLoaded;
    }

    public void setAdSettings(AdSettings adSettings) {
        this.adSettings = adSettings;
    }

    public void setAdSettingsLoaded(boolean loaded) {
        this.isAdSettingsLoaded = loaded;
    }
}
