/*
 * Fetches subtitle text asynchronously when constructed, splits it into blocks of id, time range
 * and text lines, and appends each cue to mSubsList in file order. isPrepared becomes true only
 * after the whole text parses without an exception; after a failed fetch it stays false and the
 * list stays empty. getSub binary-searches the list, so it relies on cues being sorted by time and
 * not overlapping.
 */
package com.lorlemex.video;

import android.util.Log;

import com.lorlemex.helpers.retrofit_services.ServiceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class SubtitleManager
{
	private String mSubtitlesFullText = null;
	public boolean isPrepared = false;
	public ArrayList<SubtitleData> mSubsList = new ArrayList<SubtitleData>();


	public SubtitleManager(String subURL)
	{
		loadSubs(subURL);
	}

	private void loadSubs(String subURL)
	{
        // Braces are percent-encoded, { as %7B and } as %7D, before the request is made.
        subURL = subURL.replace("{", "%7B");
        subURL = subURL.replace("}", "%7D");
        new ServiceManager().fetchDataAsync(subURL, new ServiceManager.CallBack() {
            @Override
            public void onSuccess(String response) {
                mSubtitlesFullText = response;
                // Removing carriage returns turns CRLF text into LF, so the "\n\n" block split and
                // the "\n" line split below also work on CRLF files.
                mSubtitlesFullText = mSubtitlesFullText.replace("\r", "");
                initSubs();
            }

            // On failure nothing is stored, so isPrepared stays false and getSub finds no cue.
            @Override
            public void onFail() {

            }
        });
	}
	
	private void initSubs() {
		if (mSubtitlesFullText != null) {
			boolean isComplete = parseSubtitles(mSubtitlesFullText);
			if (!isComplete) {
				Log.e("SubtitleManager", "Error parsing subtitles. see previous errors for details.");
			}
			else {
				isPrepared = true;
			}
		}
	}
	
	private boolean parseSubtitles(String subText) {
		boolean result = false;
		
		if (subText==null) return result;
		if (subText.length()==0) return result;
		
		try {
			String[] allLines = null;
			String[] lines = null;
			String[] times = null;
			String breakStr = "\n\n";
			String timeBreakStr = " --> ";
			
			allLines = subText.split(breakStr);
			for (int i=0; i<allLines.length; i++) {
				lines = allLines[i].split("\n");
				// A block needs an id, a time line and at least one text line; shorter blocks are
				// skipped.
				if (lines.length>=3) {
					String subID = lines[0];
					String timeFull = lines[1];
					String text = lines[2];
					// Extra text lines are joined back with newlines, so multi-line cues keep
					// their line breaks.
					for (int j=3; j<lines.length; j++) {
						text += "\n" + lines[j];
					}
					
					// Example: "00:00:01,500 --> 00:00:04,000" splits into two parts, giving 1500
					// and 4000; a line without exactly one separator is skipped.
					times = timeFull.split(timeBreakStr);
					if (times.length==2) {
						String timeStart = times[0];
						String timeEnd = times[1];
						// A time that fails to parse becomes -1, but the cue is still added with
						// that value.
						int positionStart = convertTimeStrPosition(timeStart);
						int positionEnd = convertTimeStrPosition(timeEnd);
						
						SubtitleData subData = new SubtitleData();
						subData.SubID = subID;
						subData.Text = text;
						subData.PositionStart = positionStart;
						subData.PositionEnd = positionEnd;

						mSubsList.add(subData);
					}
				}
			}
			
			result = true;
		} 
		catch (Exception exp) {
			Log.e("SubtitleManager", exp.getMessage());
		}
		
		return result;
	}

	private int convertTimeStrPosition(String timeStr) {
		int result = -1;
		try {
			SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm:ss,SSS");
			// GMT keeps the zone offset at zero, so getTime gives milliseconds from midnight; for
			// example, "01:02:03,004" gives 3723004.
			dateFormater.setTimeZone(TimeZone.getTimeZone("GMT"));
			result = (int)dateFormater.parse(timeStr).getTime();
		}
		catch (ParseException exp) {
			Log.e("SubtitleManager", exp.getMessage());
		}
		
		return result;
	}
	
	/**
	 * Searches for the cue whose range holds position, both ends inclusive. Example: cues
	 * 1000–2000 and 3000–4000 with position 2500: mid 0 ends at or before 2500, so low becomes 1;
	 * mid 1 starts at or after 2500, so high becomes 0, and the loop ends returning null.
	 */
	public SubtitleData getSub(int position) {
		try {
			int low = 0, 
				high = mSubsList.size() - 1,
				mid;
	        while (high >= low) {
	            mid = (low + high) / 2;
	            if (mSubsList.get(mid).PositionStart <= position && mSubsList.get(mid).PositionEnd >= position) { 
	            	return mSubsList.get(mid); 
	            }
	            if (mSubsList.get(mid).PositionEnd <= position) { low = mid + 1; }
	            if (mSubsList.get(mid).PositionStart >= position) { high = mid - 1; }
	        }
		}
		catch (Exception exp) {
			Log.e("SubtitleManager", exp.getMessage());
		}
		
		return null;
	}
	
}
