/*
 * Holds the column names of the directions table and builds the SQLiteTable definition DBHelper
 * uses to create it, with one TEXT name column, a TEXT id and an INTEGER occupation_id.
 */
package com.galvirex.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.galvirex.db.utils.ColumnsDefinition;
import com.galvirex.db.utils.SQLiteTable;

public class DirectionsTable implements BaseColumns {

	public static final String TABLE_NAME = "directions";
	/**
	 * The constant's value is the column name "occupation_name", the same string WorksTable uses
	 * for its name column.
	 */
	public static final String COLUMN_direction_name = "occupation_name";
	public static final String ID = "id";
	public static final String COLUMN_occupation_id="occupation_id";
	String direction_name;
	int occupation_id;
	public static SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
			.addColumn(new ColumnsDefinition(COLUMN_direction_name, null, ColumnsDefinition.DataType.TEXT))
			.addColumn(new ColumnsDefinition(ID, null, ColumnsDefinition.DataType.TEXT))
			.addColumn(new ColumnsDefinition(COLUMN_occupation_id, null, ColumnsDefinition.DataType.INTEGER));

	public static void upgradeTypeColumn(SQLiteDatabase db) {

	}
}
