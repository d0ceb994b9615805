package com.lorlemex.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlemex.objects.Item;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stores saved articles in a local SQLite table, one row per save, matched on the item ID column.
 * Flags are kept as the text "1" or "0".
 */
public class SavedArticleTable  extends SQLiteOpenHelper {

	private static final String TABLE_NAME = "articles";
	private static final String DATABASE_NAME = "saved_articles.db";
	private static final int DATABASE_VERSION = 4;

	private final String VERTICAL_ID = "vertical_id";
	private final String ITEM_ID     = "item_id";
	private final String TITLE       = "title";
	private final String RED_LINE    = "redline";
	private final String DATE        = "date";
	private final String MEDIA_URL   = "media_url";
	private final String IS_VIEWED   = "is_viewed";
	private final String IS_BLOG     = "is_blog";
	private final String IS_QUOTE     = "is_quote";
	

	
	/**
	 * The names returned here must match the columns that getArticlesList reads by name.
	 */
	private String[] getColumns(){
		String[] columns = {VERTICAL_ID,
							ITEM_ID,
							TITLE,
							RED_LINE,
							DATE,
							MEDIA_URL,
							IS_VIEWED,
							IS_BLOG,
							IS_QUOTE};
		return columns;
	}
	
	public SavedArticleTable(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Inserts only when no row has this item ID, so saving twice keeps one row. Returns false for
	 * a null item or one already saved.
	 */
	public boolean addArticle(Item item){
		boolean sucsess = false;
		if(item != null){
			if(!isExists(item.ID)){
				sucsess = saveArticle(item);
			}
		}
		return sucsess;
	}
	
	/**
	 * Toggles the saved state. After a delete the result is the inverse of deleteArticle, so a
	 * removed row returns false.
	 */
	public boolean addRemoveArticle(Item item) {
		boolean sucsess = false;
		if(item != null){
			if(!isExists(item.ID)){
				sucsess = saveArticle(item);
			}
			else{
				sucsess = !deleteArticle(item);
			}
		}
		return sucsess;
	}
	
	 /**
	  * Returns false only when opening or inserting throws.
	  */
	 private boolean saveArticle(Item item){
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			db.insert(TABLE_NAME, null, setValues(item));
			db.close();
		}
		catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Matches on item ID. Any exception while querying is reported as not existing.
	 */
	public boolean isExists(String itemID){
		Cursor c = null;
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			String[] columns = new String[] { "_id" };
			String select = ITEM_ID + "=?";
			String[] selectArgs = new String[] {itemID};
			
			c = db.query(TABLE_NAME, columns, select, selectArgs, null, null, null);
		}
		catch (Exception e) {
			return false;
		}
		boolean exist = false;
		if(c.getCount() > 0){
			exist = true;
		}
		if(c != null){
			c.close();
		}
		return exist;
	}
	
	public boolean deleteArticle(Item item){
		int id= 0;
		if(item != null){
			SQLiteDatabase db = this.getReadableDatabase();
			id = db.delete(TABLE_NAME, ITEM_ID + "=?", new String[] {String.valueOf(item.ID)});
			db.close();
		}
		return id != 0;
	}
	
