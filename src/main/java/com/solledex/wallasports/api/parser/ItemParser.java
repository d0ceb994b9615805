/*
 * Turns one JSON item object into an Item and builds its image URLs sized for the current screen
 * width. The constructor calls parse. If a required key is missing or has the wrong type, it sets
 * mResult to null and logs the error, so a null result means the whole item was rejected. The id,
 * the title and all five media keys are required through getString. Every other field is optional:
 * it is either left at the Item's default or set to an explicit fallback.
 */
package com.solledex.wallasports.api.parser;

import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.Item;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class ItemParser {

	public Item mResult;
	
	/**
	 * Keys of the media values read from the JSON; each value is combined with the base media URL
	 * into one or two sized image URLs.
	 */
	public static final String MEDIA_72 = "media_72";
	public static final String MEDIA_54 = "media_54";
	public static final String MEDIA_18 = "media_18";
	public static final String MEDIA_41 = "media_41";
	public static final String MEDIA_29 = "media_29";

	public ItemParser(JSONObject content){
		try {
			mResult = parse(content);
		} catch (Exception e) {
			mResult =  null;			
			Logger.updateVisualLog(LogLevel.Error, "ItemParser", "ItemParser.java: " + e.getMessage());	

			
			HashMap<String, String> Temp = new HashMap<String, String>();
			Temp.put("errorMessage", e.getMessage());
			Logger.lCapture("ItemParser", (new Exception("ItemParser : ItemParser.java")), Temp, 6);
			
		}
	}
	
	
	private Item parse(JSONObject content) throws Exception {
		Item item = new Item();
		
		item.ID = content.getString("id");
		item.Title=content.getString("title");	
		// BaseMediaUrl is used below as a String.format pattern, taking a width number and then
		// the media value as its arguments.
		item.BaseMediaUrl = SettingsManager.getInstance().getSettings().getBaseMediaUrl();
		
		// Image widths are chosen by the screen width
		if(WallaSportsApplication.getInstance().getScreenWidth() < 320){
			// Locale.ENGLISH keeps the width digits ASCII whatever the device locale is.
			item.MediaUrl_72 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 300, content.getString(MEDIA_72));
			item.MediaUrl_54_Big = String.format(Locale.ENGLISH, item.BaseMediaUrl, 300, content.getString(MEDIA_54));
			item.MediaUrl_54_Small = String.format(Locale.ENGLISH, item.BaseMediaUrl, 200, content.getString(MEDIA_54));
			
			item.MediaUrl_18 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 300, content.getString(MEDIA_18));
			item.MediaUrl_41 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 300, content.getString(MEDIA_41));

			item.MediaUrl_29 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 200, content.getString(MEDIA_29));
		}
		else if(WallaSportsApplication.getInstance().getScreenWidth() < 360){
			item.MediaUrl_72 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 400, content.getString(MEDIA_72));
			item.MediaUrl_54_Big = String.format(Locale.ENGLISH, item.BaseMediaUrl, 400, content.getString(MEDIA_54));
			item.MediaUrl_54_Small = String.format(Locale.ENGLISH, item.BaseMediaUrl, 300, content.getString(MEDIA_54));
			
			item.MediaUrl_18 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 300, content.getString(MEDIA_18));
			item.MediaUrl_41 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 400, content.getString(MEDIA_41));
			item.MediaUrl_29 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 300, content.getString(MEDIA_29));
		}
		else{			
			item.MediaUrl_72 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 600, content.getString(MEDIA_72));
			item.MediaUrl_54_Big = String.format(Locale.ENGLISH, item.BaseMediaUrl, 600, content.getString(MEDIA_54));
			item.MediaUrl_54_Small = String.format(Locale.ENGLISH, item.BaseMediaUrl, 400, content.getString(MEDIA_54));

			item.MediaUrl_18 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 500, content.getString(MEDIA_18));
			item.MediaUrl_41 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 600, content.getString(MEDIA_41));
			item.MediaUrl_29 = String.format(Locale.ENGLISH, item.BaseMediaUrl, 400, content.getString(MEDIA_29));
		}
		
		if (content.has("link")) item.Link = content.getString("link");
		
		if (content.has("subtitle")) item.SubTitle = content.getString("subtitle");
		
		if (content.has("verticalId")) item.VerticalID = content.getString("verticalId");
		
		if (content.has("pathId")) item.PathID = content.getString("pathId");
		
		// The literal string "null" is treated like a missing key here, so RedLine keeps its
		// default in both cases.
		if (content.has("redLine") && !(content.getString("redLine").equals("null"))) item.RedLine = content.getString("redLine");
		
		if (content.has("logoLiveFlag")) item.IsLive = content.getBoolean("logoLiveFlag");
		
		if (content.has("type")) item.Type = content.getString("type");
		
		if (content.has("isPlayer")) item.IsPlayer = content.getBoolean("isPlayer");
		
		if (content.has("isGallery")) item.IsGallery = content.getBoolean("isGallery");
		
		if (content.has("isAudio")) item.IsAudio = content.getBoolean("isAudio");
		
		if (content.has("webUrl")) item.WebUrl = content.getString("webUrl");
		
		// ProviderId falls back to an empty string and MediaTitle to null instead of relying on
		// the Item defaults.
		if (content.has("providerId")) item.ProviderId = content.getString("providerId");
		else item.ProviderId = "";
		if (content.has("talkbacksCount")) item.talkbacksCount = content.getInt("talkbacksCount");
		
		if (content.has("duration")) item.Duration = content.getString("duration");
		
		if (content.has("media_title")) item.MediaTitle = content.getString("media_title");
		else item.MediaTitle = null;
		
		// For these three keys a JSON null counts the same as a missing key and yields an empty
		// string.
		if (content.has("media_provider_name") && !content.isNull("media_provider_name")) 
			item.MediaProviderName = content.getString("media_provider_name");
		else item.MediaProviderName = "";

		if (content.has("time") && !content.isNull("time")) 
			item.Time = content.getString("time");
		else item.Time = "";
		
		if (content.has("date") && !content.isNull("date")) 
			item.Date = content.getString("date");
		else item.Date = "";
		
		// An absent, null or empty writerName falls back to a fixed default name.
		if (content.has("writerName") && !content.isNull("writerName") && !content.getString("writerName").isEmpty()) {
			item.WriterName = content.getString("writerName");
		} else {
			item.WriterName = "מערכת וואלה! ספורט";
		}

		if (content.has("mundial")) {
			item.IsMundial = content.getBoolean("mundial");
		}

		if (content.has("is_live_blog")) {
            item.IsBlog = content.getBoolean("is_live_blog");
            if (item.isBlog()) {
                System.out.println("NOA itemObject = [" + item.ID + "]");
            }
        }
		if(content.has("is_quote")){
			item.IsQuote = content.getBoolean("is_quote");
		}

		// Returned only when every required read succeeded, so the constructor never stores a
		// partly filled Item.
		return item;
	}
}
