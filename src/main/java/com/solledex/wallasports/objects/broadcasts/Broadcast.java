/*
 * Broadcast list entry with two Unix time fields, title, subtitle, channel data and a live flag.
 * It can also carry an ad model, view, layout and load and display flags. ViewType starts at -1.
 */
package com.solledex.wallasports.objects.broadcasts;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;

public class Broadcast {

    public AdModel adModel;

    public long DateInUnix;
    public long DateHeaderInUnix;
    public String Title;
    public String Subtitle;
    public String Channel;
    public String ChannelMedia;
    public boolean Live;
    public AdManagerAdView adView;

    public int ViewType = -1;
    public boolean IsShowAlready;
    public boolean IsHasAdLoaded;
    public AdLayout AdLayout;

    public Broadcast(AdModel am) {
        adModel = am;
    }

}
