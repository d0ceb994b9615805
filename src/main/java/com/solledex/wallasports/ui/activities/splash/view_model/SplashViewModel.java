/*
 * Drives the splash screen's startup, with lifecycle callbacks bound to the view. On create it
 * resets application state; on each resume it checks the network, marks new installs or updates,
 * and runs one RxJava chain. The chain loads or fetches settings and ad settings, runs a
 * post-settings hook, and fetches vertical summaries. It then loads a sponsorship ad and registers
 * push notifications in parallel. On success it builds fusion settings and goes to a force update,
 * a deep link or the main screen; on failure it shows an error dialog only while resumed.
 * viewReady must supply the view before ON_CREATE, and pausing cancels the chain.
 */
package com.solledex.wallasports.ui.activities.splash.view_model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorlemex.fusionads.FusionSettings;
import com.lorlemex.helpers.GeneralUtils;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.listeners.FullscreenAdListener;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.ui.activities.splash.view.ISplashActivity;
import com.solledex.wallasports.ui.base.view_model.BaseViewModel;
import com.solledex.wallasports.utils.Enums;
import com.solledex.wallasports.utils.NotificationUtils;

import il.co.solledex.wcl.notifications.NotificationCore;
import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SplashViewModel extends BaseViewModel implements ISplashViewModel {

  //--------------------------------------------------------------------------------------------------------------------
  // Members
  //--------------------------------------------------------------------------------------------------------------------
  private boolean isViewOpenedFromNotification;

  /**
   * True between ON_RESUME and ON_PAUSE; onSequenceError checks it so that an error arriving while
   * paused shows no dialog.
   */
  private boolean isViewRunning;
  /**
   * Set by the first step of the chain: true only when both saved settings were loaded locally, in
   * which case goToNextScreen also starts the view's background boot sequence after navigating.
   */
  private boolean isBackgroundSequenceNeeded;

  /**
   * Epoch milliseconds set in onCreateView; every logged seconds count is measured from it, and it
   * is not reset when a later resume restarts the sequence.
   */
  private long sequenceStartTime;

  /**
   * Deep-link scheme read from the view on each resume; when non-null and no force update is
   * flagged, it goes to the view's parseScheme instead of opening the main screen.
   */
  private String uriScheme;

  /**
   * Both this and wallaSportsApplication are set by viewReady and used without null checks in
   * onCreateView, so viewReady must run before ON_CREATE.
   */
  private ISplashActivity view;

  private WallaSportsApplication wallaSportsApplication;


  //--------------------------------------------------------------------------------------------------------------------
  // Implements
  //--------------------------------------------------------------------------------------------------------------------
  @Override
  public void viewReady(ISplashActivity view) {
    this.view = view;
    // The application instance holds the shared prefs, API client, ad params and sponsorship
    // fields that the sequence reads and writes.
    wallaSportsApplication = view.getApplicationClassInstance();
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Lifecycle View Methods
  //--------------------------------------------------------------------------------------------------------------------
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  private void onCreateView() {
    log(getClass().getSimpleName() + " -> onCreateView");

    // Recorded before the setup below, so logged durations include the create-time work.
    sequenceStartTime = System.currentTimeMillis();

    // Clears the sponsorship-loaded flag and cached vertical summaries so that state from a
    // previous run is not reused, then sends the device id.
    initApplicationParams();

    view.createNotificationChannel();
    handleSplashAnalytics();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private void onResumeView() {
    log(getClass().getSimpleName() + " -> onResumeView");

    isViewRunning = true;

    // With no network the sequence is not started here; it runs only on a later resume that passes
    // this check.
    if (!view.isNetworkAvailable()) {
      view.showNetworkErrorDialog();
      return;
    }

    // Read on every resume before the chain starts, because handleNotifications and goToNextScreen
    // use these values.
    isViewOpenedFromNotification = view.isOpenedFromNotification();
    uriScheme = view.getUriScheme();

    // Must run before the chain: after a new install or version change it clears saved settings,
    // which makes isBackgroundSequenceNeeded fetch fresh ones.
    setSessionType();
    // Called on every resume, so a sequence cancelled by onPause starts over from the first step.
    startSplashSequence();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  private void onPauseView() {
    log(getClass().getSimpleName() + " -> onPauseView");

    isViewRunning = false;

    // clear disposes the running chain but keeps the container usable, which the next
    // startSplashSequence relies on when it adds a new subscription.
    if (compositeDisposable != null) {
      compositeDisposable.clear();
    }

    // Stores the pause time as epoch milliseconds converted to a decimal string under
    // foregroundtime.
    final Calendar now = Calendar.getInstance();
    wallaSportsApplication
            .getSharedPrefs()
            .setPrefString("foregroundtime", String.valueOf(now.getTime().getTime()));
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private void onDestroyView() {
    log(getClass().getSimpleName() + " -> onDestroyView");
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Splash Sequence
  //--------------------------------------------------------------------------------------------------------------------
  private void startSplashSequence() {
    printLogLine();
    log(getDurationFromSequenceStart() + " Seconds -> Starting sequence");
    printLogLine();


    // Order matters. Settings come first, and their result also sets isBackgroundSequenceNeeded.
    // Vertical summaries come next, since loadSponsorship throws unless the summaries map has key
    // "0". Sponsorship and notifications then run in parallel; merge waits for both and fails if
    // either fails. Any error skips the remaining steps and goes to onSequenceError.
    compositeDisposable.add(
            isBackgroundSequenceNeeded()
                    .flatMapCompletable((is) -> Completable.fromAction(() -> isBackgroundSequenceNeeded = is))
                    .concatWith(Completable.concatArray(onFetchSettingsSuccess(),
                            fetchVerticalSummaries(),
                            onFetchVerticalSummariesSuccess(),
                            Completable.mergeArray(loadSponsorship(),
                                    handleNotifications()),
                            onLoadSponsorshipSuccess()))
                    .compose(RxUtils.applyCompletableIOSchedulers())
                    .subscribe(this::onSequenceCompleted,
                            throwable -> onSequenceError(throwable.getMessage()))
    );
  }

  private boolean isViewLifecycleStarted() {
    return viewLifecycle != null && viewLifecycle.getCurrentState()
            .isAtLeast(Lifecycle.State.STARTED);
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Fetch Settings & AdSettings
  //--------------------------------------------------------------------------------------------------------------------

  /**
   * Check in which mode to boot the application.
   *
   * @return <code>true</code> if need to start background sequence, <code>false</code> otherwise
   */
  private Single<Boolean> isBackgroundSequenceNeeded() {
    // Returns true only when both managers find saved data and both loads succeed; otherwise it
    // fetches both over the network and returns false.
    return Single.fromCallable(() ->
            SettingsManager.getInstance()
                    .isSavedSettingsFound() && AdSettingsManager.getInstance()
                    .isSavedSettingsFound())
            .flatMap(hasSavedSettings -> {
              if (!hasSavedSettings) {
                // Ad settings come after settings because fetchAdSettings reads its URL from the
                // settings just stored.
                return fetchSettings().concatWith(fetchAdSettings())
                        .toSingle(() -> false);
              } else {
                boolean loadedSettings = SettingsManager.getInstance()
                        .load();

                boolean loadedAdSettings = AdSettingsManager.getInstance()
                        .load();

                // If either load fails, both are fetched again rather than mixing a loaded copy
                // with a fetched one.
                if (loadedSettings && loadedAdSettings) {
                  return Single.fromCallable(() -> true);
                } else {
                  return fetchSettings().concatWith(fetchAdSettings())
                          .toSingle(() -> false);
                }
              }
            });
  }

  private Completable fetchSettings() {
    // fromCallable defers reading the URL until subscription instead of when the Completable is
    // built.
    return Single.fromCallable(() -> SettingsManager.getSettingsUrl())
            .flatMapCompletable(settingsUrl ->
                    SettingsManager.getInstance()
                            .fetch(settingsUrl)
                            .flatMapCompletable(settings -> {
                              log(getDurationFromSequenceStart() + " Seconds -> Fetching Settings...");

                              // A null result is reported to the manager and turned into an error,
                              // which aborts the whole splash sequence.
                              if (settings != null) {
                                SettingsManager.getInstance()
                                        .onFetchSuccess(settings);

                                return Completable.complete();
                              } else {
                                SettingsManager.getInstance()
                                        .onFetchError("Settings = null");

                                return Completable.error(new Throwable("Settings = null"));
                              }
                            }))
            .compose(RxUtils.applyCompletableIOSchedulers())
            .doOnSubscribe((d) -> log(getDurationFromSequenceStart() + " Seconds -> fetchSettings -> Subscribe"))
            .doOnComplete(() -> log(getDurationFromSequenceStart() + " Seconds -> fetchSettings -> Complete"));
  }

  private Completable fetchAdSettings() {
    // Dereferences the settings stored by fetchSettings or load, so this must run after one of
    // them succeeded.
    return Single.fromCallable(() -> SettingsManager.getInstance()
            .getSettings()
            .getAdSettingsUrl())
            .flatMapCompletable(adSettingsUrl ->
                    AdSettingsManager.getInstance()
                            .fetch(adSettingsUrl)
                            .flatMapCompletable(adSettings -> {
                              log(getDurationFromSequenceStart() + " Seconds -> Fetching AdSettings...");

                              // As with settings, null is reported to the manager and becomes an
                              // error that aborts the sequence.
                              if (adSettings != null) {
                                AdSettingsManager.getInstance()
                                        .onFetchSuccess(adSettings);

                                return Completable.complete();
                              } else {
                                AdSettingsManager.getInstance()
                                        .onFetchError("AdSettings = null");

                                return Completable.error(new Throwable("AdSettings = null"));
                              }
                            }))
            .compose(RxUtils.applyCompletableIOSchedulers())
            .doOnSubscribe((d) -> log(getDurationFromSequenceStart() + " Seconds -> fetchAdSettings -> Subscribe"))
            .doOnComplete(() -> log(getDurationFromSequenceStart() + " Seconds -> fetchAdSettings -> Complete"));
  }

  private Completable onFetchSettingsSuccess() {
    // Placed right after the settings step in the chain, so it runs only once settings were loaded
    // or fetched.
    return Completable.fromAction(() -> {
      printLogLine();
      log(getDurationFromSequenceStart() + " Seconds -> onFetchSettingsSuccess");
      printLogLine();

      wallaSportsApplication.setFeatureFlags();
      view.loadSplashImage();
    });
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Load Sponsorship
  //--------------------------------------------------------------------------------------------------------------------
  private Completable loadSponsorship() {
    // Throws unless the API client is initialized and the vertical summaries map has an entry for
    // key "0". Since onErrorComplete below wraps only the ad branch, this error fails the merged
    // step and the whole sequence.
    return Single.fromCallable(() -> {
      if (wallaSportsApplication == null || wallaSportsApplication.getWallaApi() == null || !wallaSportsApplication.getWallaApi()
              .isInitialize() || wallaSportsApplication.getWallaApi().mHashMapVerticalSummaries == null || wallaSportsApplication
              .getWallaApi().mHashMapVerticalSummaries.get("0") == null) {

        throw new Exception("Application class data not initialized");
      }

      return wallaSportsApplication;
    })
            .flatMapCompletable(waApp -> {
              // The ad loads only when the model exists, is enabled, has a positive timeout and
              // the fusion flag is on; a timeout of 0, for example, skips the ad and completes at
              // once.
              boolean featureFlagFusion = SettingsManager.getInstance()
                      .getSettings()
                      .getFeatureFlagFusion();
              final AdModel adModel = AdSettingsManager.getInstance()
                      .getAdSettings()
                      .getAdByTypeOrNull(AdSettings.TYPE_SPONSORSHIP);

              if (adModel != null && adModel.isEnabled() &&
                      adModel.getTimeout() > 0 && featureFlagFusion) {
                // The emitter completes only from onAdLoaded, the one listener callback overridden
                // here, so a load that never succeeds ends through the timeout below.
                return Completable.create(emitter -> {
                  log(getDurationFromSequenceStart() + " Seconds -> Loading sponsorship...");

                  view.initSponsorship(adModel, new FullscreenAdListener() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                      // Stores the loaded ad and the loaded flag on the application object, then
                      // removes the first_view and adUnit extra ad params.
                      waApp.mSponsorshipAd = ad;
                      waApp.mSponsorshipLoaded = true;
                      WallaSportsApplication.getInstance()
                              .mAdsExtraParams
                              .remove("first_view");

                      WallaSportsApplication.getInstance()
                              .mAdsExtraParams
                              .remove("adUnit");

                      // Completing here ends the wait before the timeout, so a fast load shortens
                      // the splash.
                      emitter.onComplete();
                    }
                  });
                })
                        .timeout(adModel.getTimeout(), TimeUnit.SECONDS, Completable.complete())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> log(getDurationFromSequenceStart() + " Seconds -> Load sponsorship error -> " + throwable.getMessage()))
                        .onErrorComplete()
                        .doOnSubscribe((d) -> log(getDurationFromSequenceStart() + " Seconds -> loadSponsorship -> Subscribe"))
                        .doOnComplete(() -> log(getDurationFromSequenceStart() + " Seconds -> loadSponsorship -> Complete"));
              } else {
                return Completable.complete();
              }
            });
  }

  private Completable onLoadSponsorshipSuccess() {
    // Log marker only; it runs after both the sponsorship and notification steps have completed.
    return Completable.fromAction(() -> {
      printLogLine();
      log(getDurationFromSequenceStart() + " Seconds -> onLoadSponsorshipSuccess");
      printLogLine();
    });
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Fetch VerticalSummaries
  //--------------------------------------------------------------------------------------------------------------------
  private Completable fetchVerticalSummaries() {
    // Bridges the callback API to a Completable: only the Fail status counts as failure, and every
    // other status completes.
    return Completable.create(emitter -> {
      log(getDurationFromSequenceStart() + " Seconds -> Fetching vertical summaries...");

      wallaSportsApplication.getWallaApi()
              .loadVerticalSummaries((sender, status) -> {
                if (status == Enums.ListenerStatus.Fail.getIntListenerStatus()) {
                  // emitError skips an emitter that is already disposed, for example after onPause
                  // cleared the chain before this callback arrived.
                  emitError(emitter, new Throwable("VerticalSummaries loading failure"));
                } else {
                  emitter.onComplete();
                }
              });
    })
            .compose(RxUtils.applyCompletableIOSchedulers())
            .doOnSubscribe((d) -> log(getDurationFromSequenceStart() + " Seconds -> fetchVerticalSummaries -> Subscribe"))
            .doOnComplete(() -> log(getDurationFromSequenceStart() + " Seconds -> fetchVerticalSummaries -> Complete"))
            .doOnError(throwable -> log(getDurationFromSequenceStart() + " Seconds -> fetchVerticalSummaries -> Error: " + throwable.getMessage()));
  }

  private Completable onFetchVerticalSummariesSuccess() {
    return Completable.fromAction(() -> {
      printLogLine();
      log(getDurationFromSequenceStart() + " Seconds -> onFetchVerticalSummariesSuccess");
      printLogLine();
    });
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Handle Notifications
  //--------------------------------------------------------------------------------------------------------------------
  private Completable handleNotifications() {
    // Returns an empty string instead of a null token because RxJava 2 does not allow a Single to
    // emit null; the empty string means there is nothing to register.
    return Single.fromCallable(() -> {
      log(getDurationFromSequenceStart() + " Seconds -> Handling Notifications...");

      // The token is only read when the view was not opened from a notification
      String fcmToken = "";
      boolean isTokenUpdated = false;
      boolean needToInitNotifications = !isViewOpenedFromNotification;
      if (needToInitNotifications) {
        fcmToken = FirebaseInstanceId.getInstance()
                .getToken();
        if (fcmToken != null) {
          isTokenUpdated = true;
        }
      }

      return isTokenUpdated ? fcmToken : "";
    })
            .flatMapCompletable(fcmToken -> {
              // Registration runs only with a non-empty token, combining the app type, the API
              // push token from settings and whether general notifications are enabled.
              if (fcmToken != null && !fcmToken.isEmpty()) {
                NotificationCore.ApplicationType notificationType = NotificationUtils.getApplicationType();
                String apiPushToken = SettingsManager.getInstance()
                        .getSettings()
                        .getApiPushToken();
                boolean allowedGroups = NotificationUtils.isGeneralNotificationEnabled();

                // The network response serves only as a completion signal and its content is not
                // inspected; an error from this call fails the merged step.
                return view.initNotifications(notificationType, fcmToken, apiPushToken, allowedGroups)
                        .flatMapCompletable(networkResponse -> {
                          log(getDurationFromSequenceStart() + " Seconds -> Notifications Handled");

                          return Completable.complete();
                        });
              } else {
                return Completable.complete();
              }
            })
            .compose(RxUtils.applyCompletableIOSchedulers())
            .doOnSubscribe((d) -> log(getDurationFromSequenceStart() + " Seconds -> handleNotifications -> Subscribe"))
            .doOnComplete(() -> log(getDurationFromSequenceStart() + " Seconds -> handleNotifications -> Complete"))
            .doOnError(throwable -> log(getDurationFromSequenceStart() + " Seconds -> handleNotifications -> Error: " + throwable.getMessage()));
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Complete & error methods
  //--------------------------------------------------------------------------------------------------------------------
  private void onSequenceCompleted() {
    printLogLine();
    log(getDurationFromSequenceStart() + " Seconds -> onSequenceCompleted");
    printLogLine();

    // Fusion settings are set on the application object before the next screen is started.
    setFusionSettings();
    goToNextScreen();
  }

  private void onSequenceError(String error) {
    log(getDurationFromSequenceStart() + " Seconds -> onSequenceError -> " + error);

    // An error that arrives while the view is paused is logged but shows no dialog.
    if (isViewRunning) {
      view.showGeneralErrorDialog();
    }
  }

  private void startBackgroundSequence() {
    log("Starting background sequence...");

    view.startBackgroundBootSequence();
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Splash Application Params
  //--------------------------------------------------------------------------------------------------------------------
  private void initApplicationParams() {
    wallaSportsApplication.mSponsorshipLoaded = false;

    wallaSportsApplication.getWallaApi().mVerticalSummaries = null;

    wallaSportsApplication.sendDeviceId();
  }

  private void handleSplashAnalytics() {
    view.sendAppLaunchAnalytics();
    view.sendPushEventAnalytics();
  }

  private void setFusionSettings() {
    // Fusion Video AdUnit Addition
    Settings settings = SettingsManager.getInstance()
            .getSettings();

    // Reads three video ad values from the current settings and replaces any earlier
    // FusionSettings on the application.
    String fvpl = settings.getFlvpl();
    String fvplLive = settings.getFlvplLive();

    String adsUrl = settings.getDfpGoogleVideoAdsUrl();

    wallaSportsApplication.mFusionSettings = new FusionSettings(fvpl, fvplLive, adsUrl);
  }

  private void setSessionType() {
    // Compares the stored savedversion with the running app version: null means a first install, a
    // different value means an update, and an equal value changes nothing.
    String savedVersion = wallaSportsApplication.getSharedPrefs()
            .getPrefString("savedversion", null);
    String currentVersion = GeneralUtils.getAppVersion(wallaSportsApplication);

    // A first install adds new_install=yes to the ad params, and an update adds new_update=yes.
    // Both save the current version, so later resumes see equal values and keep the saved
    // settings.
    if (savedVersion == null) {
      wallaSportsApplication.mAdsExtraParams.put("new_install", "yes");
      wallaSportsApplication.getSharedPrefs()
              .setPrefString("savedversion", currentVersion);

      // Clear saved settings, we must fetch a new one from server
      clearSavedSettings();
    } else if (!currentVersion.equals(savedVersion)) {
      wallaSportsApplication.mAdsExtraParams.put("new_update", "yes");
      wallaSportsApplication.getSharedPrefs()
              .setPrefString("savedversion", currentVersion);

      // Clear saved settings, we must fetch a new one from server
      clearSavedSettings();
    }
  }

  private void clearSavedSettings() {
    // Clearing both managers makes isBackgroundSequenceNeeded find no saved settings and fetch
    // both from the network.
    SettingsManager.getInstance()
            .clear();

    AdSettingsManager.getInstance()
            .clear();
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Next Screen
  //--------------------------------------------------------------------------------------------------------------------
  private void goToNextScreen() {
    log(getDurationFromSequenceStart() + " Seconds -> Going to next screen");

    // Deep link has precedence over everything but a force update.
    if (SettingsManager.getInstance().getSettings().getFeatureFlagForceUpdate()) {
      forceUpdate();
    } else if (uriScheme != null) {
      parseScheme();
    } else {
      log(getDurationFromSequenceStart() + " Seconds -> Starting main screen");

      view.startMainActivity();
    }

    printSequenceDuration();

    // Runs after navigation only when settings came from storage, through the view's background
    // boot sequence.
    if (isBackgroundSequenceNeeded) {
      startBackgroundSequence();
    }
  }

  private void forceUpdate() {
    log(getDurationFromSequenceStart() + " Seconds -> Forcing update");

    view.forceUpdate();
    // The force-update and deep-link paths both finish the splash activity after calling the view;
    // the main-screen path does not call finishActivity here.
    view.finishActivity();
  }

  private void parseScheme() {
    log(getDurationFromSequenceStart() + " Seconds -> Parsing scheme");

    view.parseScheme(uriScheme);
    view.finishActivity();
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Private utility Methods
  //--------------------------------------------------------------------------------------------------------------------
  private void emitError(CompletableEmitter emitter, Throwable throwable) {
    // Skips a disposed emitter, since RxJava would send an error on a disposed emitter to its
    // global error handler instead of down the chain.
    if (emitter != null && !emitter.isDisposed()) {
      emitter.onError(throwable);
    }
  }

  private long getDurationFromSequenceStart() {
    // Whole seconds since onCreateView, truncated by integer division: 2999 ms gives 2 and 3000 ms
    // gives 3.
    return (System.currentTimeMillis() - sequenceStartTime) / 1000;
  }

  private void printSequenceDuration() {
    String sequenceTime = "Total sequence time: " + getDurationFromSequenceStart() + " seconds";
    printLogLine();
    log(sequenceTime);
    printLogLine();
  }

  private void printLogLine() {
    log("------------------------------------------------------------------------------------");
  }
}
