package com.galvirex.db.utils;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * A table built from its columns. Every table starts with the row id column _id (BaseColumns), an
 * INTEGER PRIMARY KEY AUTOINCREMENT, followed by the added columns in their order.
 */
public class SQLiteTable {

    private final String mTableName;
    private final List<ColumnsDefinition> mColumns = new ArrayList<>();

    public SQLiteTable(String tableName) {
        mTableName = tableName;
    }

    public SQLiteTable addColumn(ColumnsDefinition column) {
        mColumns.add(column);
        return this;
    }

    /**
     * Creates the table unless it exists, e.g. "CREATE TABLE IF NOT EXISTS works (_id INTEGER
     * PRIMARY KEY AUTOINCREMENT, id TEXT, occupation_name TEXT)".
     */
    public void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName)
                .append(" (").append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (ColumnsDefinition column : mColumns) {
            sql.append(", ").append(column.toSql());
        }
        db.execSQL(sql.append(")").toString());
    }
}
