/*
 * Holds one parsed cue: its id, its text, and its start and end in milliseconds.
 */
package com.lorlemex.video;

public class SubtitleData
{
	public String SubID;
	public String Text;
	public int PositionStart;
	public int PositionEnd;
}