	/**
	 * 
	 * @return an empty list if an error occurred
	 */
	public ArrayList<Item> getArticlesList(){
		ArrayList<Item> list = new ArrayList<Item>();
		Cursor c = null;
		String[] columns = getColumns();
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			c = db.query(TABLE_NAME, columns, null, null, null, null, null);
		}
		catch (Exception e) {

		}
		
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					Item item = new Item();
					item.ID 		  = c.getString(c.getColumnIndex(ITEM_ID));
					item.VerticalID   = c.getString(c.getColumnIndex(VERTICAL_ID));
					item.Title        = c.getString(c.getColumnIndex(TITLE));
					item.RedLine      = c.getString(c.getColumnIndex(RED_LINE));
					item.Date         = c.getString(c.getColumnIndex(DATE));
					item.MediaUrl_29      = c.getString(c.getColumnIndex(MEDIA_URL));
					// The is_viewed column is read into IsPlayer, and setValues writes it back
					// from IsPlayer.
					item.IsPlayer = c.getString(c.getColumnIndex(IS_VIEWED)).equals("1");
					item.IsBlog= c.getString(c.getColumnIndex(IS_BLOG)).equals("1");
					item.IsQuote= c.getString(c.getColumnIndex(IS_QUOTE)).equals("1");
					list.add(item);
				} while (c.moveToNext());
			} 
			c.close();
		} 
		return list;
	}
	
	/**
	 * 
	 * @return -1 if an error occurred
	 */
	public int getUnreadArticles(){
		Cursor c = null;
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			
			String[] columns = new String[] { "_id" };
			String select = IS_VIEWED + "=?";
			String[] selectArgs = new String[] {"0"};
			
			c = db.query(TABLE_NAME, columns, select, selectArgs, null, null, null);
		}
		catch (Exception e) {
			return -1;
		}
		int num = c.getCount();
		if(c != null){
			c.close();
		}
		return num;
	}
	
	/**
	 * Today's date as two-digit day, month and year, separated by dashes, in the default locale.
	 */
	private String getDateFormat()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		return formatter.format(calendar.getTime());
	}
	
	/**
	 * Rewrites every column of the matching rows, including the date, which becomes today's.
	 */
	public boolean upDateArticle(Item itemToUpdate){
		if(itemToUpdate != null){
			SQLiteDatabase db = this.getReadableDatabase();
			int id = db.update(TABLE_NAME, 
						   	   setValues(itemToUpdate), 
						   	   ITEM_ID + "=?", 
						   	   new String[] {String.valueOf(itemToUpdate.ID)});

		return id > 0;
	    }
		return false;
	}
		
	/**
	 * VerticalID defaults to "1", and the media URL falls back to MediaUrl_54_Small. The stored
	 * date is always today's, not item.Date. All columns are NOT NULL, so a null ID, title or red
	 * line keeps the row from being written.
	 */
	private ContentValues setValues(Item item){
		ContentValues values = new ContentValues();
		values.put(VERTICAL_ID , item.VerticalID != null ?   item.VerticalID : "1");
		values.put(ITEM_ID     , item.ID);
		values.put(TITLE       , item.Title);
		values.put(RED_LINE    , item.RedLine);
		values.put(DATE        , getDateFormat());
		values.put(MEDIA_URL   , item.MediaUrl_29 != null ?  item.MediaUrl_29 : item.MediaUrl_54_Small);
		values.put(IS_VIEWED   , item.IsPlayer ? "1" : "0");
		values.put(IS_BLOG   , item.IsBlog ? "1" : "0");
		values.put(IS_QUOTE   , item.IsQuote ? "1" : "0");
		return values;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {

		// New installs get is_blog and is_quote as NOT NULL. Upgraded tables get them through
		// onUpgrade with a default of '0'.
		db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + 
				    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
					VERTICAL_ID    + " TEXT NOT NULL," +
					ITEM_ID        + " TEXT NOT NULL," +
					TITLE          + " TEXT NOT NULL," +
					RED_LINE       + " TEXT NOT NULL," +		    
					DATE           + " TEXT NOT NULL," +
					MEDIA_URL      + " TEXT NOT NULL," +
					IS_VIEWED      + " TEXT NOT NULL," +
					IS_BLOG		   + " TEXT NOT NULL," +
					IS_QUOTE	   + " TEXT NOT NULL" + 
					");");
	}

	/**
	 * Adds one column per call, chosen by newVersion alone: version 2 adds is_blog, and any other
	 * version adds is_quote.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(newVersion>1 && newVersion<3)
			db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN "+ IS_BLOG + " TEXT DEFAULT '0' ");
		else
		   db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN "+ IS_QUOTE  + " TEXT DEFAULT '0' ");
	}
}
