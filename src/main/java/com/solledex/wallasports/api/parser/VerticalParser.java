/*
 * Parses one vertical page into a Vertical whose Categories hold rows of items and whose
 * mFlatItems holds every item in parse order. The constructor calls parse, and any exception
 * leaves mResult null. The first "items" page is split into one row per item when the page has
 * more content. Each "more" page is then added as a single titled row.
 */
package com.solledex.wallasports.api.parser;

import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.objects.ItemsRow;
import com.solledex.wallasports.objects.Vertical;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerticalParser {

	public Vertical mResult;
	/**
	 * Set only when "items" is present and false otherwise, which also keeps the "more" pages from
	 * being read.
	 */
	private boolean mHasMore;

	public VerticalParser(JSONObject content){
		try {
			parse(content);
		} catch (Exception e) {
			mResult = null;
			Logger.updateVisualLog(LogLevel.Error, "VerticalParser", "VerticalParser.java: " + e.getMessage());
			HashMap<String, String> Temp = new HashMap<String, String>();
			Temp.put("errorMessage", e.getMessage());
			Logger.lCapture("VerticalParser", (new Exception("VerticalParser : VerticalParser.java")), Temp, 6);
		}
	}

    public Vertical getResult() {
		return mResult;
	}

	private void parse(JSONObject content) throws Exception{
		
		mResult = new Vertical();
		mResult.Categories = new ArrayList<ItemsRow>();
		mResult.mFlatItems = new ArrayList<Item>();
		mResult.ID = content.getString("id");

		JSONArray JsonMore = null;
		if(content.has("more")) JsonMore= content.getJSONArray("more");
		if(content.has("items")) {

			// For example, with no "specialCategory" a "more" array of 2 pages gives true, while
			// an empty or absent "more" gives false.
			if(content.has("specialCategory")) mHasMore = true;
			else mHasMore = (JsonMore != null && JsonMore.length() > 0);

			mResult.Categories = parseDisplayItems(content.getJSONArray("items"), mHasMore, null, mResult.Categories, 0); //parse the first page
		}


		if(mHasMore && JsonMore != null)
		for(int i=0; i< JsonMore.length(); i++){
			JSONObject JsonPage = JsonMore.getJSONObject(i);
			mResult.Categories = parseDisplayItems(JsonPage.getJSONArray("items"), false, JsonPage.getString("title"), mResult.Categories, i); //parse the more section

            // The last row is the one just added for this page; an empty page adds no row, so it
            // is skipped.
            if(JsonPage.getJSONArray("items").length() > 0) mResult.Categories.get(mResult.Categories.size()-1).groupID = JsonPage.getString("id");

        }




	}
	
	/**
	 * Appends to categoriesTemp in place and returns the same list. With 3 items and splitRows
	 * true it adds three single-item rows: the first has IsFirstInSection and template 0, the
	 * others template 1, and the last also has IsLastInSection. With splitRows false all items
	 * share one row whose template ends as 2.
	 */
	private ArrayList<ItemsRow> parseDisplayItems(JSONArray array, boolean splitRows, String groupName, ArrayList<ItemsRow> categoriesTemp, int sectionIndex) throws Exception{
		
		ItemsRow category = new ItemsRow();
		category.items = new ArrayList<Item>();
		
		for (int i = 0; i < array.length(); i++){
					
			if(i == 0){
				category.IsFirstInSection = true;
				category.TypeObjectTemplate = 0;

			}
			else category.TypeObjectTemplate = 1;
			if(i == array.length() - 1) category.IsLastInSection = true;
						
			category.groupTitle = groupName;
			
			JSONObject JsonItem = array.getJSONObject(i);
			ItemParser itemParser = new ItemParser(JsonItem);
			// For example, the third item of section 1 is tagged "Section=1_Index=2".
			itemParser.mResult.Analytics_Event =String.format("Section=%d_Index=%d", sectionIndex, i);
			itemParser.mResult.ParentId = mResult.ID;
			category.items.add(itemParser.mResult);
			//Also add every item to mFlatItems
			mResult.mFlatItems.add(itemParser.mResult);
			
			if(splitRows){ //one row per item
				categoriesTemp.add(category);
				category = new ItemsRow();
				category.items = new ArrayList<Item>();
			}						
		}
		
		if(!splitRows && !category.items.isEmpty()){
			category.TypeObjectTemplate = 2;
			categoriesTemp.add(category);
		}
	
		return categoriesTemp;
	}
}
