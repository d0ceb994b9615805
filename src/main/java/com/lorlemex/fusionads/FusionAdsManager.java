/*
 * Builds one VAST ad request and hands the result to a FusionAdListener, all from the constructor.
 * The fusion URL is completed with app version and empty-wrapper parameters, and its query values
 * fill a format template from the app's FusionSettings. The finished URL is wrapped in a JSON
 * attribute object of type vasttag, which getWallaAd routes to ParseVideoFusionAd, where
 * VastParser fetches the ad data. When VAST returns no media and the URL carried empty_wrraper=no,
 * the whole init runs again with yes; that second pass reports null if it also finds nothing.
 */
package com.lorlemex.fusionads;

import android.content.pm.PackageInfo;

import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.shared.BaseMintApplication;
import com.lorlemex.video.VideoItemInitData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionAdsManager {

	public final static String FUSION_DEFAULT_HOST = "http://ads.example";
	private final static String FUSION_URL_FORMAT = "%s/json/%d/%s?devicemodel=%s&app_version=%s&affiliate=%s";
	private final static String FUSION_VIEW_REPORT_FORMAT = "%s/%s";
	private final static String FUSION_CLICK_REPORT_FORMAT = "%s/%s";
	private final static String FUSION_ATTR_ADTYPE = "ADTYPE";
	private final static String FUSION_ATTR_ADSERVER = "ADSRV";
	private final static String FUSION_ATTR_ADURL = "ADURL_01";
	private final static String FUSION_ATTR_AD_EXPOSURE_URL = "VIEWREPORT";
	public final static String FUSION_ATTR_CLICKURL = "CLICKURL";
	private final static String FUSION_ATTR_CLICKREPORT = "CLICKREPORT";
	private final static String FUSION_ATTR_SHARE_UESR_ID = "SHAREUSERID";
	private final String AUDIANCE = "target_audiance";
	private final String AFFILIATE = "affiliate";
	/**
	 * These query pairs switch between a first attempt and the empty-wrapper retry; mMediaZone is
	 * searched for the "no" form to decide on a retry.
	 */
	public final static String PARAM_VAST_EMPTY_WRAPPER = "empty_wrraper";
	public final static String PARAM_VAST_EMPTY_WRAPPER_YES = "empty_wrraper=yes";
	public final static String PARAM_VAST_EMPTY_WRAPPER_NO = "empty_wrraper=no";
	private final String EMPTY_WEEAPER = "empty_wrraper";
	public boolean mIsLoadAsync = false;
	public String Affiliate = "";
	private String mAppVersion;
	public BaseMintApplication mApp;
	private String mMediaZone;
	private String mFusionHostUrl = FUSION_DEFAULT_HOST;
	private FusionSettings mFusionSettings = null;
	private VideoItemInitData mVideoItemInitData;
	public boolean IsDataLoaded;
	/**
	 * Passed to VastParser to choose the ad break.
	 */
	private int mVideoAdBreakNumber = 1;
	private String mSpace = "";
	private String mGoogleMediaZone = "";
	
	public FusionAdsManager(VideoItemInitData videoItemInitData, String fusionUrl, BaseMintApplication app,
			FusionSettings fusionSettings, boolean async, int videoBreakNumber, String mediaZone, String space, FusionAdListener listener) {

		// All loading and the listener callback happen inside this constructor call.
		initWithExternalFusionUrl(videoItemInitData, fusionUrl, app, fusionSettings, async, videoBreakNumber, mediaZone, space, listener);
		
	}
	
	public void setFusionSettings(FusionSettings fusionSettings){
		mFusionSettings = fusionSettings;
	}
	
	private void initWithExternalFusionUrl(VideoItemInitData videoItemInitData, String fusionUrl,
			BaseMintApplication app, FusionSettings fusionSettings, boolean async, int videoBreakNumber, String mediaZone, final String space, final FusionAdListener listener)  {
		
		mVideoItemInitData = videoItemInitData;
		mVideoAdBreakNumber = videoBreakNumber;
		setFusionSettings(fusionSettings);
		mIsLoadAsync = async;
		mApp = app;
		mGoogleMediaZone = mediaZone;
		mSpace = space;
		
		String vastDfpUrl = "";
		
		try{
			// The app version comes from the package info and becomes empty if the lookup fails.
			PackageInfo pInfo = mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0);
			mAppVersion = pInfo.versionName;
		}catch(Exception e){
			mAppVersion = "";
		}
		
		
		// Both additions are appended with "&": for "…?a=1" the URL becomes "…?a=1&app_version="
		// plus the version, then "&empty_wrraper=no".
		if(!fusionUrl.contains("app_version")){
			fusionUrl += "&app_version=" + mAppVersion;
		}
		
		if(!fusionUrl.contains(EMPTY_WEEAPER)){
			fusionUrl += "&" + PARAM_VAST_EMPTY_WRAPPER_NO;
		}
		
		// The parsed query map supplies the audience, affiliate and empty_wrraper values below.
		HashMap<String, String> dictHashMap = GeneralUtils.paramsUrlSpliter(fusionUrl);

		// Holds the completed URL, which ParseVideoFusionAd checks for the "no" wrapper pair
		// before retrying.
		mMediaZone = fusionUrl;
		IsDataLoaded = false;
		try{
			// The template comes from mApp.mFusionSettings, not from the fusionSettings argument,
			// and must take its fifteen values in exactly this order.
			vastDfpUrl = String.format(mApp.mFusionSettings.mGoogleVastUrl,
					// placement (Ad position)
					String.format("%s%s_mobile_app", mediaZone, space),
					// content url
					mVideoItemInitData.ContentUrl,
					// rnd
					getCorrelator(),
					// content url
					mVideoItemInitData.ContentUrl, 
					// rnd
					getCorrelator(),
					// app
					String.format("%s_mobile_app", space),
					// app_version
					mAppVersion,
					//id
					videoItemInitData.ItemID,
					//taudiance
					getUtmParam(dictHashMap, AUDIANCE),
					//iu
					videoItemInitData.VerticalID,
					//v - site/section/verical
					videoItemInitData.PathID,
					//item type - player or live
					getItemType(videoItemInitData),
					//affiliat
					getUtmParam(dictHashMap, AFFILIATE),
					//empty_wraaper
					getUtmParam(dictHashMap, EMPTY_WEEAPER),
					//app
					getAppName(app));
		}catch (Exception e){
			// The listener gets null, but the flow goes on with the empty URL.
			listener.LoadAd(null);
		}
		

		ArrayList<VideoFusionAd> fusionAds = null;
		// Turns "~", "^" and "," into their encodings for "=", "&" and ",", so values can hold
		// these characters inside a query parameter.
		String safeStr = vastDfpUrl.replace("~", "%3D");
		safeStr = safeStr.replace("^", "%26");
		safeStr = safeStr.replace(",", "%2C");
		fusionAds = getVastDfpAd(safeStr, listener);
		
		if (fusionAds != null && fusionAds.size() > 0 ){
			
			// AdSpace is set from mSpace, which equals space, so any parsed ad is passed on.
			if (space.equals(fusionAds.get(0).AdSpace)) {
				listener.LoadAd(fusionAds.get(0));
			}
		}
		else {
			// this logic runs only if we got empty data
			String wrapper = dictHashMap.get(EMPTY_WEEAPER);
			// Only a pass whose URL has empty_wrraper=yes reports an empty result; in a "no" pass
			// ParseVideoFusionAd has already started the retry, which reports for itself.
			if (wrapper != null && wrapper.equalsIgnoreCase("yes")) {
				listener.LoadAd(null);
			}
		}
	}
	
	private String getUtmParam(HashMap<String, String> dictHashMap, String param ){
		
		String value = dictHashMap.get(param);
		// Missing parameters become "" so String.format never receives null for them.
		return value != null ? value : "";
	}
	
	private String getItemType(VideoItemInitData videoItemInitData){
		
		// Any non-empty live channel name marks the item as live.
		return (!videoItemInitData.LiveChannelName.isEmpty()? "live" : "player");
	}
	
	private String getAppName(BaseMintApplication app){

		// Looks up the string resource app_name_dfp by name; getIdentifier returns 0 when it is
		// absent, giving "".
		int appIDReApp = app.getApplicationContext().getResources().getIdentifier("app_name_dfp", "string", app.getPackageName());
        
		int appID = appIDReApp;

		if (appID > 0 ){
			return app.getApplicationContext().getString(appID);
		}
		return "";
	}
	
	private String getCorrelator(){
		
		double correlator;
		// Math.random is in [0,1), so the truncated value runs from 1 to 10000000.
		correlator = Math.random()*10000000 + 1;
		
		return String.valueOf((int)correlator);
	}
	
	private ArrayList<VideoFusionAd> getVastDfpAd(String vasrAdUrl, final FusionAdListener listener) {
		JSONObject adObj;
		try {
			adObj = new JSONObject();
			// The type "vasttag" makes getWallaAd take the VideoVast branch.
			adObj.put(FUSION_ATTR_ADTYPE,"vasttag");
			adObj.put(FUSION_ATTR_ADURL, vasrAdUrl);
			return getWallaAd(adObj, mSpace, listener);
		} catch (JSONException e) {
			return null;
		}
	}
	
	private ArrayList<VideoFusionAd> getWallaAd(JSONObject adAttributesObj, String adKey, final FusionAdListener listener){

		try {
			ArrayList<VideoFusionAd> adsList = new ArrayList<VideoFusionAd>();
			// An unknown type string throws here; the catch turns that into an empty list.
			FusionAdType adType = ConvertFusionAdTypeStrToEnum(adAttributesObj.getString(FUSION_ATTR_ADTYPE));
			VideoFusionAd ad;
			switch(adType){
			case Video:
				ad = ParseVideoFusionAd(adAttributesObj, mGoogleMediaZone, adKey, false, listener );
				if (ad != null) {
					ad.AdType = FusionAdType.Video;
					ad.Affiliate = Affiliate;
					ad.AdSpace = adKey;
					adsList.add(ad);
				}
				break;
			case VideoVast:
				ad = ParseVideoFusionAd(adAttributesObj, mGoogleMediaZone, adKey, true, listener);
				if (ad != null) {
					// The VAST ad is tagged Video like the plain one; only the parsing path
					// differs.
					ad.AdType = FusionAdType.Video;
					ad.Affiliate = Affiliate;
					ad.AdSpace = adKey;
					adsList.add(ad);
				}
				break;
			default:
				break;
			}
			
			return adsList;
		} catch (Exception e) {
			return new ArrayList<VideoFusionAd>();
		}
	}
	
	
	public VideoFusionAd ParseVideoFusionAd(JSONObject jsonData, String mediaZone, String adKey, boolean vast, final FusionAdListener listener){
		
		VideoFusionAd videoFusionAd = null;
		try{
			videoFusionAd = new VideoFusionAd();
			videoFusionAd.IsTransparent=false;
			videoFusionAd.IsWebView=false;
			videoFusionAd.AdKey = adKey;
			String impressionUrl = null;
			
			
			// Report URLs are built only when ADSRV is present, joined as "server/path", e.g.
			// ADSRV "h" with VIEWREPORT "v" gives "h/v"; the vasttag object built in getVastDfpAd
			// has no ADSRV.
			if(jsonData.has(FUSION_ATTR_ADSERVER))
			{
				if(jsonData.has(FUSION_ATTR_AD_EXPOSURE_URL)){
					videoFusionAd.AdViewUrl = String.format(FUSION_VIEW_REPORT_FORMAT, jsonData.getString(FUSION_ATTR_ADSERVER), jsonData.getString(FUSION_ATTR_AD_EXPOSURE_URL));						                                               
					videoFusionAd.ImpressionUrlList.add(videoFusionAd.AdViewUrl);
				}
				if(jsonData.has(FUSION_ATTR_CLICKREPORT)){
					if(jsonData.has(FUSION_ATTR_CLICKURL)){
						impressionUrl = jsonData.getString(FUSION_ATTR_CLICKURL);
					}
					else{
						impressionUrl = "";
					}
					String clickReport = jsonData.getString(FUSION_ATTR_CLICKREPORT);
					videoFusionAd.AdClickUrl = String.format(FUSION_CLICK_REPORT_FORMAT, jsonData.getString(FUSION_ATTR_ADSERVER), clickReport);
					videoFusionAd.ClickReportUrlList.add(videoFusionAd.AdClickUrl);
					// The landing page is CLICKURL when given, else "".
					videoFusionAd.LandingPageUrl = impressionUrl;
				}
			}
			videoFusionAd.MediaZone = mediaZone;
			
			if(vast)
			{
				if(jsonData.has(FUSION_ATTR_ADURL)){
					String url = jsonData.getString(FUSION_ATTR_ADURL);						
					if(url != null && url.length() > 0){
						// The advertising id is appended only when SHAREUSERID is exactly "True".
						if(jsonData.has(FUSION_ATTR_SHARE_UESR_ID))
							if(jsonData.getString(FUSION_ATTR_SHARE_UESR_ID).equals("True"))
								url += "&aid=" + GeneralUtils.getUniqueAdvertisingID(mApp);
						
						// Fetches and parses the VAST document for the configured ad break.
						VastData vastAdData = VastParser.parse(url, mApp, mVideoAdBreakNumber);

						if (vastAdData != null && vastAdData.MediaUrl!= null && vastAdData.MediaUrl.length() > 0){
							videoFusionAd.VideoUrl = vastAdData.MediaUrl;
							if (vastAdData.AdId != null)
								videoFusionAd.AdID = vastAdData.AdId;
							if (vastAdData.LandingPageUrl != null && vastAdData.LandingPageUrl.length() > 0)
								videoFusionAd.LandingPageUrl = vastAdData.LandingPageUrl;
							if (vastAdData.ImpressionUrlList != null) {
								for (int ii = 0 ; ii < vastAdData.ImpressionUrlList.size() ; ii++ ){
									videoFusionAd.ImpressionUrlList.add(vastAdData.ImpressionUrlList.get(ii));	
								}
							}
							// VAST impressions are added to the existing ones, while a non-empty
							// VAST click list replaces the fusion click reports.
							if (!vastAdData.ClickReportUrlList.isEmpty()){
								videoFusionAd.ClickReportUrlList.clear();
								videoFusionAd.ClickReportUrlList.addAll(vastAdData.ClickReportUrlList);
							}
						}
						else
						{
							// need to reload with "empty wrapper"
							if (mMediaZone.contains(PARAM_VAST_EMPTY_WRAPPER_NO)) {
								// The retry runs the full init with "yes", which resets
								// mMediaZone, so a second empty result cannot recurse again; this
								// ad keeps no VideoUrl and returns null.
								String emptyWrapperZone = mMediaZone.replace(PARAM_VAST_EMPTY_WRAPPER_NO, PARAM_VAST_EMPTY_WRAPPER_YES);
								initWithExternalFusionUrl(mVideoItemInitData, emptyWrapperZone, mApp, mFusionSettings, mIsLoadAsync, mVideoAdBreakNumber, mGoogleMediaZone, mSpace, listener);
							}
							
						}
					}
					else{
						// An empty ADURL means no ad.
						return null;
					}
				}
			}
			//else not vast
			else
			{
				if(jsonData.has(FUSION_ATTR_ADURL)){
					String url = jsonData.getString(FUSION_ATTR_ADURL);
					if(url != null && url.length() > 0){
						// Non-VAST ads use ADURL directly as the video URL.
						videoFusionAd.VideoUrl = url;
					}
					else{
						return null;
					}
				}
			}
		}
		catch(Exception e){
			
		}
		// Any exception above is swallowed, and an ad without a video URL is always returned as
		// null.
		if(videoFusionAd.VideoUrl == null) return null;
		
		return videoFusionAd;
	}
	
	public FusionAdType ConvertFusionAdTypeStrToEnum(String fusionAdTypeStr) throws IllegalArgumentException{
		
		// Matching ignores case; preroll, midroll and postroll all map to Video, and any unlisted
		// string throws.
		fusionAdTypeStr = fusionAdTypeStr.toLowerCase();
		
		if (fusionAdTypeStr.equals("static"))
			return FusionAdType.Static;
		
		if (fusionAdTypeStr.equals("landscape")){
			return FusionAdType.FullScreenLandscape;
		}
		
		else if (fusionAdTypeStr.equals("portrait")){
			return FusionAdType.FullScreenPortrait;
		}
			
		
		else if (fusionAdTypeStr.equals("floating")){
			return FusionAdType.Floating;
		}
			
		
		else if (fusionAdTypeStr.equals("smallfloating"))
			return FusionAdType.FloatingSmall;
		
		else if (fusionAdTypeStr.equals("interactive"))
			return FusionAdType.FloatingRich;
		
		else if (fusionAdTypeStr.equals("sponsorship"))
			return FusionAdType.Sponsorship;
		
		else if (fusionAdTypeStr.equals("preroll"))
			return FusionAdType.Video;
		else if (fusionAdTypeStr.equals("midroll"))
			return FusionAdType.Video;
		else if (fusionAdTypeStr.equals("postroll"))
			return FusionAdType.Video;
		else if (fusionAdTypeStr.equals("vasttag"))
			return FusionAdType.VideoVast;
		else if (fusionAdTypeStr.equals("sponsored_article"))
			return FusionAdType.SponsoredArticle;
		else if (fusionAdTypeStr.equals("branding_strip"))
			return FusionAdType.BrandStrip;		
		else
			throw new IllegalArgumentException("could not recognize the following ad type : " + fusionAdTypeStr);
	}
	
}
