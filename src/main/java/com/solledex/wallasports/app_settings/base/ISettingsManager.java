package com.solledex.wallasports.app_settings.base;

import io.reactivex.Single;

/**
 * Interface for SettingsManager classes.
 * This interface offers methods needed to centralize
 * settings to a single class.
 *
 * @param <T> The type of the class inherited by BaseSettingsObject.
 */
public interface ISettingsManager<T extends BaseSettingsObject> {

    /**
     * A request to fetch the application's settings file.
     *
     * @param url The URL from which to fetch the settings file.
     * @return A Single to use for deserialization
     */
    Single<T> fetch(String url);

    /**
     * Method to be called upon successful request.
     *
     * @param result The object retreived from fetch
     */
    void onFetchSuccess(BaseSettingsObject result);

    /**
     * Method to be called upon error in fetch.
     *
     * @param message The message of the onError method,
     *                to be used for logging the issue.
     */
    void onFetchError(String message);

    /**
     * Saves the settings to disk (memory).
     */
    void save(BaseSettingsObject value);

    /**
     * Loads the settings from disk (memory).
     *
     * @return true for successful load.
     */
    boolean load();

    /**
     * Clears the settings.
     */
    void clear();

    /**
     * Is the saved settings file saved in memory
     *
     * @return true if a non-empty saved settings string is found, otherwise false.
     */
    boolean isSavedSettingsFound();

}
