package com.lorlemex.api;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Wrapper to Google Analytics.
 */
public class GoogleAnalytics {
    /**
     * Every send method uses mTracker directly, so init must run before any of them.
     */
    private static GoogleAnalytics mInstance;
    private Tracker mTracker;

    /**
     * Get singleton instance.
     *
     * @return INSTANCE
     */
    public static GoogleAnalytics getInstance() {
        // Create instance if doesn't exists
        if (mInstance == null) {
            // Created on the first call. Later calls return the same object.
            mInstance = new GoogleAnalytics();
        }
        return mInstance;
    }

    /**
     * Initialize Google Analytics element.
     *
     * @param context Context.
     * @param TRACKING_ID Google analytics tracker ID.
     */
    public void init(Context context, int TRACKING_ID) {
        // Each call to init replaces the tracker with a new one, and starts a new advertising ID
        // lookup.
        mTracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(context)
                .newTracker(TRACKING_ID);
        sendAdvertiserId(context);
    }

    /**
     * Send page view to Google Analytics tracker.
     *
     * @param eventType Screen name.
     */
    public void sendGoogleAnalyticsPageView(String eventType) {
        mTracker.setScreenName(eventType);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Send event to Google Analytics tracker.
     *
     * @param category Event category.
     * @param action Event action.
     * @param label Event label.
     */
    public void sendGoogleAnalyticsEvent(String category, String action,
                                         String label) {
        // The value defaults to 0.
        sendGoogleAnalyticsEvent(category, action, label, 0);
    }

    /**
     * Send event to Google Analytics tracker.
     *
     * @param category Event category.
     * @param action Event action.
     * @param label Event label.
     * @param value Event value.
     */
    public void sendGoogleAnalyticsEvent(String category, String action,
                                         String label, int value) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category)
                .setAction(action).setLabel(label).setValue(value).build());
    }

    /**
     * Send UTM parameters by URL.
     *
     * @param screenName Screen name.
     * @param urlParams  URL with UTM parameters.
     */
    public void sendUtmParams(String screenName, String urlParams) {
        // If either argument is null, no hit is sent and nothing is reported.
        if (screenName != null && urlParams != null) {
            // The screen name stays on the tracker, so later hits also carry it until it is
            // changed.
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(urlParams)
                    .build());
        }
    }

    /**
     * Send custom boolean param.
     *
     * @param key   Key.
     * @param value Value.
     */
    public void sendCustomParams(String key, boolean value) {
        // The boolean is sent as the text "true" or "false".
        sendCustomParams(key, String.valueOf(value));
    }

    /**
     * Send custom string param.
     *
     * @param key   Key.
     * @param value Value.
     */
    public void sendCustomParams(String key, String value) {
        // The "&" prefix makes the key a raw Measurement Protocol parameter. For example, "cd5"
        // becomes "&cd5". The value stays on the tracker for all later hits. A null value is sent
        // as "null".
        mTracker.set("&" + key, String.valueOf(value));
    }

    /**
     * Send advertiser id.
     *
     * @param context Context.
     */
    private void sendAdvertiserId(final Context context) {

        // getAdvertisingIdInfo blocks and may not run on the main thread, so it runs on its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // The value is set only after the lookup finishes, so hits sent earlier do not
                    // carry it.
                    mTracker.set("&cd11", adInfo.getId());
                } catch (NullPointerException | IOException | GooglePlayServicesNotAvailableException
                        | GooglePlayServicesRepairableException e) {
                    // Any of these failures leaves the value unset.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
