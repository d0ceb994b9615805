/*
 * Binds one broadcast row. It sets the live badge visibility, channel, title, subtitle and a start
 * time, each text with its own font. It also loads a channel logo with Glide from a URL built from
 * the settings' base URL.
 */
package com.solledex.wallasports.ui.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solledex.wallasports.R;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.broadcasts.Broadcast;
import com.solledex.wallasports.utils.Fonts;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BroadcastsItem extends RecyclerView.ViewHolder {

    public TextView mBCLive;
    public TextView mBCTime;
    public TextView mBCChannel;
    public TextView mBCTitle;
    public TextView mBCSubtitle;
    public ImageView mChannelImage;
    public Context mContext;
    private LinearLayout mItemDataContainer;


    public BroadcastsItem(View bcView) {
        super(bcView);
        mContext = bcView.getContext();
        mBCLive = bcView.findViewById(R.id.bc_live);
        mBCTime = bcView.findViewById(R.id.bc_time);
        mBCChannel = bcView.findViewById(R.id.bc_channel);
        mBCTitle = bcView.findViewById(R.id.bc_title);
        mBCSubtitle = bcView.findViewById(R.id.bc_subtitle);
        mChannelImage = bcView.findViewById(R.id.channel_image);
        mItemDataContainer = bcView.findViewById(R.id.item_data_container);

    }


    /**
     * Every view is reset on each bind, because the holder may still show a previous broadcast.
     */
    public void setViewsForItem(Broadcast broadcastItem) {
        if (broadcastItem.Live) {
            mBCLive.setVisibility(View.VISIBLE);
        } else {
            mBCLive.setVisibility(View.GONE);
        }
        mBCChannel.setText(broadcastItem.Channel);
        mBCTitle.setText(broadcastItem.Title);
        setAlmoniBoldFont(mBCTitle);
        mBCSubtitle.setText(broadcastItem.Subtitle);
        setAlmoniFont(mBCSubtitle);
        // DateInUnix goes straight into Date, so it is taken as milliseconds since the epoch.
        mBCTime.setText(getTimeForUnixTime(broadcastItem.DateInUnix));
        setAlmoniLightFont(mBCTime);
        // The base URL from settings is a format pattern, and ChannelMedia fills its placeholder.
        String url = String.format(SettingsManager.getInstance().getSettings().getBroadcastsChannelImageBaseUrl(), broadcastItem.ChannelMedia);
        setImage(url, mChannelImage);
        mItemDataContainer.setVisibility(View.VISIBLE);
    }


    /**
     * A null or empty URL skips loading, so the ImageView keeps its current drawable. Otherwise
     * the placeholder shows while loading and the error drawable shows on failure.
     */
    public void setImage(String imageURL, ImageView imageView) {
        if (imageURL != null && !imageURL.isEmpty()) {
            Glide.with(mContext)
                    .load(imageURL)
                    .placeholder(R.drawable.place_holder_16x9_big)
                    .error(R.drawable.error_bbg)
                    .into(imageView);
        }
    }


    /**
     * Formats the time as a 24-hour HH:mm in the device's default time zone. For example, 18:05
     * comes out as "18:05".
     */
    private String getTimeForUnixTime(long unixTime) {
        Date broadcastDate = new Date(unixTime);
        return new SimpleDateFormat("HH:mm").format(broadcastDate);
    }


    /**
     * Each font helper skips a null view and takes its typeface from the shared Fonts instance
     * built from this holder's context.
     */
    private void setAlmoniLightFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Fonts.getInstance(mContext).mAlmoniLight);
        }
    }


    private void setAlmoniFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Fonts.getInstance(mContext).mAlmoniRegular);
        }
    }


    private void setAlmoniBoldFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Fonts.getInstance(mContext).mAlmonBold);
        }
    }


}
