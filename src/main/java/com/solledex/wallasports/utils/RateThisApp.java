/*
 * Decides when to ask the user to rate the app, and shows that dialog. onStart records the first
 * launch time once, bumps the launch counter in shared prefs, and copies the install date, count
 * and opt-out flag into static fields. shouldShowRateDialog reads only those fields, so onStart
 * must run first. The dialog's buttons either open the store and opt out, opt out alone, or erase
 * the counters so that counting starts over.
 */
package com.solledex.wallasports.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorlemex.logger.Logger;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;

import java.util.ArrayList;
import java.util.Date;

class RateThisApp {

    private static final String PREF_NAME = "RateThisApp";
    public static final int INSTALL_DAYS = 7;
    public static final int LAUNCH_TIMES = 10;
    private static final String TAG = "RateThisApp";
    public static final boolean DEBUG = false;

    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_OPT_OUT = "rta_opt_out";

    /**
     * In-memory copies of the stored values, filled by onStart. Until then the install date is the
     * class-load time and the count is 0, so no dialog would show.
     */
    private static Date mInstallDate = new Date();
    private static int mLaunchTimes = 0;
    private static boolean mOptOut = false;

    public static void onStart(Context context) {

        // Get stored pref status
        long firstLaunch = WallaSportsApplication.getInstance().getSharedPrefs().getPrefLong(KEY_INSTALL_DATE, 0L);
        // 0 means no date is stored yet, so only the first launch, or the first after the counters
        // were cleared, writes the current time.
        if (firstLaunch == 0) {
            firstLaunch = new Date().getTime();
            WallaSportsApplication.getInstance().getSharedPrefs().setPrefLong(KEY_INSTALL_DATE, firstLaunch);
            log("First install: " + new Date(firstLaunch).toString());
        }

        // Increment launch times
        int launchTimes = WallaSportsApplication.getInstance().getSharedPrefs().getPrefInt(KEY_LAUNCH_TIMES, 0);
        // The pre-increment stores the new count: a stored 9 becomes 10, which meets LAUNCH_TIMES.
        WallaSportsApplication.getInstance().getSharedPrefs().setPrefInt(KEY_LAUNCH_TIMES, ++launchTimes);
        log("Launch times; " + launchTimes);

        mInstallDate = new Date(WallaSportsApplication.getInstance().getSharedPrefs().getPrefLong(KEY_INSTALL_DATE, 0L));
        mLaunchTimes = WallaSportsApplication.getInstance().getSharedPrefs().getPrefInt(KEY_LAUNCH_TIMES, 0);
        mOptOut = WallaSportsApplication.getInstance().getSharedPrefs().getPrefBoolean(KEY_OPT_OUT, false);

        printStatus(context);
    }

    public static void showRateDialogIfNeeded(final Context context) {
        if (shouldShowRateDialog()) {
            showRateDialog(context);
        }
    }

    private static boolean shouldShowRateDialog() {
        // Opting out overrides both thresholds.
        if (mOptOut) {
            return false;
        } else {
            // Reaching 10 launches is enough on its own, whatever the install date.
            if (mLaunchTimes >= LAUNCH_TIMES) {
                return true;
            }
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, so the check passes once seven days have
            // passed since the stored first launch, however few launches there were.
            long threshold = INSTALL_DAYS * 24 * 60 * 60 * 1000L;    // msec
            return new Date().getTime() - mInstallDate.getTime() >= threshold;
        }

    }

    public static void showRateDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(R.string.rta_dialog_title);
        builder.setMessage(R.string.rta_dialog_message);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton(R.string.rta_dialog_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rate opens the store and opts out, so the dialog never returns.
                        setPlayIntent(context);
                        setOptOut(context, true);

                    }
                });
        builder.setNeutralButton(R.string.rta_dialog_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel, and dismissing with back, remove the stored date and count, so
                        // the next onStart begins a new 7-day, 10-launch cycle.
                        clearSharedPreferences(context);
                    }
                });
        builder.setNegativeButton(R.string.rta_dialog_no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // No opts out without opening the store.
                        setOptOut(context, true);
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearSharedPreferences(context);
            }
        });
        builder.create().show();
    }

    /**
     * Tries the store app's market link for this package; if no activity handles it, opens the web
     * store page through Navigator instead.
     */
    public static void setPlayIntent(Context context) {
        String appName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
        } catch (ActivityNotFoundException e) {
            appName = "http://play.google.com/store/apps/details?id=" + appName;
            Navigator.openExternalUrl(context, "" + appName);
        }
    }

    private static void clearSharedPreferences(Context context) {

        ArrayList<String> list = new ArrayList<>();
        list.add(KEY_INSTALL_DATE);
        list.add(KEY_LAUNCH_TIMES);

        WallaSportsApplication.getInstance().getSharedPrefs().removePref(list);

        mLaunchTimes = 0;
        mLaunchTimes = 0;
        mOptOut = false;

    }

    private static void setOptOut(final Context context, boolean optOut) {
        WallaSportsApplication.getInstance().getSharedPrefs().setPrefBoolean(KEY_OPT_OUT, optOut);
        mOptOut = true;
    }

    private static void printStatus(final Context context) {
        log("*** RateThisApp Status ***");
        log("Install Date: " + new Date(WallaSportsApplication.getInstance().getSharedPrefs().getPrefLong(KEY_INSTALL_DATE, 0L)));
        log("Launch Times: " + WallaSportsApplication.getInstance().getSharedPrefs().getPrefInt(KEY_LAUNCH_TIMES, 0));
        log("Opt out: " + WallaSportsApplication.getInstance().getSharedPrefs().getPrefBoolean(KEY_OPT_OUT, false));
    }

    private static void log(String message) {
        // DEBUG is a constant false, so all of this class's logging stays silent unless that
        // constant is changed.
        if (DEBUG) {
            Logger.l(TAG + " :" + message);
        }
    }
}
