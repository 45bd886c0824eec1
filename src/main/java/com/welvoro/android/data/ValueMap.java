package com.welvoro.android.data;

import com.welvoro.android.data.schema.Schema;

import java.util.LinkedHashMap;

/**
 * The columns of one entity by name, as the entity maps them; the id goes under the schema's id
 * column.
 */
public final class ValueMap extends LinkedHashMap<String, FieldValue> {
    private final Schema schema;

    public ValueMap(Schema schema) {
        this.schema = schema;
    }

    public void mapId(IdProperty property) {
        put(schema.getIdColumn(), property);
    }

    public void map(String column, FieldValue property) {
        put(column, property);
    }

    public FieldValue getFieldValue(String column) {
        return get(column);
    }
}
