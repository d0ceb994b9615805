/*
 * Notification helpers: choosing the debug or release application type for NotificationCore,
 * reading the user's general push switch, exposing the main topic constant, and registering the
 * default notification channel.
 */
package com.solledex.wallasports.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;

import il.co.solledex.wcl.notifications.NotificationCore;

public class NotificationUtils {
    private static final String MAIN_CHANNEL_TOPIC = "1";

    public static NotificationCore.ApplicationType getApplicationType() {
        if (WallaSportsApplication.getInstance().isDebug()) {
            return NotificationCore.ApplicationType.SPORTS_DEBUG;
        } else {
            return NotificationCore.ApplicationType.SPORTS;
        }
    }

    public static boolean isGeneralNotificationEnabled() {
        // Pushes count as enabled until false is stored under this key.
        return WallaSportsApplication.getInstance().getSharedPrefs().getPrefBoolean("Walla_Push_Notification", true);
    }

    public static String getTopicMainConst() {
        return MAIN_CHANNEL_TOPIC;
    }

    /**
     * Registers the default channel with sound, lights, badge and vibration. It does nothing for a
     * null context or before Android 8.0 (API 26), since earlier versions have no channels.
     */
    public static void createNotificationChannel(Context context) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel ID comes from a string resource, so notifications built elsewhere must
            // use the same resource to land in this channel.
            final String channelId = context.getResources().getString(R.string.notification_default_channel);
            CharSequence name = context.getResources().getString(R.string.app_name);
            String description = context.getResources().getString(R.string.notification_channel_des);
            final NotificationChannel mNotificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationChannel.setDescription(description);

            mNotificationChannel.enableLights(true);
            mNotificationChannel.setShowBadge(true);
            Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            mNotificationChannel.setSound(notificationSoundUri, null);
            mNotificationChannel.setLightColor(Color.parseColor("#cf041c"));
            mNotificationChannel.enableVibration(true);
            if (notificationManager != null) {
                // Creating a channel whose ID already exists does not reset its importance, sound
                // or lights, so changes to these settings apply only to a channel ID not yet
                // created on the device.
                notificationManager.createNotificationChannel(mNotificationChannel);
            }
        }
    }
}
