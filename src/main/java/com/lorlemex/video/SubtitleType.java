/*
 * A Parcelable subtitle entry with a title, a URL and a default flag, written as two strings and
 * an int and read back in the same order.
 */
package com.lorlemex.video;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitleType implements Parcelable
{
	public SubtitleType(String title, String url, boolean isDefault)
	{
		super();
		this.Title = title;
		this.SubtitlesURL = url;
		this.IsDefault = isDefault;
	}

	/**
	 * the title of the subtitle.
	 */
	public String Title;

	/**
	 * the subtitle path.
	 */
	public String SubtitlesURL;

	/**
	 * is this subtitle is the default one.
	 */
	public Boolean IsDefault;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(Title);
		out.writeString(SubtitlesURL);
		// The public constructor sets IsDefault from a primitive boolean; it is written as 1 for
		// true and 0 for false.
		out.writeInt(IsDefault ? 1 : 0);
	}

	public static final Parcelable.Creator<SubtitleType> CREATOR = new Parcelable.Creator<SubtitleType>()
	{
		public SubtitleType createFromParcel(Parcel in)
		{
			return new SubtitleType(in);
		}

		public SubtitleType[] newArray(int size)
		{
			return new SubtitleType[size];
		}
	};

	private SubtitleType(Parcel in)
	{
		Title = in.readString();
		SubtitlesURL = in.readString();		
		// Any value other than 1 reads back as false.
		IsDefault = in.readInt() == 1;
	}
}
