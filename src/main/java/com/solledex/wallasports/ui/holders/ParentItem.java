package com.solledex.wallasports.ui.holders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Fonts;
import com.solledex.wallasports.utils.Navigator;

/**
 * Parent item is a base ViewHolder for Vertical and Sub Vertical item.
 * it basically set all the common UI views.
 */
public class ParentItem extends RecyclerView.ViewHolder {
    /**
     * Constants For Indicator.
     */
    private final int GALERY = 0;
    /**
     * These values are used only to pick the indicator's content description in
     * setIndiactorAccesability.
     */
    private final int LIVE = 1;
    private final int VIDEO = 2;

    /**
     * Views
     */
    protected View mView;
    protected TextView mTitle;
    protected TextView mDate;
    protected ImageView mImage;
    protected ImageView mIndicator;

    /**
     * Utils
     */
    protected String DateFormat = "%s %s %s";
    protected Context mContext;

    public ParentItem(View v) {
        super(v);
        mView = v;
        mContext = v.getContext();
        mTitle = (TextView) v.findViewById(R.id.item_title);
        mDate = (TextView) v.findViewById(R.id.item_date);
        mImage = (ImageView) v.findViewById(R.id.item_image);
        mIndicator = (ImageView) v.findViewById(R.id.item_indicator);
    }

    /**
     * A null item leaves every view and any earlier click listener as they were.
     */
    public void setViewsForItem(final Item item) {
        if (item != null) {
            setTitleText(item.Title);
            setDateText(item, mDate);
            // set the onClickListener.
            mView.setOnClickListener(view -> createOnClickAction(item));
        }
    }

