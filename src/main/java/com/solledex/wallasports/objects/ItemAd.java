/*
 * Item subclass that pairs an ad model with its loaded view, layout, content id and two flags for
 * whether it was loaded and shown, both false at construction.
 */
package com.solledex.wallasports.objects;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;

public class ItemAd extends Item {

    public AdModel adModel;
    public AdManagerAdView adView;
    public String mContentID;
    public AdLayout mAdLayout;
    public boolean mIsShowAlready = false;
    public boolean mIsHasAdLoaded = false;

    public ItemAd(AdModel am) {
        adModel = am;
    }
}
