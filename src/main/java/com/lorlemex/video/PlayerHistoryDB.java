/*
 * Keeps one row for each item id in a single SQLite table, holding a playback position and a
 * duration. The constructor opens a writable database at once; close() releases it and open()
 * opens a new handle, so reads and writes belong between construction or open() and close(). Every
 * method wraps its work in a transaction. Position and duration are written as ints into TEXT
 * columns, so the getters read them as strings and parse them, returning -1 when the row is
 * missing or the text does not parse.
 */
package com.lorlemex.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class PlayerHistoryDB {
	private static final int DB_VERSION = 1;

	private static final String DB_NAME = "MintLib_PlayerHistory.db";

	private static final String TABLE_ITEMS = "items";

	private static final String ID = "id";

	private static final String POSITION = "position";

	private static final String DURATION = "duration";

	private static final class OpenHelper extends SQLiteOpenHelper {
		private static final String CREATE_T = "CREATE TABLE ";

		private static final String DROP_T = "DROP TABLE IF EXISTS ";

		/**
		 * Formatted with id, position and duration, this gives "(id TEXT PRIMARY KEY, position
		 * TEXT, duration TEXT)", so the table holds at most one row for each id.
		 */
		private static final String ITEMS_COLUMNS = " (%s TEXT PRIMARY KEY, "
		        + "%s TEXT, %s TEXT)";

		public OpenHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_T
			        + TABLE_ITEMS
			        + String.format(ITEMS_COLUMNS, ID, POSITION, DURATION));
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("onUpgrate ", "");
			// Any version change drops the table and creates it again, so stored history is lost;
			// this runs only when DB_VERSION is raised above the version already on the device.
			db.execSQL(DROP_T + TABLE_ITEMS);
			onCreate(db);
		}
	}

	private SQLiteDatabase mDbHolder;

	private Context mContext;

	public PlayerHistoryDB(Context context) {
		mContext = context;
		// Asking for a writable database here makes the helper create the file and the table on
		// first use.
		mDbHolder = new OpenHelper(mContext).getWritableDatabase();
	}

	public boolean addToHistory(String itemID, int position, int duration) {
		ContentValues values = new ContentValues();
		values.put(ID, itemID);
		values.put(POSITION, position);
		values.put(DURATION, duration);
		return addToHistory(TABLE_ITEMS, values);
	}

	/**
	 * Inserts or updates inside one transaction. The lookup and the update both use exact
	 * equality.
	 */
	private boolean addToHistory(String tableName, ContentValues content) {
		String query = String.format("SELECT %s FROM %s WHERE %s = ?",
		        ID, tableName, ID);
		// The id is expected to have been put as a String; a null id is looked up as the text
		// "null".
		String[] queryArgs = new String[] { String.valueOf((String) content.get(ID)) };
		mDbHolder.beginTransaction();
		try {
			Cursor cursor = mDbHolder.rawQuery(query, queryArgs);
			if (!cursor.moveToFirst()) {
				// insert returns the new row id, or -1 on failure, so a value of zero or more
				// means the row was written.
				if (mDbHolder.insert(tableName, null, content) >= 0) {
					cursor.close();
					mDbHolder.setTransactionSuccessful();
					return true;
				}
			} else {
				int rows = mDbHolder.update(tableName, content, ID + "=?",
				        new String[] { content.getAsString(ID) });
				// update returns a count of changed rows, so this check passes whenever update
				// returns normally.
				if (rows >= 0) {
					cursor.close();
					mDbHolder.setTransactionSuccessful();
					return true;
				}
			}
			// Reached only when insert failed: the transaction is still marked successful and the
			// method returns false.
			cursor.close();
			mDbHolder.setTransactionSuccessful();
		} finally {
			mDbHolder.endTransaction();
		}
		return false;
	}

	public boolean isInHistory(String id) {
		String[] columns = { ID, POSITION, DURATION };
		mDbHolder.beginTransaction();
		try {
			Cursor cursor = mDbHolder.query(TABLE_ITEMS, columns, ID + "=?",
			        new String[] { id }, null, null, null);
			// Because id is the primary key the count is 0 or 1; on a match it returns without
			// marking success, so the read-only transaction is rolled back in finally with no
			// effect on data.
			if (cursor.getCount() == 1) {
				cursor.close();
				return true;
			}
			cursor.close();
			mDbHolder.setTransactionSuccessful();
		} finally {
			mDbHolder.endTransaction();
		}
		return false;
	}

	public int getItemPosition(String itemID) {
		String position = null;
		mDbHolder.beginTransaction();
		try {
			Cursor cursor = mDbHolder.query(TABLE_ITEMS, new String[] { ID,
			        POSITION, DURATION }, ID + "=?", new String[] { itemID },
			        null, null, null);
			if (cursor.moveToFirst()) {
				do {
					// Index 1 is position in the requested order id, position, duration; with a
					// unique id the loop runs at most once.
					position = cursor.getString(1);
				} while (cursor.moveToNext());
			}
			cursor.close();
			mDbHolder.setTransactionSuccessful();
		} finally {
			mDbHolder.endTransaction();
		}
		if (position == null)
			return -1;

		int pos = -1;
		try {
			// Example: a stored 125000 comes back as the string "125000" and parses to 125000;
			// text that fails to parse leaves pos at -1.
			pos = Integer.parseInt(position);
		} catch (Exception e) {

		}
		return pos;
	}

	public int getItemDuration(String itemID) {
		String duration = null;
		mDbHolder.beginTransaction();
		try {
			Cursor cursor = mDbHolder.query(TABLE_ITEMS, new String[] { ID,
			        POSITION, DURATION }, ID + "=?", new String[] { itemID },
			        null, null, null);
			if (cursor.moveToFirst()) {
				do {
					// Index 2 is duration in the same column order.
					duration = cursor.getString(2);
				} while (cursor.moveToNext());
			}
			cursor.close();
			mDbHolder.setTransactionSuccessful();
		} finally {
			mDbHolder.endTransaction();
		}
		if (duration == null)
			return -1;

		int dur = -1;
		try {
			dur = Integer.parseInt(duration);
		} catch (Exception e) {

		}
		return dur;
	}

	public void removeFromHistory(String id) {

		mDbHolder.beginTransaction();
		try {
			// Deleting an id that is not present changes nothing and raises no error.
			mDbHolder.delete(TABLE_ITEMS, ID + "=?", new String[] { id });
			mDbHolder.setTransactionSuccessful();
		} finally {
			mDbHolder.endTransaction();
		}
	}

	public void close() {
		mDbHolder.close();
	}

	public void open() {
		// This assigns a new handle without closing the current one, so it is meant to follow
		// close().
		mDbHolder = new OpenHelper(mContext).getWritableDatabase();
	}

}
