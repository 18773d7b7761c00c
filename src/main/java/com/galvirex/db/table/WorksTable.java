/*
 * Holds the column names of the works table and builds its SQLiteTable definition, which has only
 * two TEXT columns: id and occupation_name.
 */
package com.galvirex.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.galvirex.db.utils.ColumnsDefinition;
import com.galvirex.db.utils.SQLiteTable;

public class WorksTable implements BaseColumns {

	public static final String TABLE_NAME = "works";
	public static final String COLUMN_occupation_name = "occupation_name";
	public static final String ID = "id";
	int occupation_id;
	String occupation_name;
	/**
	 * Unlike the other tables, id is added before the name column here, so it comes first in the
	 * column order.
	 */
	public static SQLiteTable WORKS_TABLE = new SQLiteTable(TABLE_NAME)
			.addColumn(new ColumnsDefinition(ID, null, ColumnsDefinition.DataType.TEXT))
			.addColumn(new ColumnsDefinition(COLUMN_occupation_name, null, ColumnsDefinition.DataType.TEXT));

	public static void upgradeTypeColumn(SQLiteDatabase db) {

	}
}
