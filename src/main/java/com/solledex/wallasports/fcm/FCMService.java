/*
 * Receives Firebase Cloud Messaging tokens and data messages for the app. A new token is
 * registered with the application's notification core along with the stored push preference. Each
 * data message with a non-empty alert becomes a system notification that opens SplashActivity,
 * with the message data as extras. From Jelly Bean on, it builds custom RemoteViews layouts
 * showing title, text, an HH:mm time and an optional image; below that it uses
 * NotificationCompat's BigPictureStyle. Images named by img_big or img_small are loaded with Glide
 * on the main thread and posted from the load callbacks, so mNotificationId and
 * mNotificationManager are shared between onMessageReceived and those later callbacks, which lock
 * the same service monitor.
 */
package com.solledex.wallasports.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorlemex.helpers.GeneralUtils;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;
import com.solledex.wallasports.utils.Consts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Class responsible for the pushes of Walla Sports.
 *
 */

public class FCMService extends FirebaseMessagingService {

    private String TAG = "Walla_GCM";
    /**
     * Used as both the notification id and the PendingIntent request code. Image callbacks restore
     * the value captured when their load starts before reading this field.
     */
    public int mNotificationId = 1;
    /**
     * Set in onMessageReceived before any notification path runs; the image callbacks read it
     * later.
     */
    private NotificationManager mNotificationManager;
    /**
     * Recomputed from the system font scale on each custom-layout push.
     */
    private boolean mShouldPerformFontScaling = false;
    /**
     * Applied in dip, not sp, to the title, text and time views when mShouldPerformFontScaling is
     * set, so those views stop growing with the system font scale.
     */
    private static final int TEXT_SIZE = 13;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        try {
            // Exceptions from registration are printed and swallowed so they do not escape the
            // token callback.
            sendTokenToServer(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendTokenToServer(String token) {
        // Creates the notification core on first use if the application has not done so yet.
        if (WallaSportsApplication.getInstance().mNotificationCore == null) {
            WallaSportsApplication.getInstance().initNotificationCore();
        }
        // The stored push preference defaults to true when never saved; it goes with the
        // registration and is also reported under cd3.
        boolean state = WallaSportsApplication.getInstance().getSharedPrefs().getPrefBoolean("Walla_Push_Notification", true);
        // A null token skips registration, but both custom params are still sent.
        if (token != null) {
            WallaSportsApplication.getInstance().mNotificationCore.registerOrRenewDevice(this, token, state);
        }
        WallaSportsApplication.getInstance().sendCustomParams("cd2", NotificationManagerCompat.from(this).areNotificationsEnabled());
        WallaSportsApplication.getInstance().sendCustomParams("cd3", state);
    }


    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
        Log.d(TAG, "onError: " + e.getMessage());
    }

    /**
     * Synchronized on the service so that two messages cannot interleave their writes to
     * mNotificationId and mNotificationManager; the image callbacks lock the same monitor before
     * posting.
     */
    @Override
    public synchronized void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d(TAG, "onMessage");
        Map<String, String> data = message.getData();
        // Every payload entry becomes a string extra; title and alert are read back from this
        // bundle.
        Bundle data_generated = putBundleDataFromRemoteMessageData(new Bundle(), data);
        Intent launchActivityIntent = new Intent(getApplicationContext(), SplashActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing SplashActivity in the task is reused and the
        // activities above it are cleared.
        launchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {

            String title = data_generated.getString("title");
            String alert = data_generated.getString("alert");
            // A message whose alert is null or empty produces no notification at all.
            if (null != alert && !alert.isEmpty()) {
                mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                // Adds OPENED_FROM_NOTIFICATION = true to the payload extras given to the launch
                // intent.
                data_generated.putBoolean(Consts.OPENED_FROM_NOTIFICATION, true);
                launchActivityIntent.putExtras(data_generated);
                try {
                    // A numeric collapse key gives a stable id, so for example two messages with
                    // key "42" share id 42 and the second replaces the first; a null or
                    // non-numeric key throws, and a random id in [0, Integer.MAX_VALUE) is used.
                    mNotificationId = Integer.parseInt(message.getCollapseKey());
                } catch (Exception e) {
                    mNotificationId = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
                }

                // The id doubles as the request code, and FLAG_UPDATE_CURRENT replaces the extras
                // of an existing PendingIntent with the same code, so a repeated id also updates
                // the tap target.
                PendingIntent contentIntent = PendingIntent.getActivity(this, mNotificationId, launchActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                final int push_icon;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    push_icon = R.mipmap.icon_push_lolipop;
                } else {
                    push_icon = R.mipmap.ic_launcher;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Must run before the custom-layout path, because both layout builders read
                    // the flag it sets.
                    checkSystemFontScale();
                    ShowNotificationHigherJelly_Bean(data, contentIntent, largeIcon, push_icon, title, alert);
                } else {
                    ShowNotificationLessJelly_Bean(data, contentIntent, largeIcon, push_icon,title, alert);
                }
            }
        } catch (Exception e) {
            // Any exception while building drops the message with only this log; failures inside
            // the image callbacks happen later on the main thread and are not caught here.
            Log.d(TAG, "onMessageError parse json");
        }
    }


    // OverFlow for JellyBeans lower version
    private void ShowNotificationLessJelly_Bean(Map<String, String> getMessage, final PendingIntent contentIntent, Bitmap largeIcon, final int push_icon, final String title, final String content) {
        // On this path the content title is always the app name and the alert is the text.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(push_icon).setLargeIcon(largeIcon).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS).setContentTitle(getResources().getString(R.string.app_name)).setContentText(content);

        // Create big view
        String imgBig = getMessage.get("img_big");
        String imgSmall = getMessage.get("img_small");
        // Either URL being non-empty takes the image path, and img_big wins when both are present.
        if (imgBig != null && !imgBig.equals("") || (imgSmall != null && !imgSmall.equals(""))) {

            if (imgBig != null && !imgBig.isEmpty()) {

                loadImageFromUrl(imgBig, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Runs on the main thread once the image loads, with mNotificationId
                        // already restored to this message's id.
                        createNotificationWithBigView(resource, content, mBuilder, contentIntent);
                    }

                    @Override
                    public void onLoadFailed(final Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed big image still posts the notification, using the default
                        // picture.
                        createNotificationWithBigView(null, content, mBuilder, contentIntent);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

            } else {
                loadImageFromUrl(imgSmall, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Scales to a 100dp square with filtering off, so non-square images are
                        // stretched.
                        mBuilder.setLargeIcon(Bitmap.createScaledBitmap(resource, GeneralUtils.dpToPx(100), GeneralUtils.dpToPx(100), false));
                        mBuilder.setContentIntent(contentIntent);
                        mNotificationManager.notify(mNotificationId, mBuilder.build());
                    }

                    @Override
                    public void onLoadFailed(final Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mBuilder.setContentIntent(contentIntent);
                        mNotificationManager.notify(mNotificationId, mBuilder.build());
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        } else {
            createNotificationWithBigView(null, content, mBuilder, contentIntent);
        }
    }


    /**
     * When no picture arrived, the bundled default_push_sport image is used instead, so this style
     * always shows a big picture.
     */
    private void createNotificationWithBigView(Bitmap response, String alert, NotificationCompat.Builder mBuilder, PendingIntent contentIntent){
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        if (response != null) {
            style.bigPicture(response);
        } else {
            //get default image for notification if the image id null
            style.bigPicture(BitmapFactory.decodeResource(getResources(), R.drawable.default_push_sport));
        }

        style.setBigContentTitle(getResources().getString(R.string.app_name));
        style.setSummaryText(alert);

        mBuilder.setStyle(style);

        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(mNotificationId, mBuilder.build());
    }

    // Overflow foe >= JellyBeans version
    private void ShowNotificationHigherJelly_Bean(Map<String, String> getMessage, PendingIntent contentIntent, Bitmap largeIcon, final int push_icon, final String title, final String content) {
        // The channel id comes from resources; on Android 8 and later the notification is posted
        // to that channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_default_channel));
        builder.setSmallIcon(push_icon);
        builder.setLargeIcon(largeIcon);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentText(content);
        builder.setContentIntent(contentIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(Color.parseColor("#cf041c"));
        }
        // Built once here; the later steps set contentView and bigContentView directly on this
        // Notification, not on the builder.
        final Notification foregroundNote = builder.build();
        // Create big view
        String imgBig = getMessage.get("img_big");
        String imgSmall = getMessage.get("img_small");

        // The time is taken when the message arrives, not when its image finishes loading, using
        // the default locale and time zone, for example "14:05".
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        final String timeFormatted = simpleDateFormat.format(date);

        // With img_big, both layouts are built with that image; with only img_small, just the
        // collapsed layout carries the image; with neither, both layouts are posted with the image
        // view hidden.
        if (imgBig != null && !imgBig.equals("") || (imgSmall != null && !imgSmall.equals(""))) {

            if (imgBig != null && !imgBig.isEmpty()) {

                loadImageFromUrl(imgBig, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        createNotificationWithBigView(resource, title, content, timeFormatted, foregroundNote);
                    }

                    @Override
                    public void onLoadFailed(final Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        createNotificationWithBigView(null, title, content, timeFormatted, foregroundNote);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            } else {
                loadImageFromUrl(imgSmall, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // notify is true because this path sets no expanded layout, so the
                        // collapsed layout must post the notification itself.
                        createNotificationSmallView(resource, title, content, timeFormatted, foregroundNote, true);
                    }

                    @Override
                    public void onLoadFailed(final Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        createNotificationSmallView(null, title, content, timeFormatted, foregroundNote, true);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        } else {
            createNotificationWithBigView(null, title, content, timeFormatted, foregroundNote);
        }
    }

    /**
     * Create and Show the Notification
     * @param response
     * @param timeFormatted
     * @param foregroundNote
     */
    private void createNotificationWithBigView(Bitmap response, String title, String content, String timeFormatted, Notification foregroundNote) {
        // Fills the collapsed layout with the same image but does not post, so the single notify
        // at the end shows both layouts together.
        createNotificationSmallView(response, title, content, timeFormatted, foregroundNote, false);
        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_layout_full_big);

        // A null or empty title hides the title view instead of showing blank space.
        if(title != null && !title.isEmpty()) {
            contentView.setViewVisibility(R.id.item_title, View.VISIBLE);
            contentView.setTextViewText(R.id.item_title, title);
        }else{
            contentView.setViewVisibility(R.id.item_title, View.GONE);
        }

        contentView.setTextViewText(R.id.item_text, content);
        contentView.setTextViewText(R.id.notification_time, timeFormatted);

        if(mShouldPerformFontScaling){
            contentView.setTextViewTextSize(R.id.item_title, TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
            contentView.setTextViewTextSize(R.id.item_text, TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
            contentView.setTextViewTextSize(R.id.notification_time, TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        }

        if (response != null) {
            contentView.setViewVisibility(R.id.item_image, View.VISIBLE);
            contentView.setBitmap(R.id.item_image, "setImageBitmap", response);
        } else {
            contentView.setViewVisibility(R.id.item_image, View.GONE);
        }

        // Assigned directly because the Notification is already built; the notify call that
        // follows replaces any earlier notification with the same id.
        foregroundNote.bigContentView = contentView;
        mNotificationManager.notify(mNotificationId, foregroundNote);
    }

    /**
     * Initial ContentView
     * @param response
     * @param timeFormatted
     * @param foregroundNote
     * @param notify
     */
    private void createNotificationSmallView(Bitmap response, String title, String text, String timeFormatted, Notification foregroundNote, boolean notify) {
        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_layout_full_small);

        // With a title, the title and the one-line text view are shown; without one, both are
        // hidden and the text goes into item_text_two_lines.
        if(title != null && !title.isEmpty()) {
            contentView.setViewVisibility(R.id.item_title, View.VISIBLE);
            contentView.setTextViewText(R.id.item_title, title);

            contentView.setViewVisibility(R.id.item_text, View.VISIBLE);
            contentView.setTextViewText(R.id.item_text, text);

            contentView.setViewVisibility(R.id.item_text_two_lines, View.GONE);
        }else{
            contentView.setViewVisibility(R.id.item_title, View.GONE);
            contentView.setViewVisibility(R.id.item_text, View.GONE);

            contentView.setViewVisibility(R.id.item_text_two_lines, View.VISIBLE);
            contentView.setTextViewText(R.id.item_text_two_lines, text);
        }


        contentView.setTextViewText(R.id.notification_time, timeFormatted);

        if(mShouldPerformFontScaling){
            contentView.setTextViewTextSize(R.id.item_title, TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
            contentView.setTextViewTextSize(R.id.item_text, TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
            contentView.setTextViewTextSize(R.id.notification_time, TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        }

        // Without a bitmap, the image view is hidden rather than left empty.
        if (response != null) {
            contentView.setViewVisibility(R.id.item_image, View.VISIBLE);
            contentView.setBitmap(R.id.item_image, "setImageBitmap", response);
        } else {
            contentView.setViewVisibility(R.id.item_image, View.GONE);
        }
        foregroundNote.contentView = contentView;
        // Passed as false from createNotificationWithBigView, which posts only after adding the
        // expanded layout.
        if (notify) {
            mNotificationManager.notify(mNotificationId, foregroundNote);
        }
    }

    /**
     * Load image from an url into a bitmap
     *
     * @param imageUrl
     */
    private void loadImageFromUrl(final String imageUrl, final CustomTarget<Bitmap> callBack) {
        // The id is captured now because a later message may overwrite mNotificationId before this
        // image arrives. For example, if message A with id 5 starts loading and message B then
        // sets the id to 9, the field is set back to 5 under the lock before A's notification is
        // posted.
        final int notificationId = mNotificationId;
        // Glide's into() must be called on the main thread, while FCM delivers messages on a
        // background thread, so the load is posted to the main looper.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(() -> {
                CustomTarget<Bitmap> target =
                        Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(imageUrl)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    synchronized (FCMService.this) {
                                        mNotificationId = notificationId;
                                        callBack.onResourceReady(resource, transition);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    synchronized (FCMService.this) {
                                        mNotificationId = notificationId;
                                        callBack.onLoadFailed(errorDrawable);
                                    }
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    // Passed through without the lock or the id restore; every
                                    // callback given by this class leaves it empty.
                                    callBack.onLoadCleared(placeholder);
                                }
                            });
            }
        );
    }

    /**
     * Method to check if the user system font scale is greater than 1.0f and set a flag to scale the font of the push via RemoteViews
     */
    private void checkSystemFontScale() {
        // Strictly greater than 1.0: at the default scale of 1.0 the layout sizes stay as they
        // are, while at 1.15 the three text views are fixed to 13dip.
        mShouldPerformFontScaling = getResources().getConfiguration().fontScale > 1.0f;
    }

    /**
     * Method to put the data that we receive from the push in a Bundle that is later converted to the intent
     */
    private Bundle putBundleDataFromRemoteMessageData(Bundle pushIntentBundle, Map<String,String> remoteMessageData) {
        // Keys are kept as they are and values stored as strings; if copying throws, the trace is
        // printed and the partly filled bundle is still returned.
        try {
            for (Map.Entry<String, String> entry : remoteMessageData.entrySet()) {

                pushIntentBundle.putString(entry.getKey(), entry.getValue());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushIntentBundle;
    }
}
