/*
 * Splash screen hosting the startup flow. onCreate obtains SplashViewModel, attaches it to this
 * lifecycle and hands it the activity as ISplashActivity, then shows the app version and, on debug
 * devices, an on-screen log. The remaining methods implement ISplashActivity: image loading,
 * analytics, network and intent queries, deep-link parsing, notification registration, sponsorship
 * ad setup, error dialogs and navigation. Several of them read or write application-wide state on
 * WallaSportsApplication, such as the notification core, ad parameters and sponsorship flags.
 */
package com.solledex.wallasports.ui.activities.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.logger.LogWidget;
import com.lorlemex.logger.Logger;
import com.lorlemex.widgets.screens.ForceUpdateScreen;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.ad_settings.listeners.FullscreenAdListener;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.services.BootSequenceService;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.splash.view_model.ISplashViewModel;
import com.solledex.wallasports.ui.activities.splash.view_model.SplashViewModel;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Helpers;
import com.solledex.wallasports.utils.NotificationUtils;
import com.solledex.wallasports.utils.WallaUrlScheme;

import il.co.solledex.wcl.notifications.NotificationCore;
import il.co.solledex.wcl.notifications.models.NetworkResponse;
import il.co.solledex.wcl.utils.NetworkUtils;

import io.reactivex.Single;

public class SplashActivity extends AppCompatActivity implements ISplashActivity {

    /**
     * Injected by ButterKnife.bind in onCreate, which runs before the view model receives the
     * activity.
     */
    @BindView(R.id.splashImgVw)
    public ImageView splashImgVw;

    /**
     * Created only on debug devices and null otherwise; onResume and onPause check it before
     * touching Logger.LogListener.
     */
    private LogWidget visualLog;
    private Dialogs dialogs;
    private ISplashViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // ViewModelProviders returns the same SplashViewModel across configuration changes. The
        // attachLifecycle call here pairs with detachLifecycle in onDestroy.
        this.viewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        this.viewModel.attachLifecycle(getLifecycle());
        viewModel.viewReady(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.visualLog != null) {
            Logger.LogListener = this.visualLog;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.visualLog != null && Logger.LogListener == this.visualLog) {
            // Released here so the static listener does not keep this screen reachable; onResume
            // sets it again.
            Logger.LogListener = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.viewModel.detachLifecycle(getLifecycle());
    }

    private void init() {
        this.dialogs = new Dialogs();
        this.handleVersion();
        this.initDebugVisualLog();
    }

    private void handleVersion() {
        String versionName = GeneralUtils.getAppVersion(this);
        TextView versionTxtVw = (TextView) findViewById(R.id.versionTxtVw);
        if (versionName != null && !versionName.isEmpty()) {
            // For example, version name 2.3.1 shows as v2.3.1; a null or empty name clears the
            // label.
            versionTxtVw.setText("v" + versionName);
        } else {
            versionTxtVw.setText("");
        }
    }

    private void initDebugVisualLog() {
        if (GeneralUtils.isDebugDevice(this)) {
            FrameLayout root = findViewById(android.R.id.content);
            if (root != null) {
                this.visualLog = new LogWidget(this);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                this.visualLog.setLayoutParams(frameParams);
                this.visualLog.setText(getResources().getString(R.string.splash_log_initialisation));
                // Index 1 places the log above the layout that setContentView added at index 0.
                // That index needs at least one existing child, so this must run after
                // setContentView.
                root.addView(this.visualLog, 1);
                Logger.setLogActive(true);
            }
        }
    }

    @Override
    public WallaSportsApplication getApplicationClassInstance() {
        return WallaSportsApplication.getInstance();
    }

