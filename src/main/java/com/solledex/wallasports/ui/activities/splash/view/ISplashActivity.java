/*
 * Declares what the splash view model needs from its screen. This covers the splash image and
 * error dialogs, launch analytics, network and launch-intent queries, deep-link parsing,
 * navigation and restart, notification registration as an RxJava Single, starting the boot service
 * and sponsorship ad setup. SplashActivity implements it and passes itself to the view model
 * through viewReady.
 */
package com.solledex.wallasports.ui.activities.splash.view;

import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.ad_settings.listeners.FullscreenAdListener;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;

import il.co.solledex.wcl.notifications.NotificationCore;
import il.co.solledex.wcl.notifications.models.NetworkResponse;

import io.reactivex.Single;

public interface ISplashActivity {

    WallaSportsApplication getApplicationClassInstance();

    void loadSplashImage();

    void createNotificationChannel();

    void sendAppLaunchAnalytics();

    void sendPushEventAnalytics();

    void showNetworkErrorDialog();

    void showGeneralErrorDialog();

    void finishActivity();

    void restartApplication();

    void startMainActivity();

    boolean isNetworkAvailable();

    boolean isOpenedFromNotification();

    String getUriScheme();

    void parseScheme(String scheme);

    Single<NetworkResponse> initNotifications(NotificationCore.ApplicationType applicationType, String fcmToken, String apiPushToken, boolean shouldSubscribe);

    void forceUpdate();

    void startBackgroundBootSequence();

    void initSponsorship(AdModel adModel, FullscreenAdListener fullscreenAdListener);
}
