package com.galvirex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvirex.db.table.CitysTable;
import com.galvirex.db.table.DirectionsTable;
import com.galvirex.db.table.JsonsTable;
import com.galvirex.db.table.WorksTable;

/**
 * Opens or creates galvirex.db at schema version 1; the four tables below are the ones the content
 * provider reads and writes.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "galvirex.db";
    private static final int DATABASE_VERSION = 1;
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when galvirex.db does not exist yet, so column changes in the table
        // definitions do not reach installed databases unless DATABASE_VERSION changes.
        CitysTable.CITYS_TABLE.create(db);
        WorksTable.WORKS_TABLE.create(db);
        DirectionsTable.TABLE.create(db);
        JsonsTable.TABLE.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
