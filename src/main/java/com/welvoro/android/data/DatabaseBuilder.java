package com.welvoro.android.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvoro.android.data.schema.Schema;

/**
 * Opens the database file, creates the tables that onModelCreate declares, and calls onUpgrade or
 * onDowngrade when the version changed (the tables are built again when they return true), then
 * onCreate at every open. The one DataStore it hands out is pointed at each newly opened database.
 */
public abstract class DatabaseBuilder {
    private final DataStore dataStore = new DataStore();

    public abstract Context getContext();

    public abstract void onCreate(DataStore dataStore);

    public abstract void onModelCreate(SchemaBuilder builder);

    public abstract boolean onUpgrade(DataStore dataStore, int oldVersion, int newVersion);

    public abstract boolean onDowngrade(DataStore dataStore, int oldVersion, int newVersion);

    public final DataStore getDataStore() {
        return dataStore;
    }

    public final DataStore open(String name, int version) {
        final SchemaBuilder schema = new SchemaBuilder();
        onModelCreate(schema);
        SQLiteOpenHelper helper = new SQLiteOpenHelper(getContext(), name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db, schema);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                dataStore.attach(db, schema.getTables());
                if (DatabaseBuilder.this.onUpgrade(dataStore, oldVersion, newVersion)) createTables(db, schema);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                dataStore.attach(db, schema.getTables());
                if (DatabaseBuilder.this.onDowngrade(dataStore, oldVersion, newVersion)) createTables(db, schema);
            }
        };
        dataStore.attach(helper.getWritableDatabase(), schema.getTables());
        onCreate(dataStore);
        return dataStore;
    }

    private static void createTables(SQLiteDatabase db, SchemaBuilder schema) {
        for (Schema table : schema.getTables().values())
            for (String statement : table.getCreateStatements())
                db.execSQL(statement);
    }
}
