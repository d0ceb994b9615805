/*
 * Opens an external URL in a Custom Tab that shows the page title and a share menu item. If
 * building or launching the tab throws, it retries with a plain view intent. A failure there is
 * only logged, so callers never see an exception.
 */
package com.solledex.wallasports.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

public class Navigator {
    private static final String TAG = "Navigator";

    public static void openExternalUrl(Context context, String url) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .addDefaultShareMenuItem()
                    .build();

            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            Log.e(TAG, "openExternalUrl -> error = " + e.getMessage());
            openExternalUrlAsActivity(context, url);
        }
    }

    private static void openExternalUrlAsActivity(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e(TAG, "openExternalUrlAsActivity -> error = " + e.getMessage());
        }
    }
}
