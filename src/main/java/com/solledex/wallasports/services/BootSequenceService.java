/*
 * Runs a one-off startup sequence in a started service. It fetches the app settings, then the ad
 * settings, whose URL is read from the settings just stored. Each result goes to its manager, and
 * the service stops itself when the chain completes or fails. Each start command creates a new
 * thread that subscribes to the chain. The subscription is held in a CompositeDisposable, which
 * onDestroy clears before it interrupts that thread.
 */
package com.solledex.wallasports.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.settings.SettingsManager;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BootSequenceService extends Service {

    private final String TAG = this.getClass().getSimpleName();
    private Thread thread;
    private CompositeDisposable compositeDisposable;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only works through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("onStartCommand");
        init();
        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // sequence runs again only when something starts the service again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // clear disposes the pending fetch chain but leaves the container usable, so a later
            // start can add to it again.
            compositeDisposable.clear();
        }
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
        }
        super.onDestroy();
    }

    private void init() {
        // The container is recreated only when it is missing or disposed, so repeated starts share
        // one container.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        thread = new Thread(() -> {
            log("New thread initialized");
            startSequence();
        });
        thread.start();
    }

    private void startSequence() {
        log("Starting sequence...");
        // concatWith subscribes to the ad-settings fetch only after the settings fetch completes.
        // This order is required because fetchAdSettings reads its URL from the stored settings.
        // An error in the first fetch skips the second and goes straight to onSequenceError.
        compositeDisposable.add(
                fetchSettings()
                        .concatWith(fetchAdSettings())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(this::onSequenceCompleted, throwable -> onSequenceError(throwable.getMessage())));
    }

    private Completable fetchSettings() {
        // fromCallable defers reading the settings URL until subscription time, not assembly time.
        return Single
                .fromCallable(SettingsManager::getSettingsUrl)
                .flatMapCompletable(settingsUrl -> SettingsManager
                        .getInstance()
                        .fetch(settingsUrl)
                        .flatMapCompletable(settings -> {
                            log("Fetching Settings...");
                            // A null result is reported to the manager as a fetch error and turned
                            // into an error signal, which ends the concatenated chain.
                            if (settings != null) {
                                SettingsManager.getInstance().onFetchSuccess(settings);
                                return Completable.complete();
                            } else {
                                SettingsManager.getInstance().onFetchError("Settings = null");
                                return Completable.error(new Throwable("Settings = null"));
                            }
                        }))
                .compose(RxUtils.applyCompletableIOSchedulers())
                .doOnSubscribe(disposable -> log("fetchSettings -> Subscribe"))
                .doOnComplete(() -> log("fetchSettings -> Complete"));
    }

    private Completable fetchAdSettings() {
        return Single
                .fromCallable(() -> SettingsManager.getInstance().getSettings().getAdSettingsUrl())
                .flatMapCompletable(adSettingsUrl -> AdSettingsManager
                        .getInstance()
                        .fetch(adSettingsUrl)
                        .flatMapCompletable(adSettings -> {
                            log("Fetching AdSettings...");
                            if (adSettings != null) {
                                AdSettingsManager.getInstance().onFetchSuccess(adSettings);
                                return Completable.complete();
                            } else {
                                AdSettingsManager.getInstance().onFetchError("AdSettings = null");
                                return Completable.error(new Throwable("AdSettings = null"));
                            }
                        }))
                .compose(RxUtils.applyCompletableIOSchedulers())
                .doOnSubscribe(disposable -> log("fetchAdSettings -> Subscribe"))
                .doOnComplete(() -> log("fetchAdSettings -> Complete"));
    }

    private void onSequenceCompleted() {
        log("onSequenceCompleted");
        // Stopping here leads to onDestroy, which clears the subscriptions and interrupts the
        // worker thread.
        stopSelf();
    }

    private void onSequenceError(String error) {
        log("onSequenceError -> " + error);
        stopSelf();
    }

    private void log(String log) {
    }
}
