package com.solledex.wallasports.utils;

import android.content.Context;
import android.util.Log;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;

/**
 * Each public call checks registration first, so it still works when register was never called or
 * failed earlier.
 */
public class OutbrainHelper {


    /***
     * Registration of the Walla Sports Outbrain SDK
     *
     * @param appContext the application's context
     */
    public static void register(Context appContext) {
        // A failure is only logged. The next call through validateRegistration tries to register
        // again.
        try {
            Outbrain.register(appContext, "YOUR_OUTBRAIN_PARTNER_KEY");
            Log.d("OutbrainHelper", "register");
        } catch (Exception e) {
            Log.e("OutbrainHelper", "register -> error. error = " + e.getMessage());
        }
    }


    /***
     * Validate Walla Sports Outbrain registration in case it was not done before yet.
     *
     * @param appContext the application's context
     */
    public static void validateRegistration(Context appContext) {
        if (!Outbrain.SDKInitialized()) {
            register(appContext);
        }
    }


    /***
     * Get the Outbrain URL
     *
     * @param appContext the application's context
     * @param recommendation the Outbrain's recommendation
     *
     * @return String
     */
    public static String getUrl(Context appContext, OBRecommendation recommendation) {
        validateRegistration(appContext);
        return Outbrain.getUrl(recommendation);
    }


    /***
     * Fetch Outbrain recommendations
     *
     * @param appContext the application's context
     * @param obRequest extra parameters sent with the request
     * @param recommendationsListener recommendations listener which receives response
     */
    public static void fetchRecommendations(Context appContext, OBRequest obRequest, RecommendationsListener recommendationsListener) {
        validateRegistration(appContext);
        Outbrain.fetchRecommendations(obRequest, recommendationsListener);
    }

    /***
     * Get the Outbrain "about" URL
     *
     * @param appContext the application's context
     */
    public static String getOutbrainAboutURL(Context appContext){
        validateRegistration(appContext);
        return Outbrain.getOutbrainAboutURL();
    }

}
