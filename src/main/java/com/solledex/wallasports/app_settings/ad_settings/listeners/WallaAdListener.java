/*
 * Inline ad callback base whose no-op onAdLoaded receives the view once AdLayout has loaded it.
 */
package com.solledex.wallasports.app_settings.ad_settings.listeners;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * in-line ad listener
 */
public abstract class WallaAdListener {

    public void onAdLoaded(AdManagerAdView adView) {
    }
}
