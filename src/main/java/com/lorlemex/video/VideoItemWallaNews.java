/*
 * Adds display fields for a news listing to the video item, and builds an image URL and a
 * slash-joined path from them.
 */
package com.lorlemex.video;

public class VideoItemWallaNews extends VideoItemInitData {
	public String	Title;
	public String 	Url;
	public String 	MediaUrl_54_Big;
	public String 	BaseMediaUrl;
	public String 	Date;
	public String 	Time;
	public String 	RedLine;
	public String 	Type;
	/**
	 * These fields hide the base-class fields of the same name, so getItemPathID reads these
	 * copies, not values set through the base constructors or a parcel.
	 */
	public String 	PathID;
	public String 	VerticalID;
	
	public VideoItemWallaNews(String itemID, String mediaZone) {
		super(itemID, mediaZone,null, "");
	}

	public String getImageUrl() {
		// No slash is inserted after BaseMediaUrl: "base/" and "pic.jpg" give
		// "base/w/w-300/pic.jpg".
		return String.format ("%sw/w-300/%s", BaseMediaUrl, MediaUrl_54_Big);
	}
	
	public String getItemPathID() {
		return String.format("%s/%s/%s", VerticalID, PathID,ItemID);
	}
}