    /**
     * A null or empty title hides the title view instead of showing an empty line.
     */
    public void setTitleText(String title) {
        if (title != null && !title.isEmpty()) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    public void setDateText(Item item, TextView dateText) {
        if (item != null) {
            String writerFixed = " | " + item.WriterName;
            // With Date "D", Time "T" and WriterName "W", the text is "D T  | W", with a double
            // space because writerFixed already begins with a space.
            String date = String.format(DateFormat, item.Date, item.Time, writerFixed);
            dateText.setText(date);

        } else {
            dateText.setVisibility(View.GONE);
        }
    }

    /**
     * Only some layouts contain item_sub_title. When the lookup returns null, this call does
     * nothing.
     */
    protected void setSubTitle(String subTitleStr) {
        // get ref to sub Title.
        TextView subTitle = (TextView) mView.findViewById(R.id.item_sub_title);
        //SUB VERTICAL ITEM --> hide/show
        if (subTitle != null) {
            if (subTitleStr != null && !subTitleStr.isEmpty()) {
                subTitle.setText(subTitleStr);
                subTitle.setTypeface(Fonts.getInstance(mContext).mAlmoniRegular);
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These font setters accept null so that subclasses can pass views their layout may not have.
     */
    protected void setAlmoniFont(TextView view) {
        if (view != null) {
            view.setTypeface(Fonts.getInstance(mContext).mAlmoniRegular);
        }
    }

    protected void setAlmoniBoldFont(TextView view) {
        if (view != null) {
            view.setTypeface(Fonts.getInstance(mContext).mAlmonBold);
        }
    }

    protected void setAlmoniDemiBoldFont(TextView view) {
        if (view != null) {
            view.setTypeface(Fonts.getInstance(mContext).mAlmonDemiBold);
        }
    }

    protected void setAlmoniMediumFont(TextView view) {
        if (view != null) {
            view.setTypeface(Fonts.getInstance(mContext).mAlmoniMedium);
        }
    }

    /**
     * Load the image with Glide Library.
     */
    public void setImage(String mediaUrl) {
        // A null or empty URL skips loading and clears the image the recycled view showed before.
        if (mediaUrl != null && !mediaUrl.isEmpty()) {
            Glide.with(mContext).load(mediaUrl).into(mImage);
        } else {
            mImage.setImageDrawable(null);
        }
    }

    /**
     * Set the Big Item indicator i.e. the galery, player or live icon.
     *
     * @param item the current item.
     */
    public void setBigIndicator(Item item, ImageView indicator) {
        // Live takes priority over player, and player over gallery. An item flagged both live and
        // player gets the live icon and description.
        if (item != null) {
            if (item.IsLive) { // Show Live Indicator
                setIndicator(R.drawable.live_icon_big, indicator);
                setIndiactorAccesability(indicator, LIVE);
            } else if (item.IsPlayer) {// Show Play Indicator
                setIndicator(R.drawable.play_icon_big, indicator);
                setIndiactorAccesability(indicator, VIDEO);
            } else if (item.IsGallery) {// Show Gallery Indicator
                setIndicator(R.drawable.galery_icon_big, indicator);
                setIndiactorAccesability(indicator, GALERY);
            } else {// Enable No Indicator --> Hide Indicator.
                indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set the Small Item indicator i.e. the galery, player or live icon.
     *
     * @param item the current item.
     */
    public void setSmallIndicator(Item item, ImageView indicator) {
        // Uses the same priority as setBigIndicator, but with the small drawables.
        if (item != null) {
            if (item.IsLive) { // Show Live Indicator
                setIndicator(R.drawable.live_icon_small, indicator);
                setIndiactorAccesability(indicator, LIVE);

            } else if (item.IsPlayer) { // Show Play Indicator
                setIndicator(R.drawable.play_icon_small, indicator);
                setIndiactorAccesability(indicator, VIDEO);
            } else if (item.IsGallery) { // Show Gallery Indicator
                setIndicator(R.drawable.galery_icon_smal, indicator);
                setIndiactorAccesability(indicator, GALERY);
            } else {// Enable No Indicator --> Hide Indicator.
                indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * set the content description to the relevant indicator .
     */
    private void setIndiactorAccesability(ImageView indicator, int type) {
        // A null indicator is ignored. An unknown type leaves the current description unchanged.
        if (indicator != null) {
            switch (type) {
                case GALERY: // set Gallery content description
                    indicator.setContentDescription(mContext.getString(R.string.cd_galery));
                    break;
                case LIVE: // set Live Content description
                    indicator.setContentDescription(mContext.getString(R.string.cd_live));
                    break;
                case VIDEO:// set Video content description
                    indicator.setContentDescription(mContext.getString(R.string.cd_play));
                    break;
            }
        }
    }

    /**
     * The parameter shadows the field, so the view that is passed in gets updated, not necessarily
     * the mIndicator field.
     */
    protected void setIndicator(int resId, ImageView mIndicator) {
        mIndicator.setImageResource(resId);
        mIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty ID opens the in-app item screen; otherwise Link is tried. The analytics event is
     * sent in every case, even when the link is empty and nothing opens.
     */
    protected void createOnClickAction(Item item) {
        // check if tis is a link to external project or ID for normal item.
        if (item.ID != null && !item.ID.isEmpty()) {
            openNormalItem(item);// open normal item
        } else {
            openExternalItem(item); // open external item.
        }
        // send google analytic event.
        WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, item.Analytics_Event, 0L);
    }

    /**
     * open external item.
     *
     * @param item current clicked item.
     */
    private void openExternalItem(Item item) {
        if (item.Link != null && !item.Link.isEmpty()) {
            Navigator.openExternalUrl(mContext, item.Link);
        }
    }

    /**
     * Open normal item,
     *
     * @param item current clicked item.
     */
    private void openNormalItem(Item item) {
        // Open The Item page.
        Intent itemScreen = new Intent(mContext, ItemScreen.class);
        // The item is not passed whole. Each field goes as its own extra, and isBlog() and
        // isQuote() are evaluated at click time.
        itemScreen.putExtra(Consts.ITEM_ID, item.ID);
        itemScreen.putExtra(Consts.ITEM_PATH, item.PathID);
        itemScreen.putExtra(Consts.VERTICAL_ID, item.VerticalID);
        itemScreen.putExtra(Consts.ITEM_PAGE, item.Page);
        itemScreen.putExtra(Consts.PROVIDER_ID, item.ProviderId);
        itemScreen.putExtra(Consts.ITEM_WEB_URL, item.WebUrl);
        itemScreen.putExtra(Consts.ITEM_TITLE, item.Title);
        itemScreen.putExtra(Consts.ITEM_SUBTITLE, item.SubTitle);
        itemScreen.putExtra(Consts.ITEM_IS_LIVE, item.IsLive);
        itemScreen.putExtra(Consts.ITEM_IS_PLAYER, item.IsPlayer);
        itemScreen.putExtra(Consts.ITEM_PARENT_ID, item.ParentId);
        itemScreen.putExtra(Consts.TALKBACK_COUNT, item.talkbacksCount);
        itemScreen.putExtra(Consts.ITEM_IS_BLOG, item.isBlog());
        itemScreen.putExtra(Consts.ITEM_IS_QUOTE, item.isQuote());
        mContext.startActivity(itemScreen);

    }

    /**
     * Get the root view.
     *
     * @return the root view reference.
     */
    public View getRootView() {
        return mView;
    }
}
