/*
 * Base activity that restarts the application when the settings or section summaries it depends on
 * are missing, or when the app stayed in the background past a timeout. onPause stores the current
 * epoch-millisecond time in shared preferences unless a video was just started. onResume reads
 * that time back, compares the elapsed whole minutes with the application's timeout, and then
 * clears it. killApp wipes the cached settings, ad settings and summaries, sets mIsDestroyed and
 * asks the application to restart. The class also has helpers for a blocking progress dialog, the
 * toolbar back arrow and popping the fragment back stack.
 */
package com.solledex.wallasports.ui.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.lorlemex.chromecast.ChromecastManager;
import com.lorlemex.shared.BaseMintApplication;
import com.lorlemex.shared.PermissionManager;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Dialogs;

import java.util.Calendar;

/**
 * A customized base activity that extends the mint's PermissionManager and adds some functionality
 * relevant for the Walla application
 */
public class BaseWallaActivity extends PermissionManager {

    protected boolean mIsActivityVisible;
    protected boolean mIsDestroyed = false;
    /**
     * Public so other code can mark that a video was started: while true, onPause records no
     * timestamp, so playback time never counts toward the timeout.
     */
    public boolean mIsPlayVideoPressed = false;
    /**
     * Not assigned in this class; BaseWallaFragment reads it for push-open analytics and
     * isOpenFromNotification.
     */
    public boolean mIsOpenFromPush = false;
    /**
     * Taken from the launching intent; when true, killApp returns at once, so a
     * notification-opened activity is never restarted.
     */
    protected boolean mIsOpenNotifications = false;
    private ProgressDialog mIntertitialDialog;
    protected Dialogs mDialogs;

    // The stored timestamp at which this application went to the background
    public static final String PREF_FOREGROUND_TIME = "foregroundtime";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate creates the window, or it would not take
        // effect.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        mIsOpenNotifications = getIntent().getBooleanExtra(
                Consts.OPENED_FROM_NOTIFICATION, false);
        mDialogs = new Dialogs();
        // Checked before inflating the loader, so a missing-data restart is requested first.
        validate();
        initVideoLoader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityVisible = true;

        validate();

        // Reset on every resume so the next pause records a timestamp again.
        mIsPlayVideoPressed = false;

        // Restart the application when it stayed in the background longer than the allowed timeout
        long lastForegroundTime = getLastForegroundTime();

        Calendar cal = Calendar.getInstance();
        long timeNow = cal.getTime().getTime();
        // -1 means nothing usable was stored, so there is no timeout check. Integer division drops
        // partial minutes: 30.9 elapsed minutes count as 30.
        if (lastForegroundTime > 0) {
            long minutesPassed = (timeNow - lastForegroundTime) / Consts.MILLISEC_PER_MINUTE;
            if (minutesPassed >= WallaSportsApplication.getInstance().mBackgroundTimeout) {
                killApp();
            }
        }

        // After killApp has run, stop here, so the stored time is not cleared and the cast service
        // is not started on an activity being torn down.
        if (mIsDestroyed) {
            Log.d("walla", "missing data - should go to splash page...");
            return;
        }

        // Clearing the time means a resume without a pause in between reads -1 and skips the
        // timeout check.
        WallaSportsApplication.getInstance().getSharedPrefs().setPrefString(
                PREF_FOREGROUND_TIME, null);

        if (WallaSportsApplication.getInstance().mChromecastOn) {
            ChromecastManager.getInstance().initService(
                    this,
                    getString(R.string.chromecast_application_id),
                    // If the Service failed - Chromecast support will be turned off
                    exception -> WallaSportsApplication.getInstance().mChromecastOn = false
            );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityVisible = false;
        if (!mIsPlayVideoPressed) {
            Calendar cal = Calendar.getInstance();
            long timeNow = cal.getTime().getTime();
            WallaSportsApplication.getInstance().getSharedPrefs().setPrefString(
                    PREF_FOREGROUND_TIME, String.valueOf(timeNow));
        }
    }

    /**
     * Returns the stored pause time in milliseconds, or -1 when none is stored or it cannot be
     * parsed.
     */
    private long getLastForegroundTime() {

        String timeNow = WallaSportsApplication.getInstance().getSharedPrefs().getPrefString(
                PREF_FOREGROUND_TIME, null);
        if (timeNow != null) {
            // Any parse failure is swallowed and falls through to -1.
            try {
                return Long.parseLong(timeNow);
            } catch (Exception e) {
            }
        }
        return -1L;
    }

    public void killApp() {
        if (mIsOpenNotifications) {
            return;
        }

        // Set before the restart so onResume returns early.
        mIsDestroyed = true;
        WallaSportsApplication.getInstance().getWallaApi().mVerticalSummaries = null;
        SettingsManager.getInstance().clear();
        AdSettingsManager.getInstance().clear();
        WallaSportsApplication.getInstance().mSponsorshipLoaded = false;
        BaseMintApplication.getInstance().restartApplication();
    }

    public void validate() {
        // Either a missing settings singleton or missing summaries triggers a restart.
        if (SettingsManager.getInstance() == null || WallaSportsApplication.getInstance().getWallaApi().mVerticalSummaries == null) {
            killApp();
        }
    }

    /**
     * Loads into RAM the video progress loading/video cover splash screen
     */
    protected void initVideoLoader() {
        // Inflated with no parent and kept on the application object, so each activity creation
        // replaces the shared view.
        WallaSportsApplication.getInstance().mVideoPlayerProgressView = getLayoutInflater().inflate(R.layout.video_loading, null);
    }

    protected void toggleToolbarBackButton(boolean displayHomeAsUpEnabled) {
        // Activities without an action bar are left unchanged.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
        }
    }

    /**
     * Shows a spinner dialog that the user cannot cancel; only hideInterstitialLoading removes it.
     * BadTokenException from a window that is no longer valid is printed and ignored.
     */
    protected void showInterstitialLoading() {
        try {
            mIntertitialDialog = new ProgressDialog(
                    this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
            mIntertitialDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mIntertitialDialog.setMessage("טוען...");
            mIntertitialDialog.setIndeterminate(true);
            mIntertitialDialog.setCanceledOnTouchOutside(false);
            mIntertitialDialog.setCancelable(false);
            mIntertitialDialog.show();
        }
        catch(UnsupportedOperationException | WindowManager.BadTokenException exception){
            exception.printStackTrace();
        }
    }

    protected void hideInterstitialLoading() {
        // Does nothing when the dialog was never created or is already dismissed.
        if (mIntertitialDialog != null && mIntertitialDialog.isShowing()) {
            mIntertitialDialog.dismiss();
        }
    }

    protected void popSubFragments() {
        // Requests one pop for each back-stack entry; if the fragment manager throws
        // IllegalStateException, the activity is finished instead.
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            try {
                getSupportFragmentManager().popBackStack();
            } catch (IllegalStateException exception) {
                finish();
            }
        }
    }
}
