/*
 * A Parcelable pair of a subtitle type list and a selected value, written as the typed list and
 * then an int, and read back in the same order by the private Parcel constructor.
 */
package com.lorlemex.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubtitleOptions implements Parcelable
{
	public SubtitleOptions(ArrayList<SubtitleType> SubtitleTypes, int selected)
	{
		super();
		this.SubtitleTypes = SubtitleTypes;
		this.SelectedType = selected;		
	}

	/**
	 * the list of subtitle types.
	 */
	public ArrayList<SubtitleType> SubtitleTypes;

	/**
	 * the selected subtitle type.
	 */
	public int SelectedType;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeTypedList(SubtitleTypes);
		out.writeInt(SelectedType);
	}

	/**
	 * Android looks up this static CREATOR field by name when it rebuilds instances from a Parcel.
	 */
	public static final Parcelable.Creator<SubtitleOptions> CREATOR = new Parcelable.Creator<SubtitleOptions>()
	{
		public SubtitleOptions createFromParcel(Parcel in)
		{
			return new SubtitleOptions(in);
		}

		public SubtitleOptions[] newArray(int size)
		{
			return new SubtitleOptions[size];
		}
	};
	
	private SubtitleOptions(Parcel in)
	{
		// readTypedList fills the list it is given, so an empty list must exist first; each entry
		// is built through SubtitleType.CREATOR.
		SubtitleTypes = new ArrayList<SubtitleType>();
		in.readTypedList(SubtitleTypes, SubtitleType.CREATOR);
		SelectedType = in.readInt();
	}
}
