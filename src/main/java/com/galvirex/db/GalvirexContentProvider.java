/*
 * Exposes the four SQLite tables built by DBHelper as content URIs under one authority. Each call
 * matches the URI against the static UriMatcher, picks the table, and runs on the writable
 * database from the helper created in onCreate. Insert, update and delete then call notifyChange
 * on the same URI. Query registers its cursor for notifications on that URI, so open cursors hear
 * about those writes. Only the four bare table paths are accepted, and anything else throws
 * IllegalArgumentException.
 */
package com.galvirex.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.galvirex.db.table.CitysTable;
import com.galvirex.db.table.DirectionsTable;
import com.galvirex.db.table.JsonsTable;
import com.galvirex.db.table.WorksTable;

/**
 * ContentProvider 数据源
 */
public class GalvirexContentProvider extends ContentProvider {

    /**
     * 常量
     */
    static final String Tag= "GalvirexContentProvider";
    /**
     * Every public content URI and every matcher entry is built from this authority, so changing
     * it changes the URIs that all callers use.
     */
    private static final String AUTHORITY = "com.galvirex.contentprovider";
    private static final String SCHEME = "content://";
    private static final String PATH_CITYS = "citys";
    private static final String PATH_WORKS = "works";
    private static final String PATH_DIRECTIONS = "directions";
    private static final String PATH_JSONS = "jsons";

    /**
     * Match codes only need to be distinct from each other and from UriMatcher.NO_MATCH (-1),
     * which is what an unregistered URI yields and what sends each switch to its default branch.
     */
    private static final int CITYS = 1;
    private static final int WORKS=2;
    private static final int DIRECTIONS=3;
    private static final int JSONS = 4;

    /**
     * All four types use the directory MIME prefix, for example
     * "vnd.android.cursor.dir/vnd.galvirex.citys", because no single-row URI is registered.
     */
    private static final String BASE_CONTENT_TYPE="vnd.android.cursor.dir/";
    private static final String CITYS_CONTENT_TYPE =BASE_CONTENT_TYPE+"vnd.galvirex.citys";
    private static final String WORKS_CONTENT_TYPE =BASE_CONTENT_TYPE+"vnd.galvirex.works";
    private static final String DIRECTIONS_CONTENT_TYPE =BASE_CONTENT_TYPE+"vnd.galvirex.directions";
    private static final String JSONS_CONTENT_TYPE =BASE_CONTENT_TYPE+"vnd.galvirex.jsons";


    public static final Uri CITYS_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/" + PATH_CITYS);
    public static final Uri WORKS_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/" + PATH_WORKS);
    public static final Uri DIRECTIONS_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/" + PATH_DIRECTIONS);
    public static final Uri JSONS_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/" + PATH_JSONS);



