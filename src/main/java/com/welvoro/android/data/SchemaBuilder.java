/*
 * Keeps each built Schema by table name in insertion order, which is the order DatabaseBuilder
 * creates the tables in.
 */
package com.welvoro.android.data;

import com.welvoro.android.data.schema.Schema;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the tables that DatabaseBuilder.onModelCreate declares.
 */
public final class SchemaBuilder {
    private final Map<String, Schema> tables = new LinkedHashMap<String, Schema>();

    public Schema table(String name) {
        return new Schema(this, name);
    }

    /**
     * A second schema with the same name replaces the first but keeps its place.
     */
    public void add(Schema schema) {
        tables.put(schema.getName(), schema);
    }

    Map<String, Schema> getTables() {
        return tables;
    }
}
