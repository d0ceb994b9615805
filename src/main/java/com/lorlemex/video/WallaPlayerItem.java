/*
 * Bundles a media URL with its ad promotions, subtitle options, optional view-counter URL and
 * duration, so one playable item can be passed between components as a Parcelable. resetItem
 * delegates to the promotions manager to mark every ad unplayed, which requires mPromotions to be
 * non-null. The nested parcelables and strings are written and read in one fixed order.
 */
package com.lorlemex.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlemex.logger.Logger;

public class WallaPlayerItem implements Parcelable {
	public String 				mMediaUrl;
	public VideoPromotionsManager mPromotions;
	public SubtitleOptions		mSubtitleOptions;
	public String				mVideoCountUrl;				// video counter url
	public String				mVideoDuration;
	
	public WallaPlayerItem(String mediaUrl, VideoPromotionsManager promotions, SubtitleOptions subtitleOptions) {
		mMediaUrl	= mediaUrl;
		mPromotions	= promotions;
		mSubtitleOptions = subtitleOptions;
		// This constructor also leaves mVideoDuration null.
		mVideoCountUrl = null;  // no counter
	}

	public WallaPlayerItem(String mediaUrl, VideoPromotionsManager promotions, SubtitleOptions subtitleOptions,String videoCountUrl,String videoDuration) {
		mMediaUrl	= mediaUrl;
		mPromotions	= promotions;
		mSubtitleOptions = subtitleOptions;
		mVideoCountUrl = videoCountUrl;
		mVideoDuration = videoDuration;
	}

	
	public void resetItem() {
		mPromotions.resetPromotions();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The URL, promotions, subtitles, counter url and duration are parceled.
		out.writeString(mMediaUrl);
		// Nested objects are written with their class name. Reading resolves them through this
		// class's class loader, and a null written here reads back as null.
		out.writeParcelable(mPromotions, 0);
		out.writeParcelable(mSubtitleOptions, 0);
		out.writeString(mVideoCountUrl);
		out.writeString(mVideoDuration);
	}

	public static final Parcelable.Creator<WallaPlayerItem> CREATOR = new Parcelable.Creator<WallaPlayerItem>() {
		public WallaPlayerItem createFromParcel(Parcel in) {
			return new WallaPlayerItem(in);
		}

		public WallaPlayerItem[] newArray(int size) {
			return new WallaPlayerItem[size];
		}
	};

	private WallaPlayerItem(Parcel in) {
		// If reading fails partway, the exception is logged and the remaining fields stay null, so
		// a partly filled item is returned.
		try {
			mMediaUrl	= in.readString();
			mPromotions	= (VideoPromotionsManager) in.readParcelable(getClass().getClassLoader());
			mSubtitleOptions = (SubtitleOptions) in.readParcelable(getClass().getClassLoader());
			mVideoCountUrl = in.readString();
			mVideoDuration = in.readString();
		} catch (Exception e) {
			Logger.l(e);
		}
	}
}
