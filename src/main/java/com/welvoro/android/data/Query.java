/*
 * Holds a select's table, where clause and bind arguments, plus a column list and order set by
 * chained calls, and passes them all to Table.query on each execute. The query methods open the
 * cursor, hand it and the table's schema to AdUtils, and close it in a finally even when reading
 * throws; paging wraps this query in a Paging that runs it with limits.
 */
package com.welvoro.android.data;

import android.database.Cursor;
import android.support.v4.c.AdUtils;

import com.welvoro.android.data.query.Paging;

/**
 * A select on one table: execute() gives the Cursor, query() reads the rows into entities.
 */
public final class Query {
    private final Table table;
    private final String where;
    private final String[] args;
    /**
     * Null until columns() is called, and a null projection makes SQLite return every column.
     */
    private String[] columns;
    private String orderBy;

    Query(Table table, String where, String[] args) {
        this.table = table;
        this.where = where;
        this.args = args;
    }

    /**
     * Returns this so calls can be chained; a later call replaces the earlier order.
     */
    public Query orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Query columns(String[] columns) {
        this.columns = columns;
        return this;
    }

    public Cursor execute() {
        return execute(null);
    }

    /** The limit as "offset,count", or null for every row. */
    public Cursor execute(String limit) {
        return table.query(columns, where, args, orderBy, limit);
    }

    public int count() {
        return table.count(where, args);
    }

    /** Reads the first row into the entity. */
    public void query(DataEntity entity) {
        Cursor cursor = execute();
        try {
            AdUtils.loadFirstRow(table.getSchema(), entity, cursor);
        } finally {
            cursor.close();
        }
    }

    public void query(EntityList<?> list) {
        query(list, null);
    }

    public void query(EntityList<?> list, String limit) {
        Cursor cursor = execute(limit);
        try {
            AdUtils.loadRows(table.getSchema(), list, cursor);
        } finally {
            cursor.close();
        }
    }

    public Paging paging(int pageSize) {
        return new Paging(this, pageSize);
    }
}
