/*
 * Two static helpers: one stores a session flag in the app's shared preferences, the other returns
 * a cached fast-out-slow-in interpolator.
 */
package com.solledex.wallasports.live_games_component.commons.utils;

import android.content.Context;
import android.os.Build;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.solledex.wallasports.WallaSportsApplication;

public class Utils {

    private static Interpolator fastOutSlowIn;

    /**
     * Writes the flag under the key "walla_session" through the application singleton's
     * preferences wrapper.
     */
    public static void markBoardPageSeen(boolean seen) {
        WallaSportsApplication.getInstance().getSharedPrefs().setPrefBoolean("walla_session", seen);
    }

    /**
     * Built once and cached in a static field: on API 21 and later it is loaded from the platform
     * resource, on earlier versions the AndroidX class is used, and the context is only read on
     * that first call.
     */
    public static Interpolator getFastOutSlowInInterpolator(Context context) {
        if (fastOutSlowIn == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fastOutSlowIn = AnimationUtils.loadInterpolator(context,
                        android.R.interpolator.fast_out_slow_in);
            } else {
                fastOutSlowIn = new FastOutSlowInInterpolator();
            }
        }
        return fastOutSlowIn;
    }
}
