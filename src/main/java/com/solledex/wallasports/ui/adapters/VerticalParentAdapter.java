/*
 * Base RecyclerView adapter holding the ItemsRow list and an optional Outbrain smart feed shown
 * after it. The item count is the row count plus the smart-feed count, and positions past the rows
 * take their view type from the feed. Methods here insert a top banner, a Kidum strip or an
 * Outbrain middle row at computed positions; the banner methods overwrite an existing ad row there
 * instead of stacking a second. Each row's TypeObjectTemplate is returned unchanged as its view
 * type, so these constants must match the cases subclasses switch on. Subclasses supply holder
 * creation, binding and onAdReady.
 */
package com.solledex.wallasports.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.outbrain.OBSDK.SmartFeed.OBSmartFeed;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.objects.ItemAd;
import com.solledex.wallasports.objects.ItemsRow;
import com.solledex.wallasports.objects.OutbrainMiddleItems;
import com.solledex.wallasports.ui.listeners.FragmentUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * A class that is father for all vertical adapters; such as: App Banners etc..
 */
public abstract class VerticalParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Stored in ItemsRow.TypeObjectTemplate and returned unchanged by getItemViewType, so each
     * value must stay distinct.
     */
    static final int VIEW_TYPE_MAIN_ITEM = 0;
    static final int VIEW_TYPE_SECOUND_ITEM = 1;
    static final int VIEW_TYPE_THIRD_ITEM = 2;
    static final int VIEW_TYPE_LIVE_GAMES = 4444;
    static final int VIEW_TYPE_FLASHES = 5555;
    static final int VIEW_TYPE_OUTBRAIN = 6666;

    static final int VIEW_TYPE_KIDUM_BANNER = 9998;
    static final int VIEW_TYPE_TOP_BANNER = 9999;


    /**
     * Written to ItemAd.Type for every ad built by createItemAd.
     */
    public static final String BANNER_ITEM = "banner_item";
    /**
     * Null in this class until a subclass creates it.
     */
    protected CompositeDisposable mCompositeDisposable;

    /**
     * The caller's list itself, not a copy; the add methods change it in place.
     */
    protected ArrayList<ItemsRow> mData;
    protected FragmentUtils mFragmentUtils;
    protected String mParentId;
    /**
     * Null means the list ends with the rows.
     */
    protected OBSmartFeed obSmartFeed;

    public VerticalParentAdapter(ArrayList<ItemsRow> data, FragmentUtils fragmentUtils, String parentId) {

        this.mData = data;
        this.mFragmentUtils = fragmentUtils;
        this.mParentId = parentId;

    }

    public void setObSmartFeed(OBSmartFeed obSmartFeed) {
        this.obSmartFeed = obSmartFeed;
    }

    /**
     * adds a king ad to the adapter
     *
     * @param adLayout - the ad layout
     */
    public void addTopBanner(AdLayout adLayout) {
        if (adLayout != null && mData != null && !mData.isEmpty()) {
            ItemAd kingAd;
            int index = 0;

            // A flashes row at index 0 keeps the top spot, so the banner goes to index 1.
            if (mData.get(0).TypeObjectTemplate == VIEW_TYPE_FLASHES) {
                index++;
            }

            // getAdByTypeOrNull can yield null; the ItemAd is built either way.
            kingAd = createItemAd(adLayout, AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(AdSettings.TYPE_KING));

            ItemsRow newRow = createItemsRowWithAd(kingAd, VIEW_TYPE_TOP_BANNER);

            // Guards the case where the flashes row is the only row, e.g. size 1 and index 1: the
            // banner is appended.
            ItemsRow prevKingAd = index < mData.size() ? mData.get(index) : null;
            // Replacing an existing ad row keeps repeated calls from stacking banners. For
            // example, [flashes, banner, main] stays three rows, while [flashes, main] becomes
            // [flashes, banner, main].
            if (prevKingAd != null && !prevKingAd.items.isEmpty() && prevKingAd.items.get(0) instanceof ItemAd) {
                mData.set(index, newRow);
                notifyItemChanged(index);
            } else {
                mData.add(index, newRow);
                notifyItemInserted(index);
            }

        }

    }

    /**
     * Shows the Kidum strip at a fixed position in the list
     *
     * @param adLayout - the ad layout
     */
    public void addKidumStrip(AdLayout adLayout) {
        // Only VerticalAdapter gets the strip, and only a list of at least four rows has slot 3.
        if (adLayout == null || !(this instanceof VerticalAdapter) || mData == null || mData.size() < 4) {
            return;
        }

        // As with the top banner, the ad model may be null.
        ItemAd kidumAd = createItemAd(adLayout, AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(AdSettings.TYPE_KIDUDM_STRIP));

        ItemsRow newRow = createItemsRowWithAd(kidumAd, VIEW_TYPE_KIDUM_BANNER);

        // At fixed slot 3 an ad row is replaced, otherwise the strip is inserted and later rows
        // shift down.
        if (!mData.get(3).items.isEmpty() && mData.get(3).items.get(0) instanceof ItemAd) {
            mData.set(3, newRow);
            notifyItemChanged(3);
        } else {
            mData.add(3, newRow);
            notifyItemInserted(3);
        }

    }


    public void unsubscribe() {
        // Skips disposing when no disposable exists or it is already disposed.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    private ItemAd createItemAd(AdLayout adLayout, AdModel adModel) {
        ItemAd itemAd = new ItemAd(adModel);
        itemAd.mAdLayout = adLayout;
        itemAd.Type = BANNER_ITEM;
        return itemAd;
    }

    private ItemsRow createItemsRowWithAd(ItemAd itemAd, int viewType) {
        ItemsRow itemsRow = new ItemsRow();
        itemsRow.groupID = "0";
        itemsRow.TypeObjectTemplate = viewType;
        itemsRow.items = new ArrayList<>();
        itemsRow.items.add(itemAd);
        return itemsRow;
    }

    public boolean addOutbrainMiddleItems(OutbrainMiddleItems.PageType pageType, String verticalDomain) {
        // Needs at least two rows.
        if (mData == null || mData.size() <= 1) {
            return false;
        }

        int outbrainPosition = -1;
        // The Outbrain row goes right after the first third-item row. For example, [main, second,
        // third, main] puts it at index 3. Without a third-item row, nothing is added.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).TypeObjectTemplate == VIEW_TYPE_THIRD_ITEM) {
                outbrainPosition = i + 1;
                break;
            }
        }
        if (outbrainPosition == -1) {
            return false;
        }

        OutbrainMiddleItems outbrainMiddleItems = createOutbrainMiddleItems(pageType, verticalDomain);

        ItemsRow itemsRow = createItemsRowWithOutbrainMiddleItems(outbrainMiddleItems);

        // No notify call is made, so the caller must refresh the list.
        mData.add(outbrainPosition, itemsRow);
        return true;
    }

    private OutbrainMiddleItems createOutbrainMiddleItems(OutbrainMiddleItems.PageType pageType, String verticalDomain) {
        OutbrainMiddleItems outbrainMiddleItems = new OutbrainMiddleItems(pageType, verticalDomain);
        return outbrainMiddleItems;
    }

    private ItemsRow createItemsRowWithOutbrainMiddleItems(OutbrainMiddleItems outbrainMiddleItems) {
        ItemsRow itemsRow = new ItemsRow();
        itemsRow.groupID = "0";
        itemsRow.TypeObjectTemplate = VIEW_TYPE_OUTBRAIN;
        itemsRow.items = new ArrayList<>();
        itemsRow.items.add(outbrainMiddleItems);
        return itemsRow;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Placeholder; subclasses return real holders.
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        int adapterDataSize = mData != null ? mData.size() : 0;

        // Positions past the rows belong to the smart feed, which gets the row count to offset
        // them.
        if (obSmartFeed != null && position >= adapterDataSize) {
            return obSmartFeed.getItemViewType(position, adapterDataSize);
        }

        // With no row list, 0 is returned.
        return mData != null ? getItem(position).TypeObjectTemplate : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    protected ItemsRow getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        int adapterDataSize = mData != null ? mData.size() : 0;
        // The smart-feed count is added only when a feed is set.
        return adapterDataSize + (obSmartFeed != null ? obSmartFeed.getSmartFeedItemCount() : 0);
    }

    public abstract void onAdReady();
}
