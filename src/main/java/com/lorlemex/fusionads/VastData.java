/*
 * Result of a VAST parse; ParseVideoFusionAd copies MediaUrl, AdId, LandingPageUrl and the
 * impression and click lists into a VideoFusionAd.
 */
package com.lorlemex.fusionads;

import java.util.ArrayList;

public class VastData {
	
	public String MediaUrl = null;
	public ArrayList<String> ImpressionUrlList = new ArrayList<String>();
	public ArrayList<String> ClickReportUrlList = new ArrayList<String>();
	public String ClickReportUrl = null;
	public String LandingPageUrl = null;
	public boolean IsEmpty = false;
	public String WrapperUrl = null;
	public String AdTitle = "";
	public String AdId = "";
}
