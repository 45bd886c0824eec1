/*
 * Builds a content-resolver query from a base uri, an optional authority, a column set, a
 * selection and an order, then hands the cursor and a schema named after the uri's last segment to
 * AdUtils. These settings stay between calls, so the same provider can run again or be paged
 * through QueryResult, which passes "offset,count" limits. Each cursor is closed after reading,
 * also when reading throws.
 */
package com.welvoro.android.data.provider.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.c.AdUtils;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.EntityList;
import com.welvoro.android.data.provider.config.ProviderConfig;
import com.welvoro.android.data.query.QueryResult;
import com.welvoro.android.data.schema.Schema;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A query on a content provider's table (the uri's last segment), read into entities.
 */
public final class UriDataProvider {
    private final ProviderConfig options;
    private final Uri uri;
    private final Context context;
    /**
     * A LinkedHashSet keeps the config's columns first, with the id at index 0, and drops a column
     * named twice.
     */
    private final Set<String> columns = new LinkedHashSet<String>();
    private String selection;
    private String[] selectionArgs;
    private String sortOrder;

    public UriDataProvider(ProviderConfig options, Uri uri, Context context) {
        this.options = options;
        this.uri = uri;
        this.context = context;
    }

    public ProviderConfig getOptions() {
        return options;
    }

    public UriDataProvider where(String selection, Object... args) {
        this.selection = selection;
        // Arguments become strings, so whereId(42) binds "42".
        this.selectionArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) selectionArgs[i] = String.valueOf(args[i]);
        return this;
    }

    public UriDataProvider whereId(long id) {
        return where(idColumn() + " = ?", id);
    }

    /**
     * Each call starts again from the config's columns, so extra columns from an earlier select
     * are dropped.
     */
    public UriDataProvider select(String... columns) {
        this.columns.clear();
        this.columns.addAll(options.getColumns());
        for (String column : columns) this.columns.add(column);
        return this;
    }

    public UriDataProvider orderBy(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    /** The rows a page of count at a time. */
    public QueryResult limit(int count) {
        return new QueryResult(this, count);
    }

    /** Reads the first row into the entity. */
    public void execute(DataEntity entity) {
        Cursor cursor = query(null);
        try {
            AdUtils.loadFirstRow(schema(), entity, cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds the rows of the limit ("offset,count", or null for all) to the list. */
    public void execute(EntityList<?> list, String limit) {
        Cursor cursor = query(limit);
        try {
            AdUtils.loadRows(schema(), list, cursor);
        } finally {
            cursor.close();
        }
    }

    private Cursor query(String limit) {
        Uri.Builder builder = uri.buildUpon();
        if (options.getAuthority() != null) builder.authority(options.getAuthority());
        // The limit reaches the provider only as a "limit" query parameter, e.g. "20,10" for the
        // third page of 10.
        if (limit != null) builder.appendQueryParameter("limit", limit);
        return context.getContentResolver().query(builder.build(),
                columns.isEmpty() ? null : columns.toArray(new String[0]), selection, selectionArgs, sortOrder);
    }

    private String idColumn() {
        return options.getColumns().isEmpty() ? "Id" : options.getColumns().get(0);
    }

    /**
     * Rebuilt for each read, with only the id column as primary key and no builder, so it is never
     * added to a SchemaBuilder.
     */
    private Schema schema() {
        return new Schema(null, uri.getLastPathSegment()).addPrimaryKey(idColumn());
    }
}
