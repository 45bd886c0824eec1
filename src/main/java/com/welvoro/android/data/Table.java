/*
 * Wraps one SQLiteDatabase and one Schema and builds its SQL from the schema's table name and id
 * column. Selects return a Query that calls back into query and count here. Inserts and updates
 * turn an entity into ContentValues through AdUtils.buildContentValues, and a list insert runs
 * each single insert inside one transaction.
 */
package com.welvoro.android.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.c.AdUtils;

import com.welvoro.android.data.schema.Schema;

import java.util.Arrays;

/**
 * The operations on one table. Inserts, updates and deletes take effect at once; their Result's
 * execute() gives the new id or the count.
 */
public final class Table {
    private final SQLiteDatabase database;
    private final Schema schema;

    Table(SQLiteDatabase database, Schema schema) {
        this.database = database;
        this.schema = schema;
    }

    /**
     * Each argument becomes its String.valueOf text, so 5L binds as "5".
     */
    static String[] toArgs(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = String.valueOf(args[i]);
        return strings;
    }

    int count(String where, String[] args) {
        Cursor cursor = database.query(schema.getName(), new String[]{"COUNT(*)"}, where, args, null, null, null);
        try {
            // COUNT(*) always yields one row; the 0 branch covers a cursor with none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public int count() {
        return count(null, null);
    }

    public int count(String where, Object... args) {
        return count(where, toArgs(args));
    }

    public boolean exists(String where, Object... args) {
        return count(where, args) > 0;
    }

    /** The id of the first row that matches, or -1. */
    public long findId(String where, Object... args) {
        Cursor cursor = select(where, args).columns(new String[]{schema.getIdColumn()}).execute();
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    public Query findById(long id) {
        return select(id);
    }

    /** The rows with these ids; every row when none is given. */
    public Query select(long... ids) {
        if (ids.length == 0) return new Query(this, null, null);
        // For ids 3 and 7 this builds "<idColumn> IN (?, ?)" and binds "3" and "7".
        String[] marks = new String[ids.length];
        Arrays.fill(marks, "?");
        Object[] args = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) args[i] = ids[i];
        return select(schema.getIdColumn() + " IN (" + String.join(", ", marks) + ")", args);
    }

    public Query select(String where, Object... args) {
        return new Query(this, where, toArgs(args));
    }

    /** Inserts one entity (its id is set to the new row's) or each entity of a list. */
    public Result insert(Object entityOrList) {
        if (entityOrList instanceof DataEntity) {
            DataEntity entity = (DataEntity) entityOrList;
            ContentValues values = new ContentValues();
            ValueMap valueMap = AdUtils.buildContentValues(values, schema, entity);
            // An id of 0 or less drops the id column so SQLite assigns one through the
            // AUTOINCREMENT key.
            if (entity.getId() <= 0) values.remove(schema.getIdColumn());
            long id = database.insert(schema.getName(), null, values);
            // database.insert returns -1 on failure, so the id is written back only when it is
            // positive and only if the entity mapped an id property.
            if (id > 0 && valueMap.getFieldValue(schema.getIdColumn()) != null)
                valueMap.getFieldValue(schema.getIdColumn()).setValue(id);
            return new Result(id);
        }
        // Any argument that is not an entity is cast to Iterable; each element goes through the
        // single-entity path, and count includes only inserts that gave a positive id.
        long count = 0;
        database.beginTransaction();
        try {
            for (Object entity : (Iterable) entityOrList)
                if ((Long) insert(entity).execute() > 0) count++;
            // Without this mark endTransaction rolls back every insert of the list, as it also
            // does when an insert throws.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return new Result(count);
    }

    public Result update(DataEntity entity) {
        ContentValues values = new ContentValues();
        AdUtils.buildContentValues(values, schema, entity);
        // The id is used only in the where clause, so the row's id itself is never rewritten.
        values.remove(schema.getIdColumn());
        return new Result(database.update(schema.getName(), values, schema.getIdColumn() + " = ?",
                new String[]{String.valueOf(entity.getId())}));
    }

    public Result updateAll(Iterable entities) {
        int count = 0;
        for (Object entity : entities) count += (Integer) update((DataEntity) entity).execute();
        return new Result(count);
    }

    public void update(String column, Object value, String where, Object... args) {
        // The new value is bound first because its ? comes before those of the where clause;
        // update("Date", now, "Id = ?", 5) binds now, then 5.
        Object[] bindArgs = new Object[args.length + 1];
        bindArgs[0] = value;
        System.arraycopy(args, 0, bindArgs, 1, args.length);
        database.execSQL("UPDATE " + schema.getName() + " SET " + column + " = ? WHERE " + where, bindArgs);
    }

    public Result delete(String where, Object... args) {
        return new Result(database.delete(schema.getName(), where, toArgs(args)));
    }

    public Result deleteById(long id) {
        return delete(schema.getIdColumn() + " = ?", id);
    }

    public void drop() {
        database.execSQL("DROP TABLE IF EXISTS " + schema.getName());
    }

    Cursor query(String[] columns, String where, String[] args, String orderBy, String limit) {
        return database.query(schema.getName(), columns, where, args, null, null, orderBy, limit);
    }

    Schema getSchema() {
        return schema;
    }
}
