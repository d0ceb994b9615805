// Stand-in for the Outbrain SDK's Outbrain entry point (not served): registers nothing and never returns recommendations.
package com.outbrain.OBSDK;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Viewability.OBTextView;

public class Outbrain {
    private static boolean initialized;

    public static void register(Context context, String partnerKey) {
        initialized = true;
    }

    public static boolean SDKInitialized() {
        return initialized;
    }

    /** No recommendations are served: the listener is told the fetch failed, on the main thread. */
    public static void fetchRecommendations(OBRequest request, final RecommendationsListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onOutbrainRecommendationsFailure(new Exception("No recommendations")));
        }
    }

    public static String getUrl(OBRecommendation recommendation) {
        return null;
    }

    public static String getOutbrainAboutURL() {
        return null;
    }

    public static void registerOBTextView(OBTextView textView, OBRequest request) {
    }
}
