package com.solledex.wallasports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.ContentServer;

/** Starts the stand-in content server for each test and points the app's settings URL at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        // The host's part: Android creates the providers that the manifest declares before any activity.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.solledex.wallasports.firebaseinitprovider");
        server = ContentServer.start();
        System.setProperty("wallasports.settings.url", server.baseUrl() + "/settings");
        resetAppState();
    }

    @After
    public void stopServer() {
        server.stop();
        resetAppState();
    }

    /**
     * The preferences and settings managers are static singletons that outlive each test's application, and the
     * next application is created before @Before runs: leave none of this test's state to it.
     */
    private void resetAppState() {
        app().getSharedPrefs().removePref(new ArrayList<>(app().getSharedPrefs().getAllKeysMap().keySet()));
        SettingsManager.getInstance().setSettings(null);
        AdSettingsManager.getInstance().setAdSettings(null);
    }

    protected WallaSportsApplication app() {
        return (WallaSportsApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper while the app works in the background, until an activity of the class is started. */
    protected Intent awaitStarted(Class<? extends Activity> cls, long timeoutMs) throws InterruptedException {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            pump();
            Intent next = shadowApp.getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Runs the main looper's due tasks, a bounded number: a view that blinks for ever (the live game's status) makes
     * Robolectric's idle() run animation frames without end.
     */
    protected void pump() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 2000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** Lets the main looper run for the given time, while background work posts to it. */
    protected void runFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            pump();
            Thread.sleep(20);
        }
    }

    /** Waits for the app to start an activity of the class, then does the host's part and starts it. */
    protected <T extends Activity> T startNext(Class<T> cls, long timeoutMs) throws InterruptedException {
        Intent intent = awaitStarted(cls, timeoutMs);
        if (intent == null) {
            throw new AssertionError(cls.getSimpleName() + " was not started");
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        pump();
        return activity;
    }

    /** Boots from SplashActivity (launcher intent, or a VIEW intent with the link) until MainScreen runs. */
    protected MainScreen bootToMain() throws InterruptedException {
        launch(SplashActivity.class, null);
        return startNext(MainScreen.class, 20000);
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }
}
