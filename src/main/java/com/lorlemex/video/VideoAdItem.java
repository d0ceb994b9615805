package com.lorlemex.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad break of a video: the fusion URL to load and where it plays. Time is 0 for a pre-roll,
 * -1 for a post-roll and the second of playback for a mid-roll.
 */
public class VideoAdItem implements Parcelable {
	public String Url;
	public int Time;
	public int BreakNumber;
	public String MediaZone;
	public String Space;
	/**
	 * Set once the ad has played, so it is not returned again until the promotions are reset.
	 */
	public boolean IsAlreadyPlayed = false;

	public VideoAdItem(String url, int time, int breakNumber, String mediaZone, String space) {
		Url = url;
		Time = time;
		BreakNumber = breakNumber;
		MediaZone = mediaZone;
		Space = space;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order must match the read order in the Parcel constructor.
		out.writeString(Url);
		out.writeInt(Time);
		out.writeInt(BreakNumber);
		out.writeString(MediaZone);
		out.writeString(Space);
		out.writeInt(IsAlreadyPlayed ? 1 : 0);
	}

	public static final Parcelable.Creator<VideoAdItem> CREATOR = new Parcelable.Creator<VideoAdItem>() {
		public VideoAdItem createFromParcel(Parcel in) {
			return new VideoAdItem(in);
		}

		public VideoAdItem[] newArray(int size) {
			return new VideoAdItem[size];
		}
	};

	private VideoAdItem(Parcel in) {
		Url = in.readString();
		Time = in.readInt();
		BreakNumber = in.readInt();
		MediaZone = in.readString();
		Space = in.readString();
		IsAlreadyPlayed = in.readInt() == 1;
	}
}
