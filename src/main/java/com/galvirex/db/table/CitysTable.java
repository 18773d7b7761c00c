/*
 * Holds the column names of the citys table and builds the SQLiteTable definition that DBHelper
 * uses to create it; provider callers use the same constants as projection and ContentValues keys.
 */
package com.galvirex.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.galvirex.db.utils.ColumnsDefinition;
import com.galvirex.db.utils.SQLiteTable;

public class CitysTable implements BaseColumns {

	public static final String TABLE_NAME = "citys";
	public static final String COLUMN_NAME = "name";
	/**
	 * The "id" column is its own TEXT column, separate from the _ID name inherited from
	 * BaseColumns.
	 */
	public static final String ID = "id";
	public static final String COLUMN_PROV_ID = "prov_id";
	public static final String COLUMN_IDCODE = "idcode";
	public static final String COLUMN_APP_SHOW = "app_show";

	/**
	 * Columns are added in this order: name and id as TEXT, then prov_id, idcode and app_show as
	 * INTEGER.
	 */
	public static SQLiteTable CITYS_TABLE = new SQLiteTable(TABLE_NAME)
			.addColumn(new ColumnsDefinition(COLUMN_NAME, null, ColumnsDefinition.DataType.TEXT))
			.addColumn(new ColumnsDefinition(ID, null, ColumnsDefinition.DataType.TEXT))
			.addColumn(new ColumnsDefinition(COLUMN_PROV_ID, null, ColumnsDefinition.DataType.INTEGER))
			.addColumn(new ColumnsDefinition(COLUMN_IDCODE, null, ColumnsDefinition.DataType.INTEGER))
			.addColumn(new ColumnsDefinition(COLUMN_APP_SHOW, null, ColumnsDefinition.DataType.INTEGER));

	public static void upgradeTypeColumn(SQLiteDatabase db) {

	}
}
