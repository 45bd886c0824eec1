package com.welvoro.android.data;

import android.database.sqlite.SQLiteDatabase;

import com.welvoro.android.data.schema.Schema;

import java.util.Map;

/**
 * The app's database: its tables by name.
 */
public final class DataStore {
    private SQLiteDatabase database;
    private Map<String, Schema> tables;

    void attach(SQLiteDatabase database, Map<String, Schema> tables) {
        this.database = database;
        this.tables = tables;
    }

    /** Null for a table the schema does not declare. */
    public Table table(String name) {
        Schema schema = tables.get(name);
        return schema == null ? null : new Table(database, schema);
    }
}
