/*
 * Plain holder that pairs a video URL and subtitles URL with its pre-, mid- and post-roll ad URLs,
 * markers and mid-roll break points.
 */
package com.lorlemex.video;

import java.util.ArrayList;

public class VideoWithAdMarkers {
	public String preRollUrl;
	public VideoAdMarker preroll;
	
	public String postRollUrl;
	public VideoAdMarker postroll;
	
	public ArrayList<String> midrollUrls;
	public ArrayList<VideoAdMarker> midrollArr;
	public ArrayList<Integer> midrollBreakPoints;
	
	public String itemVideoUrl;
	
	public String SubtitlesUrl;
}
