/*
 * Shows inline ads inside a list row's container. The ad is requested only once per item and the
 * loaded view is reused on later binds. The ItemAd or Broadcast object holds the shared state: a
 * shown-already flag that gates the request, plus a loaded flag and the ad view, which the
 * listener fills in later. Each bind clears the container, then either attaches the stored view or
 * keeps the container out of sight until the ad has arrived.
 */
package com.solledex.wallasports.ui.holders;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorlemex.helpers.GeneralUtils;
import com.solledex.wallasports.R;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.listeners.WallaAdListener;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.objects.ItemAd;
import com.solledex.wallasports.objects.broadcasts.Broadcast;
import com.solledex.wallasports.ui.adapters.VerticalParentAdapter;

public class AdItem extends RecyclerView.ViewHolder {

    private RelativeLayout mAdContainer;
    /**
     * Space of the item bound most recently. Listeners read this field when they fire, so a
     * listener sees the space of the latest bind, not necessarily the space of its own item.
     */
    private String mAdUnit;

    public AdItem(View bcView) {
        super(bcView);
        mAdContainer = bcView.findViewById(R.id.vertical_ad_container);
    }

    public void setAd(final ItemAd item, final VerticalParentAdapter verticalParentAdapter) {
        if(item != null) {
            mAdContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            // With no model this becomes "", and every unit id contains "", so the hide check in
            // the listener can then never trigger.
            mAdUnit = item.adModel != null ? item.adModel.getSpace() : "";
            // The flag is set before registering, so binding the same item again while the ad is
            // still loading does not start a second request.
            if(!item.mIsShowAlready) {
                item.mIsShowAlready = true;
                item.mAdLayout.registerForAdsInline(new WallaAdListener() {
                    @Override
                    public void onAdLoaded(AdManagerAdView ad) {
                        super.onAdLoaded(ad);
                        // If the holder has since been bound to an item with another space, the
                        // container is hidden and emptied. The ad is still stored on its own item
                        // below.
                        if (!ad.getAdUnitId().contains(mAdUnit)) {
                            mAdContainer.setVisibility(View.GONE);
                            mAdContainer.removeAllViews();
                        }
                        int bottomPadding = GeneralUtils.dpToPx(10);
                        // This is the space of the KING-type ad, or null if none is configured. An
                        // item in that space gets no bottom padding, and every other item gets
                        // 10dp.
                        String mBottomAdSpace = AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(AdSettings.TYPE_KING) != null
                                ? AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(AdSettings.TYPE_KING).getSpace() : null;
                        if (item.adModel.getSpace().equals(mBottomAdSpace)) {
                            bottomPadding = 0;
                        }
                        mAdContainer.setPadding(0, 0, 0, bottomPadding);
                        item.mIsHasAdLoaded = true;
                        item.adView = ad;
                        // The adapter is notified only after the item's loaded flag and ad view
                        // are stored.
                        verticalParentAdapter.onAdReady();
                    }
                }, item.adModel, mAdContainer, mAdContainer.getContext());
            }

            // Holders are recycled, so an ad view from a previously bound item may still be
            // attached and is removed first.
            mAdContainer.removeAllViews();
            if (item.mIsHasAdLoaded) {
                mAdContainer.setVisibility(View.VISIBLE);
                mAdContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
                mAdContainer.addView(item.adView);
                // Restores wrap-content height after an earlier 1-pixel collapse, and keeps the
                // current width.
                mAdContainer.setLayoutParams(new RelativeLayout.LayoutParams(mAdContainer.getLayoutParams().width, FrameLayout.LayoutParams.WRAP_CONTENT));
            } else {
                // Until the item's ad has loaded, the container shrinks to a height of 1 pixel and
                // keeps its width.
                mAdContainer.setLayoutParams(new RelativeLayout.LayoutParams(mAdContainer.getLayoutParams().width, 1));
            }
        }
    }

    /**
     * Follows the same flow as setAd, with three differences. The listener sets no padding and
     * notifies no adapter. An unloaded ad hides the container with GONE. The stored ad appears
     * only when this item is bound again.
     */
    public void setBroadcastAd(final Broadcast item) {
        if(item != null) {
            mAdContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            mAdUnit = item.adModel != null ? item.adModel.getSpace() : "";
            if (!item.IsShowAlready) {
                item.IsShowAlready = true;
                item.AdLayout.registerForAdsInline(new WallaAdListener() {
                    @Override
                    public void onAdLoaded(AdManagerAdView ad) {
                        super.onAdLoaded(ad);
                        if (!ad.getAdUnitId().contains(mAdUnit)) {
                            mAdContainer.setVisibility(View.GONE);
                            mAdContainer.removeAllViews();
                        }
                        item.IsHasAdLoaded = true;
                        item.adView = ad;
                    }
                }, item.adModel, mAdContainer, mAdContainer.getContext());
            }
            mAdContainer.removeAllViews();
            if (item.IsHasAdLoaded) {
                mAdContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
                mAdContainer.setVisibility(View.VISIBLE);
                mAdContainer.addView(item.adView);
            } else {
                mAdContainer.setVisibility(View.GONE);
            }
        }
    }
}
