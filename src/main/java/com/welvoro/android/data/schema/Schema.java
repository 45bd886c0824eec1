/*
 * Accumulates column definitions and index statements as SQL fragments through chained add calls,
 * then turns them into the CREATE statements that DatabaseBuilder runs. build registers the schema
 * with the SchemaBuilder it came from.
 */
package com.welvoro.android.data.schema;

import com.welvoro.android.data.SchemaBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * One table as SchemaBuilder builds it: its columns, primary key, indexes and foreign keys.
 */
public final class Schema {
    private final SchemaBuilder builder;
    private final String name;
    private final List<String> columns = new ArrayList<String>();
    private final List<String> indexes = new ArrayList<String>();
    private String idColumn;

    public Schema(SchemaBuilder builder, String name) {
        this.builder = builder;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getIdColumn() {
        return idColumn;
    }

    public Schema addPrimaryKey(String column) {
        idColumn = column;
        // The remembered id column is what Table and ValueMap use for id lookups, updates and
        // inserts.
        columns.add(column + " INTEGER PRIMARY KEY AUTOINCREMENT");
        return this;
    }

    public Schema addText(String column) {
        return addText(column, "");
    }

    public Schema addText(String column, String constraint) {
        // trim drops the trailing space when no constraint is given, which leaves "Title TEXT".
        columns.add((column + " TEXT " + constraint).trim());
        return this;
    }

    public Schema addInteger(String column) {
        columns.add(column + " INTEGER");
        return this;
    }

    public Schema addIndex(String[] indexColumns) {
        // Index names come from the table name and the count of earlier indexes, so the first
        // index of News is News_Index0.
        indexes.add("CREATE INDEX IF NOT EXISTS " + name + "_Index" + indexes.size() + " ON " + name
                + " (" + String.join(", ", indexColumns) + ")");
        return this;
    }

    /** The target is given as Table.Column. */
    public Schema addForeignKey(String column, String target) {
        // For "Topics.Id" this gives REFERENCES Topics (Id); the constraint is kept among the
        // columns so it lands inside the CREATE TABLE list.
        String[] parts = target.split("\\.");
        columns.add("FOREIGN KEY (" + column + ") REFERENCES " + parts[0] + " (" + parts[1] + ")");
        return this;
    }

    public Schema build() {
        builder.add(this);
        return this;
    }

    /** The statements that create the table and its indexes. */
    public List<String> getCreateStatements() {
        List<String> statements = new ArrayList<String>();
        statements.add("CREATE TABLE IF NOT EXISTS " + name + " (" + String.join(", ", columns) + ")");
        statements.addAll(indexes);
        return statements;
    }
}
