/*
 * Exercises the launch sequence that starts at SplashActivity and ends by starting MainScreen,
 * along with its failure paths. Tests shape server responses with server.set or server.failPath
 * before launching. They then wait for started intents or for a dialog, which awaitDialog polls
 * from ShadowDialog, and inspect the SettingsManager and AdSettingsManager singletons. Other tests
 * cover a second boot that uses saved settings while BootSequenceService saves the newly served
 * ones, the force-update gate for a deep link, a restart after the background timeout, and the log
 * widget on a debuggable build.
 */
package com.solledex.wallasports.ui.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;


import com.lorlemex.logger.LogWidget;
import com.lorlemex.logger.Logger;
import com.lorlemex.widgets.screens.ForceUpdateScreen;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.services.BootSequenceService;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;
import com.solledex.wallasports.ui.base.activity.BaseWallaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class BootTest extends AppTestBase {

    @Test
    public void firstBootReachesMainScreenWithServedData() throws Exception {
        // A null intent is a plain launch with no link.
        launch(SplashActivity.class, null);
        assertNotNull("MainScreen started", awaitStarted(MainScreen.class, 20000));
        assertTrue(SettingsManager.getInstance().isSavedSettingsFound());
        assertEquals(server.baseUrl() + "/ads_settings", SettingsManager.getInstance().getSettings().getAdSettingsUrl());
        assertTrue(AdSettingsManager.getInstance().isSavedSettingsFound());
        // Vertical summaries are keyed by the vertical id as a string.
        assertNotNull(app().getWallaApi().mHashMapVerticalSummaries.get("3"));
    }

    @Test
    public void secondBootUsesSavedSettingsAndBootSequenceServiceSavesWhatIsNowServed() throws Exception {
        bootToMain();
        // Served values change only after the first boot saved its copy, so a later read shows
        // whether the service saved the new ones.
        server.set("settings.json", "mail_support", "new@solledex.co.il");
        server.set("ads_settings.json", "baseAdUnit", "/11111111/sports/");

        launch(SplashActivity.class, null);
        assertNotNull("MainScreen started", awaitStarted(MainScreen.class, 20000));
        // Only one /settings request is expected in total, from the first boot; the second boot
        // read the saved copy.
        assertEquals("the boot used the saved settings", 1, server.requests().stream().filter("/settings"::equals).count());
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(BootSequenceService.class.getName(), service.getComponent().getClassName());

        // Robolectric does not run started services, so the service is built from the captured
        // intent and its onStartCommand is called with flags 0 and start id 1.
        Robolectric.buildService(BootSequenceService.class, service).create().startCommand(0, 1);
        // Waits up to 250 passes of 20 ms for the new ad unit to be saved.
        for (int i = 0; i < 250 && !savedAdUnit().equals("/11111111/sports/"); i++) {
            runFor(20);
        }
        assertEquals("/11111111/sports/", savedAdUnit());
        // load() rereads the saved settings, so the check sees what the service stored.
        SettingsManager.getInstance().load();
        assertEquals("new@solledex.co.il", SettingsManager.getInstance().getSettings().getMailSupport());
    }

    private String savedAdUnit() {
        // When load() finds nothing saved, an empty string comes back instead of the settings
        // being read.
        return AdSettingsManager.getInstance().load() ? AdSettingsManager.getInstance().getAdSettings().getBaseAdUnit() : "";
    }

    @Test
    public void failingStepGivesGeneralErrorDialogAndRetryStartsOver() throws Exception {
        // Failing /verticals makes one boot step fail after settings have loaded.
        server.failPath("/verticals");
        SplashActivity splash = launch(SplashActivity.class, null).get();
        Dialog dialog = awaitDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_general_error).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.img_network_error).getVisibility());

        // Failures are cleared before Retry so the new boot can succeed.
        server.clearFailures();
        dialog.findViewById(R.id.btn_retry).performClick();
        // Retry finishes the splash and restarts the app at a new SplashActivity, which the test
        // launches itself.
        assertTrue(splash.isFinishing());
        Intent restart = awaitStarted(SplashActivity.class, 1000);
        assertNotNull("the app restarts at SplashActivity", restart);
        launch(SplashActivity.class, restart);
        assertNotNull("MainScreen started", awaitStarted(MainScreen.class, 20000));
    }

    @Test
    public void unreadableVerticalsGiveGeneralErrorDialog() throws Exception {
        // Setting map to a plain string makes the verticals unreadable, which must give the
        // general error rather than the network one.
        server.set("verticals.json", "map", "none");
        launch(SplashActivity.class, null);
        assertEquals(View.VISIBLE, awaitDialog().findViewById(R.id.img_general_error).getVisibility());
    }

    @Test
    public void noNetworkGivesNetworkErrorDialogAndNoRequest() throws Exception {
        // A null active network means no connection, so the boot stops before any request is made.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = launch(SplashActivity.class, null).get();
        Dialog dialog = awaitDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_network_error).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.img_general_error).getVisibility());
        assertTrue(server.requests().isEmpty());

        dialog.findViewById(R.id.btn_close_app).performClick();
        assertTrue(splash.isFinishing());
    }

    /**
     * Waits up to 500 passes of 20 ms for any dialog to appear.
     */
    private Dialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            runFor(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return dialog;
    }

    @Test
    public void forceUpdateInServedSettingsOpensForceUpdateScreenEvenForALink() throws Exception {
        server.set("settings.json", "force_update", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("walla://article?itemId=3051001&verticalId=3"));
        SplashActivity splash = launch(SplashActivity.class, link).get();
        // Waits until the splash finishes, then gives it 300 ms more to start its next screen.
        for (int i = 0; i < 1000 && !splash.isFinishing(); i++) {
            runFor(20);
        }
        runFor(300);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ForceUpdateScreen.class.getName(), next.getComponent().getClassName());
        // The deep link must not start ItemScreen as well; the force-update screen is the only
        // activity started.
        assertNull("nothing passes the force update", shadowOf(app()).getNextStartedActivity());

        ForceUpdateScreen screen = launch(ForceUpdateScreen.class, next).get();
        WebView page = screen.findViewById(R.id.force_update_webview);
        assertEquals(server.baseUrl() + "/page/force_update", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void resumeAfterBackgroundTimeoutRestartsAtSplash() throws Exception {
        launch(SplashActivity.class, null);
        ActivityController<MainScreen> main = launch(MainScreen.class, awaitStarted(MainScreen.class, 20000));
        long minute = 60000L;
        // mBackgroundTimeout is in minutes; multiplying by 60000 gives the timeout in
        // milliseconds.
        long timeout = app().mBackgroundTimeout * minute;

        main.pause();
        // The stored foreground time is one minute short of the timeout, so resuming must not
        // restart.
        setBackgroundSince(System.currentTimeMillis() - timeout + minute);
        main.resume();
        assertNull("no restart before the timeout", awaitStarted(SplashActivity.class, 300));

        main.pause();
        // Exactly the timeout has passed, which must restart at SplashActivity; reaching the limit
        // is enough.
        setBackgroundSince(System.currentTimeMillis() - timeout);
        main.resume();
        assertNotNull("restarted at SplashActivity", awaitStarted(SplashActivity.class, 1000));
        // The restart also discards the saved settings.
        assertFalse(SettingsManager.getInstance().isSavedSettingsFound());
    }

    private void setBackgroundSince(long time) {
        app().getSharedPrefs().setPrefString(BaseWallaActivity.PREF_FOREGROUND_TIME, String.valueOf(time));
    }

    @Test
    public void debugDeviceShowsFloatingLogWidget() {
        // Marks the app debuggable, which makes SplashActivity add the log widget to its content
        // view.
        app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            SplashActivity splash = launch(SplashActivity.class, null).get();
            ViewGroup content = splash.findViewById(android.R.id.content);
            // The widget is the second child of the content view, after the layout, and is also
            // registered as Logger's listener.
            assertTrue(content.getChildAt(1) instanceof LogWidget);
            assertSame(content.getChildAt(1), Logger.LogListener);
            tap(content.getChildAt(1));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            tap(content.getChildAt(1));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Logger's state is static, so it is reset even when an assertion fails, and later
            // tests start without the widget.
            Logger.LogListener = null;
            Logger.setLogActive(false);
        }
    }

    private static void tap(View view) {
        // A tap is a down event at time 0 and an up event at 50 ms, both at (5, 5) in the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
