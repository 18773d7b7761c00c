package com.galvirex.db.utils;

/**
 * One column of a table: its name, an optional constraint (e.g. "UNIQUE", "NOT NULL"; null for
 * none) and its SQLite type.
 */
public class ColumnsDefinition {

    public enum DataType {
        TEXT, INTEGER
    }

    private final String mName;
    private final String mConstraint;
    private final DataType mDataType;

    public ColumnsDefinition(String name, String constraint, DataType dataType) {
        mName = name;
        mConstraint = constraint;
        mDataType = dataType;
    }

    /**
     * The column as it stands in CREATE TABLE, e.g. "name TEXT".
     */
    String toSql() {
        return mName + " " + mDataType.name() + (mConstraint == null ? "" : " " + mConstraint);
    }
}
