/*
 * Holds VOD and live flvpl URLs and the VAST template that FusionAdsManager fills through
 * String.format.
 */
package com.lorlemex.fusionads;

public class FusionSettings {


	public String mFlvplUrl = null;
	public String mFlvplLiveUrl = null;
	public String mGoogleVastUrl = null;
	
	public FusionSettings(String flvplUrl, String flvplLiveUrl, String googleVastUrl){
		mFlvplUrl = flvplUrl;
		mFlvplLiveUrl = flvplLiveUrl;
		mGoogleVastUrl = googleVastUrl;
	}

}
