/*
 * Flattens a JSON array of date groups into one list of Broadcast objects, in input order. The
 * constructor runs parse at once, and parse builds mResult from each group's "broadcasts" array.
 * Any failure at any point is caught by the constructor, which replaces the whole result with null
 * and reports the error to the logger. Callers of getResult must therefore handle null rather than
 * expect a partial list.
 */
package com.solledex.wallasports.api.parser;

import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.objects.broadcasts.Broadcast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamesBroadcastsParser {

	/**
	 * Null after a failed parse; otherwise holds every broadcast from every group.
	 */
	public ArrayList<Broadcast> mResult;

	public GamesBroadcastsParser(JSONArray content){
		
		try {
			parse(content);
		} catch (Exception e) {
			mResult = null;
			Logger.updateVisualLog(LogLevel.Error, "GamesBroadcastsParser", "GamesBroadcastsParser.java: " + e.getMessage());	

			HashMap<String, String> Temp = new HashMap<String, String>();
			Temp.put("errorMessage", e.getMessage());
			Logger.lCapture("GamesBroadcastsParser", (new Exception("GamesBroadcastsParser : GamesBroadcastsParser.java")), Temp, 6);
			
		}
		
	}

    public ArrayList<Broadcast> getResult() {
		return mResult;
	}
	
	private void parse(JSONArray content) throws Exception{
		
		mResult = new ArrayList<Broadcast>();
		
		// Each element must be an object with a numeric "date" and a "broadcasts" array; either
		// key missing aborts the whole parse.
		for (int i = 0; i < content.length(); i++){
			JSONObject JsonBroadcastDate = content.getJSONObject(i);
			
			long broadcastDateInUnix = JsonBroadcastDate.getLong("date");
			
			JSONArray JsonBroadcasts = JsonBroadcastDate.getJSONArray("broadcasts");
			
			for (int j = 0; j < JsonBroadcasts.length(); j++){
				
				// Looked up again for every broadcast, so each Broadcast is built with whatever
				// the ad settings hold at that moment.
				AdModel adModel = AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(AdSettings.TYPE_KING);
				Broadcast broadcast = new Broadcast(adModel);
				JSONObject JsonBroadcast = JsonBroadcasts.getJSONObject(j);
				
				if (JsonBroadcast.has("title")) broadcast.Title = JsonBroadcast.getString("title");   
				if (JsonBroadcast.has("subtitle")) broadcast.Subtitle = JsonBroadcast.getString("subtitle");
				if (JsonBroadcast.has("channel")) broadcast.Channel = JsonBroadcast.getString("channel");
				if (JsonBroadcast.has("channelMedia")) broadcast.ChannelMedia = JsonBroadcast.getString("channelMedia");
				// Live is true only for the exact string "1"; values such as "true" or "0" give
				// false.
				if (JsonBroadcast.has("live")) broadcast.Live= JsonBroadcast.getString("live").equals("1") ;
				// The item's own date is multiplied by 1000, so 1500 becomes 1500000, while the
				// group date assigned next is stored unscaled.
				if (JsonBroadcast.has("date")) broadcast.DateInUnix = JsonBroadcast.getLong("date") * 1000;

                broadcast.DateHeaderInUnix = broadcastDateInUnix;
				
				mResult.add(broadcast);				
			}			
		}
	}	
}
