package com.solledex.wallasports.analytics;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.lorlemex.api.BaseAnalyticsTagManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Added to the article WebView as "AnalyticsWebInterface", so the page can log Firebase Analytics
 * events and user properties, e.g. AnalyticsWebInterface.logEvent("share", "{\"method\":\"x\"}").
 */
public class AnalyticsWebInterface extends BaseAnalyticsTagManager {

    private final Context mContext;

    public AnalyticsWebInterface(Context context) {
        mContext = context;
    }

    /**
     * jsonParams is a flat JSON object; numbers are kept as numbers, other values as text. Text
     * that is not a JSON object is logged without parameters.
     */
    @JavascriptInterface
    public void logEvent(String name, String jsonParams) {
        sendLogEvent(mContext, name, bundleFromJson(jsonParams));
    }

    @JavascriptInterface
    public void setUserProperty(String name, String value) {
        sendUserProperty(mContext, name, value);
    }

    private Bundle bundleFromJson(String json) {
        Bundle bundle = new Bundle();
        if (json == null || json.isEmpty()) {
            return bundle;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                if (value instanceof Integer || value instanceof Long) {
                    bundle.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else {
                    bundle.putString(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
