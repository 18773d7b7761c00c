/*
 * Keeps a local SQLite table of HxPersons rows, each holding an h_id, f_ and t_ icon and nickname
 * values, and a t_uid. open creates the database through DBOpenHelper and must run before any
 * insert, query, update or delete, since they all use the db field. close releases the database,
 * and a later open creates a new handle. Queries turn their cursors into lists through
 * ConvertToPeople.
 */
package com.hyphenate.easeui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HXDBManager {

	private static final String DB_NAME = "devhub_hx.db";
	private static final int DB_VERSION = 1;
	private static final String DB_TABLE = "hx_persons";

	public static final String KEY_H_ID = "h_id";
	public static final String KEY_S_ICON = "f_icon_url";
	public static final String KEY_S_NAME = "f_nick";
	public static final String KEY_R_ICON = "t_icon_url";
	public static final String KEY_R_NAME = "t_nick";
	public static final String KEY_R_UID = "t_uid";

	private DBOpenHelper dbOpenHelper;

	private final Context context;
	private SQLiteDatabase db;

	public HXDBManager(Context context) {
		this.context = context;
	}

	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	/**
	 * If the database cannot be opened for writing, a read-only handle is tried instead, and
	 * writes through it cannot succeed.
	 */
	public void open() throws SQLiteException {
		dbOpenHelper = new DBOpenHelper(context, DB_NAME, null, DB_VERSION);
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			db = dbOpenHelper.getReadableDatabase();
		}
	}

	/**
	 * Every column is declared not null, so a person with any null field is rejected;
	 * SQLiteDatabase.insert then returns -1 instead of a row id.
	 */
	public long insert(HxPersons hxPersons) {
		ContentValues newValues = new ContentValues();
		newValues.put(KEY_H_ID, hxPersons.h_id);
		newValues.put(KEY_R_ICON, hxPersons.t_icon_url);
		newValues.put(KEY_R_NAME, hxPersons.t_nick);
		newValues.put(KEY_R_UID, hxPersons.t_uid);
		newValues.put(KEY_S_ICON, hxPersons.f_icon_url);
		newValues.put(KEY_S_NAME, hxPersons.f_nick);
		return db.insert(DB_TABLE, null, newValues);
	}

	public List<HxPersons> queryAllData() {
		Cursor results = db.query(DB_TABLE, null, null, null, null, null, null);
		return ConvertToPeople(results);
	}

	/**
	 * h_id has no unique constraint, so several rows may match, and all of them are returned.
	 */
	public List<HxPersons> queryOneData(String h_id) {
		String where = KEY_H_ID + "=?";
		String[] whereArgs = {h_id};
		Cursor results = db.query(DB_TABLE, null, where, whereArgs, null, null, null);
		return ConvertToPeople(results);
	}

	/**
	 * Returns null rather than an empty list when nothing matches, so callers must check for null.
	 * Rows are read in cursor order, one per loop step, and the cursor is closed in both cases.
	 */
	private List<HxPersons> ConvertToPeople(Cursor cursor) {
		List<HxPersons> list = new ArrayList<>();

		HxPersons person;
		int resultCounts = cursor.getCount();
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			list = null;
		} else {
			for (int i = 0; i < resultCounts; i++) {
				person = new HxPersons();
				person.h_id = cursor.getString(cursor.getColumnIndex(KEY_H_ID));
				person.f_icon_url = cursor.getString(cursor.getColumnIndex(KEY_S_ICON));
				person.f_nick= cursor.getString(cursor.getColumnIndex(KEY_S_NAME));
				person.t_icon_url= cursor.getString(cursor.getColumnIndex(KEY_R_ICON));
				person.t_nick= cursor.getString(cursor.getColumnIndex(KEY_R_NAME));
				person.t_uid= cursor.getString(cursor.getColumnIndex(KEY_R_UID));
				list.add(person);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	public long deleteAllData() {
		return db.delete(DB_TABLE, null, null);
	}


	/**
	 * String.valueOf turns a null h_id into the text "null". Returns the number of rows removed.
	 */
	public long deleteOneData(String h_id) {
		return db.delete(DB_TABLE, KEY_H_ID + " = ?", new String[]{String.valueOf(h_id)});
	}

	/**
	 * h_id only selects the rows and is itself left unchanged; the other five columns are
	 * overwritten. Returns the number of rows updated, 0 if none match.
	 */
	public long updateOneData(String h_id, HxPersons hxPersons) {
		ContentValues newValues = new ContentValues();
		newValues.put(KEY_R_ICON, hxPersons.t_icon_url);
		newValues.put(KEY_R_NAME, hxPersons.t_nick);
		newValues.put(KEY_R_UID, hxPersons.t_uid);
		newValues.put(KEY_S_ICON, hxPersons.f_icon_url);
		newValues.put(KEY_S_NAME, hxPersons.f_nick);
		return db.update(DB_TABLE, newValues, KEY_H_ID + " = ?", new String[]{String.valueOf(h_id)});
	}

	private static class DBOpenHelper extends SQLiteOpenHelper {

		/**
		 * _id is the row key; h_id is not unique, which is why lookups by h_id return lists.
		 */
		private static final String DB_CREATE = "create table "
				+ DB_TABLE + " ("
				+"_id integer primary key autoincrement, "
				+ KEY_H_ID + " text not null,"
				+ KEY_R_ICON + " text not null,"
				+ KEY_R_NAME + " text not null,"
				+ KEY_R_UID + " text not null,"
				+ KEY_S_ICON + " text not null,"
				+ KEY_S_NAME + " text not null"
				+ ");";

		public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d("ook","here_5");
			db.execSQL(DB_CREATE);
			Log.d("ook","here_6");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
							  int newVersion) {
			Log.d("ook","here_7");
			// Upgrading drops the table with all its rows and recreates it empty; nothing is
			// migrated. Raising DB_VERSION triggers this on existing installs.
			db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
			onCreate(db);
			Log.d("ook","here_8");
		}

	}

}