    @Override
    public void loadSplashImage() {
        final String splashImageUrl = SettingsManager.getInstance().getSettings().getSplashLogoLink();
        // Nothing loads when the settings give no URL or the activity is finishing. Glide gets the
        // application context, so the request is not bound to this activity's lifecycle, and
        // runOnUiThread lets callers invoke this off the main thread.
        if (splashImageUrl != null && !splashImageUrl.isEmpty() && !isFinishing()) {
            runOnUiThread(() -> {
                try {
                    Glide.with(
                            getApplicationContext()
                    ).load(splashImageUrl).dontAnimate().into(this.splashImgVw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    }

    @Override
    public void createNotificationChannel() {
        NotificationUtils.createNotificationChannel(this);
    }

    @Override
    public void sendAppLaunchAnalytics() {
        WallaSportsApplication
                .getInstance()
                .sendGoogleAnalyticsEvent(
                        Consts.ANALYTICS_UI_ACTION,
                        Consts.ANALYTICS_UI_ACTION_CLICK,
                        Consts.ANALYTICS_UI_APPLICATION_LAUNCH,
                        0L
                );
    }

    @Override
    public void sendPushEventAnalytics() {
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvail(this);
    }

    @Override
    public boolean isOpenedFromNotification() {
        if (this.getIntent() != null) {
            return this.getIntent().getBooleanExtra(Consts.OPENED_FROM_NOTIFICATION, false);
        } else {
            return false;
        }
    }

    @Override
    public String getUriScheme() {
        if (getIntent() != null) {
            Intent callingIntent = getIntent();
            // A URL passed in the SCHEME_URL extra takes precedence over the intent's data URI;
            // the result is null when neither exists.
            return callingIntent.getStringExtra(Consts.SCHEME_URL) != null ? callingIntent.getStringExtra(Consts.SCHEME_URL) : callingIntent.getDataString();
        } else {
            return null;
        }

    }

    @Override
    public void parseScheme(String scheme) {
        // The parser is told whether this launch came from a notification.
        WallaUrlScheme.getInstance().schemeParse(scheme, this, isOpenedFromNotification());
    }

    @Override
    public Single<NetworkResponse> initNotifications(NotificationCore.ApplicationType applicationType, String fcmToken, String apiPushToken, boolean shouldSubscribe) {
        // The notification core is created lazily on the application. If it is still null
        // afterwards, this returns null instead of a Single, so callers must check for null.
        if (WallaSportsApplication.getInstance().mNotificationCore == null) {
            WallaSportsApplication.getInstance().initNotificationCore();
        }
        if (WallaSportsApplication.getInstance().mNotificationCore != null) {
            return WallaSportsApplication.getInstance().mNotificationCore.registerOrRenewDevice(this, fcmToken, shouldSubscribe);
        }
        return null;
    }

    @Override
    public void forceUpdate() {
        // The update URL travels under the "force_update_url_key" extra; the splash is not
        // finished here.
        Intent intent = new Intent(this, ForceUpdateScreen.class);
        String updateUrl = SettingsManager.getInstance().getSettings().getForceUpdateUrl();
        intent.putExtra("force_update_url_key", updateUrl);
        startActivity(intent);
    }

    @Override
    public void startMainActivity() {
        Intent intent = new Intent(this, MainScreen.class);
        startActivity(intent);
        // Finishing the splash removes it from the back stack, so back from the main screen does
        // not return here.
        this.finishActivity();
    }

    @Override
    public void showNetworkErrorDialog() {
        this.dialogs.getNetworkErrorDialog(this, buttonClicked -> {
            switch (buttonClicked) {
                case Close:
                    this.finishActivity();
                    break;
                // Retry restarts the whole application and then closes this screen; Close only
                // closes it.
                case Retry:
                    this.restartApplication();
                    this.finishActivity();
                    break;
            }
        }).show();
    }

    @Override
    public void showGeneralErrorDialog() {
        this.dialogs.getGeneralErrorDialog(this, buttonClicked -> {
            switch (buttonClicked) {
                case Close:
                    this.finishActivity();
                    break;
                case Retry:
                    this.restartApplication();
                    this.finishActivity();
                    break;
            }
        }).show();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void restartApplication() {
        WallaSportsApplication.getInstance().restartApplication();
    }

    @Override
    public void startBackgroundBootSequence() {
        // When the boot service is already running, no second start request is sent.
        if (Helpers.isServiceRunning(this, BootSequenceService.class)) {
            return;
        }

        Intent startServiceIntent = new Intent(this, BootSequenceService.class);
        startService(startServiceIntent);
    }

    @Override
    public void initSponsorship(AdModel sponsorshipAdModel, FullscreenAdListener epicAdListener) {
        // Each link from the API down to the summary stored under key "0" is checked. If any is
        // missing, the sponsorship is marked finished with no ad, and the listener still receives
        // onAdLoaded(null).
        if (WallaSportsApplication.getInstance().getWallaApi() != null &&
                WallaSportsApplication.getInstance().getWallaApi().isInitialize() &&
                WallaSportsApplication.getInstance().getWallaApi().mHashMapVerticalSummaries != null &&
                WallaSportsApplication.getInstance().getWallaApi().mHashMapVerticalSummaries.get("0") != null) {
            VerticalSummary verticalSummary = WallaSportsApplication.getInstance().getWallaApi().mHashMapVerticalSummaries.get("0");

            if (verticalSummary == null) {
                handleSponsorshipFailedToLoad();
                epicAdListener.onAdLoaded(null);
                return;
            }
            String homePageMediaZone = verticalSummary.MediaZone;
            // These entries go into the application's shared ad parameter map, so they stay set
            // for later ad requests that use the same map.
            WallaSportsApplication.getInstance().mAdsExtraParams.put("first_view", "yes");
            WallaSportsApplication.getInstance().mAdsExtraParams.put("adUnit", verticalSummary.AdUnitPrefix);
            AdLayout mAdLayout = new AdLayout(homePageMediaZone, WallaSportsApplication.getInstance(), WallaSportsApplication.getInstance().mAdsExtraParams, WallaSportsApplication.getInstance().getPermutive());
            mAdLayout.registerForInterstitialAd(epicAdListener, sponsorshipAdModel, this, true);
        } else {
            handleSponsorshipFailedToLoad();
            epicAdListener.onAdLoaded(null);
        }
    }

    private void handleSponsorshipFailedToLoad() {
        // A loaded flag of true with a null ad records that the sponsorship attempt ended with
        // nothing to show.
        WallaSportsApplication.getInstance().mSponsorshipAd = null;
        WallaSportsApplication.getInstance().mSponsorshipLoaded = true;
    }

}
