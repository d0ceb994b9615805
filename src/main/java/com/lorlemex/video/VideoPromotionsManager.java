/*
 * Holds the pre-, mid- and post-roll ad lists and picks the next ad to play for a playback
 * position, skipping null entries and ads whose IsAlreadyPlayed flag is set. Selection depends
 * only on those flags. resetPromotions clears every flag so all ads become eligible again. The
 * three lists are parceled and read back in a fixed order.
 */
package com.lorlemex.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoPromotionsManager implements Parcelable {
	private ArrayList<VideoAdItem> mPreRolls;
	private ArrayList<VideoAdItem> mMidRolls;
	private ArrayList<VideoAdItem> mPostRolls;	
	
    /**
     * Sentinel timestamp that asks checkVideoAdWithType for a post-roll; 0 asks for a pre-roll.
     */
    public static final int TIMESTAMP_POSTROLL = -1;

	
	public VideoPromotionsManager(ArrayList<VideoAdItem> prerolls, ArrayList<VideoAdItem> midrolls, ArrayList<VideoAdItem> postrolls) {
		mMidRolls	= midrolls;
		mPreRolls	= prerolls;
		mPostRolls	= postrolls;
	}

	/**
	 * Gets the corresponding VideoAdItem if needs to be played.
	 * //NOTE : when using -1 stands for postroll(the postroll is a special case)
	 * @param timestamp
	 * @return VideoAdItem
	 */
	public VideoAdItem checkVideoAdWithType(int timestamp) {
		//pre-roll
		if(timestamp == 0) {
			//pre-rolls
			if(mPreRolls != null && mPreRolls.size() > 0) {
				// Returns the first unplayed pre-roll in list order. The result is null when the
				// list is null, empty or fully played.
				for(int i = 0; i < mPreRolls.size();i++) {
					if(mPreRolls.get(i) != null && !mPreRolls.get(i).IsAlreadyPlayed) {
						return mPreRolls.get(i);
					}
				}
			}
		}	//post-roll
		else if(timestamp == TIMESTAMP_POSTROLL){
			//post-rolls
			if(mPostRolls != null && mPostRolls.size() > 0) {
				for(int i = 0; i < mPostRolls.size();i++) {
					if(mPostRolls.get(i) != null && !mPostRolls.get(i).IsAlreadyPlayed) {
						return (mPostRolls.get(i));
					}
				}
			}
		}	//mid-roll
		else {
			//mid-rolls
			int timeStampSeconds 	= timestamp / 1000;
			if(mMidRolls != null && mMidRolls.size() > 0) {
				for(int i = 0; i < mMidRolls.size();i++) {
					if((mMidRolls.get(i) != null) && (mMidRolls.get(i).Time == timeStampSeconds) && (!mMidRolls.get(i).IsAlreadyPlayed)) {
						return (mMidRolls.get(i));
					}
				}
			}
		}
		
		// Null means no ad is due at this position.
		return null;
	}

	/**
	 * Resets all the played flag of all promotions.
	 */
	public void resetPromotions() {
		//pre-rolls
		if(mPreRolls != null) {
			for(int i = 0; i < mPreRolls.size(); i++) {
				if(mPreRolls.get(i) != null)
					mPreRolls.get(i).IsAlreadyPlayed = false;
			}
		}
		//mid-rolls
		if(mMidRolls != null) {
			for(int i = 0; i < mMidRolls.size(); i++) {
				if(mMidRolls.get(i) != null)
					mMidRolls.get(i).IsAlreadyPlayed = false;
			}
		}
		//post-rolls
		if(mPostRolls != null) {
			for(int i = 0; i < mPostRolls.size(); i++) {
				if(mPostRolls.get(i) != null)
					mPostRolls.get(i).IsAlreadyPlayed = false;
			}
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The lists are written in pre, mid, post order, which the Parcel constructor must read in
		// the same order.
		out.writeTypedList(mPreRolls);
		out.writeTypedList(mMidRolls);
		out.writeTypedList(mPostRolls);
	}

	public static final Parcelable.Creator<VideoPromotionsManager> CREATOR = new Parcelable.Creator<VideoPromotionsManager>() {
		public VideoPromotionsManager createFromParcel(Parcel in) {
			return new VideoPromotionsManager(in);
		}

		public VideoPromotionsManager[] newArray(int size) {
			return new VideoPromotionsManager[size];
		}
	};

	private VideoPromotionsManager(Parcel in) {
		// After unparceling, all three lists are non-null, unlike lists passed to the public
		// constructor.
		mPreRolls	= new ArrayList<VideoAdItem>();
		mMidRolls	= new ArrayList<VideoAdItem>();
		mPostRolls	= new ArrayList<VideoAdItem>();
		in.readTypedList(mPreRolls, VideoAdItem.CREATOR);
		in.readTypedList(mMidRolls, VideoAdItem.CREATOR);
		in.readTypedList(mPostRolls, VideoAdItem.CREATOR);
	}
}
