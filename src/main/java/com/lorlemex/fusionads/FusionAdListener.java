/*
 * Receives the parsed video ad, or null when none loads.
 */
package com.lorlemex.fusionads;

public interface FusionAdListener {

    public void LoadAd(VideoFusionAd videoFusionAd);
}
