/*
 * Builds a navigation tree from a JSON object. Each entry of its "map" array becomes a
 * VerticalSummary, each entry of a vertical's "menu" becomes a sub-vertical, and each entry of a
 * menu entry's "paths" becomes a sub-category. A failure in the top-level structure, such as a
 * missing "map" array, leaves getResult null. A bad menu entry is logged and skipped, so the rest
 * of that vertical still loads. parseSubVertical serves both the menu and path levels and returns
 * null for any entry without a usable path, which drops that entry.
 */
package com.solledex.wallasports.api.parser;

import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.ad_settings.AdUtils;
import com.solledex.wallasports.objects.SubVerticalSummary;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.utils.Enums;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerticalListParser {

	/**
	 * Null after a failed parse; otherwise one summary per "map" entry, in input order.
	 */
	private ArrayList<VerticalSummary> mResult;
	
	public VerticalListParser(JSONObject content){
		try {
			mResult = parse(content);
		} catch (Exception e) {
			mResult =  null;			
			Logger.updateVisualLog(LogLevel.Error, "walla", "VerticalListParser: " + e.getMessage());	

			
			HashMap<String, String> Temp = new HashMap<String, String>();
			Temp.put("errorMessage", e.getMessage());
			Logger.lCapture("VerticalListParser", (new Exception("VerticalListParser : VerticalListParser.java")), Temp, 6);
			
		}
	}

    public ArrayList<VerticalSummary> getResult() {
		return mResult;
	}

	/**
	 * Public as well as called by the constructor; a direct call returns a fresh list without
	 * touching mResult and lets its exceptions propagate.
	 */
	public ArrayList<VerticalSummary> parse(JSONObject content) throws Exception {
		ArrayList<VerticalSummary> result = new ArrayList<VerticalSummary>();
		
		JSONArray JsonArr = content.getJSONArray("map");
		Logger.updateVisualLog(LogLevel.Debug, "walla", "parsing response. found " + JsonArr.length() + " entries.");

		for (int i = 0; i < JsonArr.length(); i++){
			JSONObject JsonObj = JsonArr.getJSONObject(i);
			
			VerticalSummary vertical = new VerticalSummary();
			
			// isNull is true both for a missing key and for a JSON null, so ID, Name and Color
			// become null in either case, while the later fields keep their defaults.
			if (!JsonObj.isNull("id")) vertical.ID = JsonObj.getString("id");
			else vertical.ID = null;

			if (!JsonObj.isNull("name")) vertical.Name = JsonObj.getString("name");
			else vertical.Name = null;

			if (!JsonObj.isNull("color")) vertical.Color = JsonObj.getString("color");
			else vertical.Color = null;

			if (!JsonObj.isNull("ename")) vertical.NewMedia = JsonObj.getString("ename");

			if (!JsonObj.isNull("contactEmail")) vertical.ContactEmail = JsonObj.getString("contactEmail");

			if (!JsonObj.isNull("domain")) vertical.Domain = JsonObj.getString("domain");

			if (!JsonObj.isNull("contentColor")) vertical.ContentColor = JsonObj.getString("contentColor");

			if (!JsonObj.isNull("inMainMenu")) vertical.InMainMenu = JsonObj.getBoolean("inMainMenu");

			if (!JsonObj.isNull("adUnitPrefix")) vertical.AdUnitPrefix = JsonObj.getString("adUnitPrefix");
			// MediaZone comes from the fixed "main/" value rather than from adUnitPrefix, so every
			// vertical gets the same zone.
			vertical.MediaZone = AdUtils.getFullAdUnit("main/");
			
			vertical.Type = Enums.VerticalSummaryType.Vertical;
			
			vertical.SubVerticals = new ArrayList<SubVerticalSummary>();
			vertical.SubVerticalsReversed = new ArrayList<SubVerticalSummary>();
			
			// Without a "menu" key the vertical keeps its empty sub-vertical lists and gets none
			// of the fixed entries added below.
			if (!JsonObj.isNull("menu")){
				JSONArray JsonSubVerticalsArr = JsonObj.getJSONArray("menu");
				
				for (int j = 0; j < JsonSubVerticalsArr.length(); j++){
					// A failure here logs the entry index and vertical id, then moves on to the
					// next menu entry.
					try {
						JSONObject JsonSubVertical = JsonSubVerticalsArr.getJSONObject(j);

						SubVerticalSummary SubVertical = parseSubVertical(JsonSubVertical);
						
						if (SubVertical != null){
							
							// The vertical's id is copied onto the sub-vertical only when both of
							// them carry an "ename" value.
							if(SubVertical.NewMedia != null && vertical.NewMedia != null){
								SubVertical.VerticalID = vertical.ID;
							}
							
							if(JsonSubVertical.has("paths")){
								SubVertical.SubCategories = new ArrayList<SubVerticalSummary>();
								SubVertical.SubCategoriesReversesd = new ArrayList<SubVerticalSummary>();
								JSONArray JsonPathsArr = JsonSubVertical.getJSONArray("paths");

								// Each path becomes a sub-category linked to the vertical and to
								// this menu entry; the reversed list is filled by inserting at
								// index 0, so paths P1, P2 give P2, P1.
								for (int k = 0; k < JsonPathsArr.length() ; k++){
									JSONObject JsonPath = JsonPathsArr.getJSONObject(k); 
									
									SubVerticalSummary subCategory = parseSubVertical(JsonPath);

									if(subCategory != null){
										subCategory.VerticalID = vertical.ID;
										subCategory.ParentID = SubVertical.ID;
										SubVertical.SubCategories.add(subCategory);
										SubVertical.SubCategoriesReversesd.add(0, subCategory);
									}
								}
							}
							
							vertical.SubVerticals.add(SubVertical);
							// SubVerticalsReversed is built by inserting at index 0 and never
							// receives the fixed entries below.
							vertical.SubVerticalsReversed.add(0, SubVertical);
						}
					} catch (Exception e) {
						Logger.updateVisualLog(LogLevel.Error, "walla", String.format("error on parse menu category index %d in vertical Id: %s", j, vertical.ID));
					}
				}


				// Fixed entries with negative ids follow the parsed ones in the order -1, -4, -5,
				// -2, -3. For example, menu entries A and B give SubVerticals A, B, -1, -4, -5,
				// -2, -3.
				SubVerticalSummary writeUs = new SubVerticalSummary();
				writeUs.ID = "-1";
				writeUs.Name = 	WallaSportsApplication.getInstance().getString(R.string.write_us_vertical);
				writeUs.VerticalID = vertical.ID;
				vertical.SubVerticals.add(writeUs);

				
				SubVerticalSummary termsSummary = new SubVerticalSummary();
				termsSummary.ID = "-4";
				termsSummary.Name = WallaSportsApplication.getInstance().getString(R.string.terms_of_use);
				termsSummary.VerticalID = vertical.ID;
				vertical.SubVerticals.add(termsSummary);

				SubVerticalSummary privacySummary = new SubVerticalSummary();
				privacySummary.ID = "-5";
				privacySummary.Name = WallaSportsApplication.getInstance().getString(R.string.privacy_policy);
				privacySummary.VerticalID = vertical.ID;
				vertical.SubVerticals.add(privacySummary);

				SubVerticalSummary wallaApplication = new SubVerticalSummary();
				wallaApplication.VerticalID = vertical.ID;
				wallaApplication.ID = "-2";
				wallaApplication.Name = WallaSportsApplication.getInstance().getString(R.string.walla_application);
				vertical.SubVerticals.add(wallaApplication);

				SubVerticalSummary getNotifications = new SubVerticalSummary();
				getNotifications.VerticalID = vertical.ID;
				getNotifications.ID = "-3";
				getNotifications.Name = WallaSportsApplication.getInstance().getString(R.string.get_notifications);
				vertical.SubVerticals.add(getNotifications);
			}		
			result.add(vertical);
		}

		return result;	
	}

	/**
	 * Returns null when "path" is absent or null, or when reading any field throws; the exception
	 * is swallowed, so such entries vanish without a log line.
	 */
	private SubVerticalSummary parseSubVertical(JSONObject JsonSubCategory){
		SubVerticalSummary subVertical = new SubVerticalSummary();
		
		try {
			if (!JsonSubCategory.isNull("name")) 
				subVertical.Name = JsonSubCategory.getString("name");
			else subVertical.Name = null;			
			
			if (!JsonSubCategory.isNull("path")) { //Path not null
				// The "path" value serves as the ID, and that ID then becomes the ParentID of any
				// sub-categories beneath this entry.
				subVertical.ID = JsonSubCategory.getString("path");
												
				if(!JsonSubCategory.isNull("ename")) 
				subVertical.NewMedia = JsonSubCategory.getString("ename");
				else subVertical.NewMedia = null;
				
				if (!JsonSubCategory.isNull("adUnitPrefix")) 
					subVertical.AdUnitPrefix = JsonSubCategory.getString("adUnitPrefix");
				subVertical.MediaZone = AdUtils.getFullAdUnit("main/");
				
				return subVertical;	
			}

		} catch (Exception e) {			
		}

		return null;
	}
}
