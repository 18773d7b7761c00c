/*
 * Holds the column names of the jsons table and builds its SQLiteTable definition, with a TEXT
 * json column, an INTEGER id and an INTEGER type column.
 */
package com.galvirex.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.galvirex.db.utils.ColumnsDefinition;
import com.galvirex.db.utils.SQLiteTable;

public class JsonsTable implements BaseColumns {

	public static final String TABLE_NAME = "jsons";
	public static final String COLUMN_JSON = "json";
	public static final String ID = "id";
    public static final String COLUMN_TYPE="type";
	/**
	 * The constants 1, 2 and 3 are declared beside the type column, but the table definition does
	 * not restrict the column to these values.
	 */
	public static final int type_user = 1;
	public static final int type_works = 2;
	public static final int type_works_plus = 3;
	public static SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
			.addColumn(new ColumnsDefinition(COLUMN_JSON, null, ColumnsDefinition.DataType.TEXT))
			.addColumn(new ColumnsDefinition(ID, null, ColumnsDefinition.DataType.INTEGER))
			.addColumn(new ColumnsDefinition(COLUMN_TYPE, null, ColumnsDefinition.DataType.INTEGER));

	public static void upgradeTypeColumn(SQLiteDatabase db) {

	}
}