    /**
     * Only bare paths are registered, so a URI with a row id such as .../citys/7 gets NO_MATCH and
     * is rejected by every method.
     */
    private static final UriMatcher sURIMacher=new UriMatcher(UriMatcher.NO_MATCH);
    static{
        sURIMacher.addURI(AUTHORITY,PATH_CITYS,CITYS);
        sURIMacher.addURI(AUTHORITY,PATH_WORKS,WORKS);
        sURIMacher.addURI(AUTHORITY,PATH_DIRECTIONS,DIRECTIONS);
        sURIMacher.addURI(AUTHORITY,PATH_JSONS,JSONS);
    }
    private DBHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is constructed here; SQLiteOpenHelper opens or creates galvirex.db on
        // the first getWritableDatabase call made by a query or write.
        dbHelper=new DBHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (sURIMacher.match(uri)){
            case CITYS:
                return CITYS_CONTENT_TYPE;
            case WORKS:
                return WORKS_CONTENT_TYPE;
            case DIRECTIONS:
                return DIRECTIONS_CONTENT_TYPE;
            case JSONS:
                return JSONS_CONTENT_TYPE;
            default:
                throw new IllegalArgumentException("UnKnown URI"+uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();

        // The matched code only picks the table name; projection, selection and sort order come
        // from the caller unchanged.
        switch (sURIMacher.match(uri)){
            case CITYS:
                sqLiteQueryBuilder.setTables(CitysTable.TABLE_NAME);
                break;
            case WORKS:
                sqLiteQueryBuilder.setTables(WorksTable.TABLE_NAME);
                break;
            case DIRECTIONS:
                sqLiteQueryBuilder.setTables(DirectionsTable.TABLE_NAME);
                break;
            case JSONS:
                sqLiteQueryBuilder.setTables(JsonsTable.TABLE_NAME);
                break;
            default:
                //不在此数据表中
                throw new IllegalArgumentException("UnKnown URI"+uri);
        }

        // Group-by and having are passed as null, so results are plain filtered rows from the one
        // chosen table.
        Cursor cursor = sqLiteQueryBuilder
                .query(dbHelper.getWritableDatabase(),
                        projection, selection, selectionArgs, null, null, sortOrder);

        // Observers of this cursor are told about changes because insert, update and delete call
        // notifyChange on the same table URI.
        cursor.setNotificationUri(this.getContext().getContentResolver(),
                uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        Uri result = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (sURIMacher.match(uri)){
            case CITYS:
                // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint is deleted and
                // the new row is inserted in its place. The call returns the new row id, or -1 if
                // the insert failed.
                long id=db.insertWithOnConflict(CitysTable.TABLE_NAME, null, values,SQLiteDatabase.CONFLICT_REPLACE);
                // The returned Uri is relative, holding only the path and id: an id of 12 gives
                // "citys/12", with no scheme or authority.
                result=Uri.parse(PATH_CITYS+"/"+id);
                break;
            case WORKS:
                long id2=db.insertWithOnConflict(WorksTable.TABLE_NAME, null, values,SQLiteDatabase.CONFLICT_REPLACE);
                result=Uri.parse(PATH_WORKS+"/"+id2);
                break;
            case DIRECTIONS:
                long id4=db.insertWithOnConflict(DirectionsTable.TABLE_NAME, null, values,SQLiteDatabase.CONFLICT_REPLACE);
                result=Uri.parse(PATH_DIRECTIONS+"/"+id4);
                break;
            case JSONS:
                long id5=db.insertWithOnConflict(JsonsTable.TABLE_NAME, null, values,SQLiteDatabase.CONFLICT_REPLACE);
                result=Uri.parse(PATH_JSONS+"/"+id5);
                break;
            default:
                throw new IllegalArgumentException("UnKnown URI"+uri);
        }

        // An unknown URI has already thrown by this point, so notifications go out only for a
        // matched table.
        this.getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        int count;
        switch (sURIMacher.match(uri)){
            case CITYS:
                // A null selection deletes every row in the table, and count is the number of rows
                // removed.
                count=db.delete(CitysTable.TABLE_NAME, selection, selectionArgs);
                break;
            case WORKS:
                count=db.delete(WorksTable.TABLE_NAME,selection,selectionArgs);
                break;
            case DIRECTIONS:
                count=db.delete(DirectionsTable.TABLE_NAME,selection,selectionArgs);
                break;
            case JSONS:
                count=db.delete(JsonsTable.TABLE_NAME,selection,selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("UnKnown URI"+uri);
        }
        // Observers are notified even when count is 0 and nothing was deleted.
        this.getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        int count;
        switch (sURIMacher.match(uri)){
            case CITYS:
                // count is the number of rows that matched the selection and were updated; a null
                // selection updates every row.
                count=db.update(CitysTable.TABLE_NAME, values, selection, selectionArgs);
                break;
            case WORKS:
                count=db.update(WorksTable.TABLE_NAME, values, selection, selectionArgs);
                break;
            case DIRECTIONS:
                count=db.update(DirectionsTable.TABLE_NAME, values, selection, selectionArgs);
                break;
            case JSONS:
                count=db.update(JsonsTable.TABLE_NAME, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("UnKnown URI"+uri);
        }
        this.getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
