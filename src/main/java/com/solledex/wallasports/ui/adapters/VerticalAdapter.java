/*
 * Binds a feed of ItemsRow entries to a RecyclerView by turning each row's template type into a
 * matching view holder, and adds synthetic flashes and live-games rows to the shared row list.
 * onCreateViewHolder inflates a holder per view type, remembers the flashes holder, and registers
 * every holder implementing ViewHolderWithAd so later setAdLayout calls reach it. onBindViewHolder
 * then hands a holder the row's first item, the whole row, or a trigger to load its own data.
 * Types handled nowhere here go to the Outbrain smart feed when one is set. The composite
 * disposable created here is shared with live-games holders and released through the parent's
 * unsubscribe.
 */
package com.solledex.wallasports.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.objects.ItemAd;
import com.solledex.wallasports.objects.ItemsRow;
import com.solledex.wallasports.objects.OutbrainMiddleItems;
import com.solledex.wallasports.ui.holders.AdItem;
import com.solledex.wallasports.ui.holders.LiveGamesVH;
import com.solledex.wallasports.ui.holders.SecondItem;
import com.solledex.wallasports.ui.holders.SportsFlashesVH;
import com.solledex.wallasports.ui.holders.ThirdItem;
import com.solledex.wallasports.ui.holders.VerticalItem;
import com.solledex.wallasports.ui.holders.outbrain.OutbrainSingleLargeItemViewHolder;
import com.solledex.wallasports.ui.listeners.FragmentUtils;
import com.solledex.wallasports.ui.listeners.ViewHolderWithAd;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * a vertical adapter object
 */
public class VerticalAdapter extends VerticalParentAdapter {

    /**
     * Most recently created flashes holder; its scrolling animation is restarted on every holder
     * attach.
     */
    private SportsFlashesVH mFlashesHolder;
    private LiveGameInterface events;
    /**
     * Read only when a live-games holder is created, so changing it later does not affect holders
     * that already exist.
     */
    private boolean mShowMundialHeaders;
    /**
     * Every created holder that implements ViewHolderWithAd; entries are never removed, so a new
     * ad layout reaches holders created earlier.
     */
    private ArrayList<ViewHolderWithAd> mAdsViewHoldersList;
    private AdLayout mAdLayout;

    /**
     * this interface indecates the listener if there exists a liveGame in the componnent
     */
    public interface LiveGameInterface {
        /**
         * Passed to each LiveGamesVH on bind, together with the adapter's disposable.
         */
        void liveGameExistsInComponent();
    }

    // ------------------------------------------------------------
    //
    // --------------
    // Constructors
    // --------------
    //
    // ------------------------------------------------------------
    public VerticalAdapter(ArrayList<ItemsRow> data, FragmentUtils fragmentUtils, String parentId, LiveGameInterface events) {
        super(data, fragmentUtils, parentId);
        this.events = events;
        // Created here rather than in the parent; it is not recreated after unsubscribe disposes
        // it.
        mCompositeDisposable = new CompositeDisposable();
        mAdsViewHoldersList = new ArrayList<>();
    }

    /**
     * Function that will insert the flashes item in the beginning of adapters list
     */
    public void addFlashesItem() {
        // The row has an empty items list and no notify call is made, so the caller must refresh
        // the list or add the row before attaching. addTopBanner looks for this row at index 0, so
        // adding it first puts the banner after it.
        ItemsRow minorItems = new ItemsRow();
        minorItems.TypeObjectTemplate = VIEW_TYPE_FLASHES;
        minorItems.items = new ArrayList<>();
        mData.add(0, minorItems);
    }

    /**
     * Function that will insert the LiveGames item at the given position of adapters list
     */
    public void addLiveGames(int position, boolean showMundialHeaders) {
        // Like addFlashesItem, this does not notify the adapter.
        ItemsRow liveGameHeader = new ItemsRow();
        liveGameHeader.TypeObjectTemplate = VIEW_TYPE_LIVE_GAMES;
        liveGameHeader.items = new ArrayList<>();
        // A position past the end of a short feed appends the row.
        mData.add(Math.min(position, mData.size()), liveGameHeader);
        // Must be set before the live-games holder is created, since only onCreateViewHolder reads
        // it.
        mShowMundialHeaders = showMundialHeaders;
    }

