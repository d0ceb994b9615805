/*
 * Interstitial callback base with empty methods, so subclasses override only what they need;
 * AdLayout passes null to onAdLoaded when the ad is disabled.
 */
package com.solledex.wallasports.app_settings.ad_settings.listeners;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * Ad listener for interstitial ads
 */
public abstract class FullscreenAdListener {
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
    }

    public void onAdClosed() {
    }
}
