package com.lorlemex.shared;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlemex.fusionads.FusionSettings;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.lorlemex.video.IVideoOverlay;
import com.lorlemex.video.PlayerHistoryDB;
import com.lorlemex.video.VideoItemWallaNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base application of the Mint apps. It holds the app-wide state the library reads (ad targeting
 * params, fusion flag and settings, player history and video lists) and sends the analytics hits.
 * The subclass supplies the shared preferences.
 */
public abstract class BaseMintApplication extends Application {

    /**
     * Set in onCreate, so null before the application is created.
     */
    private static BaseMintApplication INSTANCE;

    /**
     * Extra key-values added to every ad request. Screens put their keys before building an ad
     * and remove them right after, so the map holds only app-wide keys in between.
     */
    public HashMap<String, String> mAdsExtraParams = new HashMap<>();
    public boolean mIsFusionOn = false;
    /**
     * Null until the settings are loaded.
     */
    public FusionSettings mFusionSettings;
    /**
     * Set by the subclass in onCreate.
     */
    public PlayerHistoryDB mPlayerHistoryDB;
    /**
     * Minutes in the background after which the app restarts.
     */
    public int mBackgroundTimeout = 5;
    /**
     * Playlist and overlays handed to the video player; both may stay null.
     */
    public ArrayList<VideoItemWallaNews> mVideoDataList;
    public ArrayList<IVideoOverlay> mVideoOverlays;
    /**
     * Loading view shown by the player, inflated by the current activity.
     */
    public View mVideoPlayerProgressView;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        // Gives the logger its context and log tag, which lCapture needs to report.
        Logger.getInstance(this);
    }

    public static BaseMintApplication getInstance() {
        return INSTANCE;
    }

    public abstract WallaSharedPreferences getSharedPrefs();

    /**
     * Restarts the app from its launcher activity, clearing the task. The process keeps running,
     * so callers clear the state they want reloaded before calling this.
     */
    public void restartApplication() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent == null) {
            return;
        }

        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);
    }

    /**
     * Reports the reason, then restarts.
     */
    public void restartApplication(RestartReason reason) {
        Logger.updateVisualLog(LogLevel.Error, "restart", "BaseMintApplication.java: " + reason.getMessage());
        Map<String, String> params = new HashMap<>();
        params.put("restartReason", reason.getMessage());
        Logger.lCapture("restart", new Exception("restart : BaseMintApplication.java -> " + reason.getMessage()), params, 6);

        restartApplication();
    }

    //--------------------------------------------------------------------------------------------
    // Analytics. The hits keep the Google Analytics shape (page view, event with category, action,
    // label and value, timing, custom dimension) and are logged to Firebase Analytics.
    //--------------------------------------------------------------------------------------------

    public void sendGoogleAnalyticsPageView(String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * The action is the event name, as in the GA4 mapping of Universal Analytics events. For
     * example ("ui_action", "click", "AppLaunch", 0) logs "click" with event_category "ui_action"
     * and event_label "AppLaunch".
     */
    public void sendGoogleAnalyticsEvent(String category, String action, String label, long value) {
        Bundle params = new Bundle();
        params.putString("event_category", category);
        params.putString("event_label", label);
        params.putLong(FirebaseAnalytics.Param.VALUE, value);
        FirebaseAnalytics.getInstance(this).logEvent(action, params);
    }

    /**
     * Logged as "timing_complete", the GA4 mapping of a Universal Analytics timing hit. The value
     * is in milliseconds.
     */
    public void sendGoogleAnalyticsTimingEvent(String category, String variable, String label, long value) {
        Bundle params = new Bundle();
        params.putString("name", variable);
        params.putLong(FirebaseAnalytics.Param.VALUE, value);
        params.putString("event_category", category);
        params.putString("event_label", label);
        FirebaseAnalytics.getInstance(this).logEvent("timing_complete", params);
    }

    /**
     * A custom dimension such as "cd2", kept as a user property. The boolean is sent as "true" or
     * "false".
     */
    public void sendCustomParams(String key, boolean value) {
        FirebaseAnalytics.getInstance(this).setUserProperty(key, String.valueOf(value));
    }

    /**
     * Sets the unique device id as the analytics user id, so all later hits carry it.
     */
    public void sendDeviceId() {
        FirebaseAnalytics.getInstance(this).setUserId(GeneralUtils.getUniqueDeviceID(this));
    }

    /**
     * Why the app is restarted; reported before the restart.
     */
    public static abstract class RestartReason {

        public abstract String getMessage();

        /**
         * A setting key still missing after the given number of reload attempts.
         */
        public static class MissingSettingParamRestartReason extends RestartReason {
            private final String mKey;
            private final int mAttemptsNumber;

            public MissingSettingParamRestartReason(String key, int attemptsNumber) {
                mKey = key;
                mAttemptsNumber = attemptsNumber;
            }

            @Override
            public String getMessage() {
                return String.format("missing setting param '%s' after %d attempts", mKey, mAttemptsNumber);
            }
        }
    }
}
