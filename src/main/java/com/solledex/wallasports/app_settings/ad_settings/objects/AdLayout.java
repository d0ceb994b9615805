/*
 * Builds one Google Ad Manager request builder per instance, filled with targeting at
 * construction, and uses it to load inline banner views and interstitials for ad models from the
 * settings. All constructors route to init. init copies the caller's extra targeting and adds
 * fixed keys such as app version and preferred width, plus optional Permutive targeting and
 * ampersand-separated group lists. Each load call adds slot_name to that shared builder and forms
 * the ad unit id as the media zone followed by the model's space. Results go to WallaAdListener or
 * FullscreenAdListener.
 */
package com.solledex.wallasports.app_settings.ad_settings.objects;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.permutive.android.Permutive;
import com.permutive.android.ads.AdManagerAdRequestUtils;
import com.solledex.wallasports.app_settings.ad_settings.listeners.FullscreenAdListener;
import com.solledex.wallasports.app_settings.ad_settings.listeners.WallaAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLayout {

    public static final String EXTRA_PARAM_KEY_VERTICAL_NAME = "vertical_name";
    public static final String EXTRA_PARAM_KEY_VERTICAL_ID = "vertical_id";
    public static final String EXTRA_PARAM_KEY_ITEM_ID = "item_id";
    public static final String EXTRA_PARAM_KEY_CATEGORY_ID = "category_id";
    public static final String EXTRA_PARAM_KEY_EXCLUSIVE = "exclusive";
    public static final String EXTRA_PARAM_KEY_AD_UNIT = "adUnit";
    public static final String EXTRA_PARAM_FIRST_VIEW = "first_view";
    public static final String EXTRA_PARAM_NEW_INSTALL = "new_install";
    public static final String EXTRA_PARAM_NEW_UPDATE = "new_update";
    /**
     * Used for testing ads and passes a key called "ad_test" to all gpt built requests
     */
    private boolean adTester = false;
    /**
     * Prefix for every ad unit id: the space of an AdModel is appended to it, so zone a/ with
     * space top gives a/top.
     */
    private String mMediaZone;
    /**
     * Shared by every request this instance builds, so targeting added later, such as slot_name or
     * ad_test, stays in the builder for each following build.
     */
    private AdManagerAdRequest.Builder mAdRequestBuilder;
    /**
     * Either 320 or 360, chosen in init from the screen width in dp.
     */
    private float mDpWidth;

    public AdLayout(final String mediaZone, Application appContext, HashMap<String, String> extraTargeting, String groupsIds, Permutive permutive) {
        init(mediaZone, appContext, extraTargeting, groupsIds, null, permutive);
    }

    public AdLayout(final String mediaZone, Application appContext, HashMap<String, String> extraTargeting, Permutive permutive) {
        // Delegates to the six-argument constructor with no group or geo-group ids.
        this(mediaZone, appContext, extraTargeting, null, null, permutive);
    }

    public AdLayout(final String mediaZone, Application appContext, HashMap<String, String> extraTargeting, String groupsIds, String geoGroupIds, Permutive permutive) {
        init(mediaZone, appContext, extraTargeting, groupsIds, geoGroupIds, permutive);
    }

    private void init(final String mediaZone, Application appContext, HashMap<String, String> extraTargeting, String groupIds, String geoGroupIds, Permutive permutive) {

        mMediaZone = mediaZone;

        HashMap<String, String> keyValMap;

        if (extraTargeting == null) {
            keyValMap = new HashMap<>();
        } else {
            // clone gives a shallow copy, so keys added below do not change the caller's map.
            keyValMap = (HashMap<String, String>) extraTargeting.clone();
        }

        String appVersion = "";
        PackageInfo pinfo;
        try {
            // If the package lookup fails, the exception is swallowed and app_version is sent with
            // its initial empty value.
            pinfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            appVersion = pinfo.versionName;
        } catch (Exception e) {
        }

        int width = appContext.getResources().getDisplayMetrics().widthPixels;
        float density = appContext.getResources().getDisplayMetrics().density;

        // Pixels over density gives dp: 1080 px at density 3.0 is 360 dp, so 360 is used, while
        // 720 px at 2.25 is 320 dp and keeps the 320 default. Any width of 360 dp or more is
        // capped at 360.
        float dpWidth = width / density;
        mDpWidth = 320;

        if (dpWidth >= 360) {
            mDpWidth = 360;
        }

        final String targeting_segment_key = "target_group";
        final String geo_targeting_segment_key = "geo_group";

        AdManagerAdRequest.Builder adManagerAdRequestBuilder = new AdManagerAdRequest.Builder();

        // Permutive targeting goes onto the builder first, before the fixed app keys.
        if (permutive != null) {
            AdManagerAdRequestUtils.buildWithPermutiveTargeting(adManagerAdRequestBuilder, permutive);
        }

        adManagerAdRequestBuilder.addCustomTargeting("mobile", "1");
        adManagerAdRequestBuilder.addCustomTargeting("app_version", appVersion);
        // String.valueOf on a float sends the width as 320.0 or 360.0.
        adManagerAdRequestBuilder.addCustomTargeting("prefered_width", String.valueOf(mDpWidth));

        // getIdentifier returns 0 when no string resource named app_name_dfp exists, so app_name
        // is added only for builds that define it.
        int appNameId = appContext.getApplicationContext().getResources().getIdentifier("app_name_dfp", "string", appContext.getPackageName());
        if (appNameId > 0) {
            adManagerAdRequestBuilder.addCustomTargeting("app_name", appContext.getApplicationContext().getString(appNameId));
        }

        if (adTester) {
            keyValMap.put("ad_test", "true");
        }

        // Caller-supplied targeting is added after the fixed keys, one entry per map key.
        for (Map.Entry<String, String> keyVal : keyValMap.entrySet()) {
            adManagerAdRequestBuilder.addCustomTargeting(keyVal.getKey(), keyVal.getValue());
        }

        if (groupIds != null) {
            // Ids are ampersand-separated, so 12&34 becomes the list 12, 34 under target_group.
            adManagerAdRequestBuilder.addCustomTargeting(targeting_segment_key, new ArrayList<String>(Arrays.asList(groupIds.split("&"))));
        }

        if (geoGroupIds != null) {
            adManagerAdRequestBuilder.addCustomTargeting(geo_targeting_segment_key, new ArrayList<String>(Arrays.asList(geoGroupIds.split("&"))));
        }

        mAdRequestBuilder = adManagerAdRequestBuilder;
    }

    /**
     * Maps each size model to an AdSize. Height 0 takes a predefined size by dfpSize name, width 0
     * with a height gives a full-width slot, and otherwise the exact width and height are used.
     * With the default settings, fluid 320x0 becomes FLUID and fluid 320x50 becomes a 320 by 50
     * size. A null list yields an empty array.
     */
    private void setAdSizes(AdManagerAdView adView, ArrayList<AdSizeModel> adSizeModelList) {
        List<AdSize> adSizeList = new ArrayList<>();

        if (adSizeModelList != null) {
            for (AdSizeModel adSizeModel : adSizeModelList) {
                int height = adSizeModel.getHeight();
                int width = adSizeModel.getWidth();
                if (height == 0) {
                    AdSize predefinedSize = getSizeByDfpSize(adSizeModel.getDfpSize());
                    adSizeList.add(predefinedSize);
                } else {
                    if (width == 0) {
                        adSizeList.add(new AdSize(AdSize.FULL_WIDTH, height));
                    } else {
                        adSizeList.add(new AdSize(width, height));
                    }
                }
            }
        }


        adView.setAdSizes(adSizeList.toArray(new AdSize[0]));
    }

    /**
     * Unknown names fall back to FLUID, the same result as the fluid case.
     */
    private AdSize getSizeByDfpSize(String dfpSize) {
        switch (dfpSize) {
            case "banner":
                return AdSize.BANNER;
            case "large_banner":
                return AdSize.LARGE_BANNER;
            case "medium_rectangle":
                return AdSize.MEDIUM_RECTANGLE;
            case "full_banner":
                return AdSize.FULL_BANNER;
            case "leaderboard":
                return AdSize.LEADERBOARD;
            case "wide_skyscraper":
                return AdSize.WIDE_SKYSCRAPER;
            case "smart_banner":
                return AdSize.SMART_BANNER;
            case "fluid":
                return AdSize.FLUID;
            case "search":
                return AdSize.SEARCH;
            default:
                return AdSize.FLUID;
        }
    }

    /**
     * Adds ad_test to the shared builder, so only requests built after this call carry it; passing
     * false does not remove a key already added.
     */
    public void setAdTester(boolean adTester) {
        this.adTester = adTester;
        if (adTester) {
            mAdRequestBuilder.addCustomTargeting("ad_test", "true");
        }
    }

    /**
     * Public entry point that hides the container when the ad is skipped or fails to load.
     */
    public void registerForAdsInline(final WallaAdListener listener, final AdModel adModel, final ViewGroup adContainer, Context context) {
        registerForAdsInline(listener, adModel, adContainer, context, true, true);
    }

    /**
     * Creates a new AdManagerAdView on each call, sizes it from the model and loads it; the view
     * joins the container only after a successful load.
     */
    private void registerForAdsInline(final WallaAdListener listener, final AdModel adModel, final ViewGroup adContainer, Context context, final boolean toGone, boolean isCorrelator) {
        // A missing context or model, or a disabled model, means no request is made; the container
        // is hidden when toGone is set.
        if (context == null || adModel == null || !adModel.isEnabled()) {
            if (adContainer != null && toGone) {
                adContainer.setVisibility(View.GONE);
            }

            return;
        }

        final AdManagerAdView publisherAdView = new AdManagerAdView(context);
        setAdSizes(publisherAdView, adModel.getAdSizeModels());
        publisherAdView.setAdUnitId(String.format("%s%s", mMediaZone, adModel.getSpace()));

        // app events are ignored
        publisherAdView.setAppEventListener((s, s1) -> {
        });

        publisherAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                printAdFailureErrorInDebug(loadAdError.getCode(), context.getClass().getSimpleName() + "/" + adModel.getSpace());

                if (adContainer != null && toGone) {
                    adContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // A view that already has a parent is not added again, since Android throws when a
                // view with a parent is added to another; this also keeps a repeat onAdLoaded from
                // adding it twice.
                if (adContainer != null && publisherAdView.getParent() == null) {
                    adContainer.addView(publisherAdView);
                    adContainer.setVisibility(View.VISIBLE);
                }

                if (listener != null) {
                    listener.onAdLoaded(publisherAdView);
                }
            }
        });


        // slot_name is set on the shared builder right before build, so this request carries the
        // model's space.
        mAdRequestBuilder.addCustomTargeting("slot_name", adModel.getSpace());
        publisherAdView.loadAd(mAdRequestBuilder.build());
    }


    public void registerForInterstitialAd(final FullscreenAdListener listener, AdModel adModel, final Activity appContext, final boolean isLoadOnly) {
        // With no activity or model, or a disabled ad, the listener gets onAdLoaded(null) at once,
        // so callers must treat a null ad as nothing to show.
        if (appContext == null || adModel == null || !adModel.isEnabled()) {
            if (listener != null) {
                listener.onAdLoaded(null);
            }

            return;
        }

        AdManagerInterstitialAdLoadCallback adManagerInterstitialAdLoadCallback = new AdManagerInterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                if (listener != null) {
                    listener.onAdLoaded(interstitialAd);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                printAdFailureErrorInDebug(loadAdError.getCode(), appContext.getClass().getSimpleName() + "/" + adModel.getSpace());
                if (listener != null) {
                    // A failed load is reported as onAdClosed, so the caller continues as if the
                    // ad had been dismissed.
                    listener.onAdClosed();
                }
            }
        };

        mAdRequestBuilder.addCustomTargeting("slot_name", adModel.getSpace());

        // The ad unit id is the media zone followed by the model's space, the same rule as for
        // inline ads.
        AdManagerInterstitialAd.load(appContext, String.format("%s%s", mMediaZone, adModel.getSpace()),
                mAdRequestBuilder.build(), adManagerInterstitialAdLoadCallback);
    }

    private void printAdFailureErrorInDebug(int errorCode, String whereErrorHappened) {
    }

}