    /**
     * Stores the layout and pushes it to every registered ad holder; onCreateViewHolder also calls
     * this with the stored layout, which is null until set.
     */
    public void setAdLayout(AdLayout adLayout) {
        mAdLayout = adLayout;

        for (int i = 0; i < mAdsViewHoldersList.size(); i++) {
            mAdsViewHoldersList.get(i).setAdLayout(adLayout);
        }
    }

    @Override
    public void onAdReady() {
        // Takes no position, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Main, second, Outbrain and banner rows are expected to hold at least one item, since
        // their first item is read unchecked.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MAIN_ITEM:
                ((VerticalItem) holder).setViewsForItem(getItem(position).items.get(0));
                break;
            case VIEW_TYPE_SECOUND_ITEM:
                ((SecondItem) holder).setViewsForItem(getItem(position).items.get(0));
                break;
            case VIEW_TYPE_THIRD_ITEM:
                ((ThirdItem) holder).setViewForItemRows(getItem(position), false);
                break;
            case VIEW_TYPE_LIVE_GAMES:
                ((LiveGamesVH) holder).getLiveGamesData(events, mCompositeDisposable);
                break;
            case VIEW_TYPE_OUTBRAIN:
                ((OutbrainSingleLargeItemViewHolder) holder).bind((OutbrainMiddleItems) getItem(position).items.get(0));
                break;
            case VIEW_TYPE_FLASHES:
                ((SportsFlashesVH) holder).getFlashesData();
                break;
            case VIEW_TYPE_KIDUM_BANNER:
            case VIEW_TYPE_TOP_BANNER:
                AdItem adItem = (AdItem) holder;
                adItem.setAd((ItemAd) getItem(position).items.get(0), this);
                break;
            default:
                // Passes the row count so the smart feed can offset positions that fall past the
                // row list.
                if (obSmartFeed != null) {
                    obSmartFeed.onBindViewHolder(holder, position, mData.size());
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Stays null for an unknown type when no smart feed is set, and that null is returned.
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (i) {
            case VIEW_TYPE_MAIN_ITEM:
                View view1 = inflater.inflate(R.layout.vertical_item, parent, false);
                vh = new VerticalItem(view1);
                break;
            case VIEW_TYPE_SECOUND_ITEM:
                View view2 = inflater.inflate(R.layout.second_item, parent, false);
                vh = new SecondItem(view2);
                break;
            case VIEW_TYPE_THIRD_ITEM:
                View view3 = inflater.inflate(R.layout.third_item, parent, false);
                vh = new ThirdItem(view3, mFragmentUtils, mParentId);
                break;
            case VIEW_TYPE_LIVE_GAMES:
                View view;
                view = inflater.inflate(R.layout.live_games_vh, parent, false);
                vh = new LiveGamesVH(view, mShowMundialHeaders);
                break;
            case VIEW_TYPE_OUTBRAIN:
                View outbrainSingleLargeItemView = inflater.inflate(R.layout.view_holder_feed_ad_outbrain_single_large_item, parent, false);
                vh = new OutbrainSingleLargeItemViewHolder(outbrainSingleLargeItemView);
                break;
            case VIEW_TYPE_FLASHES:
                view = inflater.inflate(R.layout.sports_flashes_view_holder, parent, false);
                vh = new SportsFlashesVH(view);
                mFlashesHolder = (SportsFlashesVH) vh;
                break;
            case VIEW_TYPE_TOP_BANNER:
            case VIEW_TYPE_KIDUM_BANNER:
                View adView = inflater.inflate(R.layout.vertical_ad_item, parent, false);
                vh = new AdItem(adView);
                break;
            default:
                if (obSmartFeed != null) {
                    // Returns early, so smart-feed holders are never registered for ad layouts.
                    return obSmartFeed.onCreateViewHolder(parent, i);
                }
                break;
        }
        if (vh instanceof ViewHolderWithAd) {
            mAdsViewHoldersList.add((ViewHolderWithAd) vh);
            // Pushes the stored layout to all registered holders, including the one just added.
            setAdLayout(mAdLayout);
        }
        return vh;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Any holder attaching, not only the flashes one, restarts the animation.
        if (mFlashesHolder != null) {
            mFlashesHolder.startScrollingAnimation();
        }
    }
}
