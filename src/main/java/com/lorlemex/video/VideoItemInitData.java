/*
 * Holds the identifiers, zone and location strings that describe one video item, and carries them
 * between Android components as a Parcelable. The constructors fill different subsets of fields,
 * and any field they skip stays null. isLive treats an item as live only when it has a non-blank
 * channel name. writeToParcel and the private Parcel constructor use the same nine-string order,
 * so both must change together.
 */
package com.lorlemex.video;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoItemInitData implements Parcelable {
	public String ContentUrl;
	public String Location;
	public String LiveChannelName;
	public String MediaID;
	public String MediaZone;
	public String ItemID;
	public String PathID;
	public String VerticalID;
	/**
	 * No constructor assigns this field; it is set directly or restored from a parcel.
	 */
	public String ArtimediaMediaZone;
	
	/**
	 * The two- and three-argument constructors set an empty channel name, so items built with them
	 * are never live; a name of only spaces is also not live.
	 */
	public boolean isLive() {
		return (LiveChannelName != null && !LiveChannelName.trim().isEmpty());
	}

	public VideoItemInitData(String itemID, String mediaZone) {
		ItemID = itemID;
		MediaZone = mediaZone;
		Location = null;
		LiveChannelName = "";
	}
	
	public VideoItemInitData(String itemID, String mediaZone, String location) {
		ItemID = itemID;
		MediaZone = mediaZone;
		Location = location;
		LiveChannelName = "";
	}
	
	public VideoItemInitData(String itemID, String mediaZone, String location, String liveChannelName) {
		ItemID = itemID;
		MediaZone = mediaZone;
		Location = location;
		LiveChannelName = liveChannelName;
	}
	
	/**
	 * Sets every field except ArtimediaMediaZone, which stays null.
	 */
	public VideoItemInitData(String itemID, String mediaID, String verticalID,String pathID, String mediaZone, String location, String liveChannelName, String contentUrl) {
		ItemID = itemID;
		MediaID = mediaID;
		MediaZone = mediaZone;
		Location = location;
		LiveChannelName = liveChannelName;
		VerticalID = verticalID;
		PathID = pathID;
		ContentUrl = contentUrl;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Fields are written in a fixed order that the Parcel constructor reads back one for one;
		// a new field must be appended in both places.
		out.writeString(ItemID);
		
		out.writeString(MediaID);
		out.writeString(MediaZone);
		out.writeString(Location);
		out.writeString(LiveChannelName);
		
		out.writeString(VerticalID);
		out.writeString(PathID);
		
		out.writeString(ContentUrl);
		out.writeString(ArtimediaMediaZone);
	}

	public static final Parcelable.Creator<VideoItemInitData> CREATOR = new Parcelable.Creator<VideoItemInitData>() {
		public VideoItemInitData createFromParcel(Parcel in) {
			return new VideoItemInitData(in);
		}

		public VideoItemInitData[] newArray(int size) {
			return new VideoItemInitData[size];
		}
	};

	/**
	 * Reads the strings in exactly the order writeToParcel wrote them.
	 */
	private VideoItemInitData(Parcel in) {
		ItemID = in.readString();
		MediaID = in.readString();
		MediaZone = in.readString();
		Location = in.readString();
		LiveChannelName = in.readString();
		
		VerticalID = in.readString();
		PathID = in.readString();
		
		ContentUrl = in.readString();
		ArtimediaMediaZone = in.readString();
		
	}
	
	
}
