/*
 * Static helpers for subclasses that send events and user properties to the Firebase Analytics
 * instance for a context. Both send methods return without doing anything when the context is
 * null, and getAnalytics looks up the instance again on every call.
 */
package com.lorlemex.api;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class BaseAnalyticsTagManager {
 
 	protected static void sendLogEvent(Context context, String event, Bundle params) {
		if (context == null) {
			return;
		}
        getAnalytics(context).logEvent(event, params);
    }

	protected static void sendUserProperty(Context context, String property, String value) {
		if (context == null) {
			return;
		}
        getAnalytics(context).setUserProperty(property, value);
    }

	protected static FirebaseAnalytics getAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }
}
