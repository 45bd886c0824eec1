package com.welvoro.android.data.result;

import android.database.Cursor;

import com.welvoro.android.data.FieldValue;

/**
 * Counts of the rows a parse inserted and updated.
 */
public class DataResult {
    public int inserted;
    public int updated;

    public void merge(DataResult other) {
        inserted += other.inserted;
        updated += other.updated;
    }

    /**
     * Reads the column at index into the property, by the property's type; a null column only
     * clears text.
     */
    public static void readColumn(FieldValue value, Cursor cursor, int index) {
        Class type = value.getType();
        if (cursor.isNull(index)) {
            if (type == String.class) value.setValue(null);
        }
        else if (type == String.class) value.setValue(cursor.getString(index));
        else if (type == Long.class) value.setValue(cursor.getLong(index));
        else if (type == Integer.class) value.setValue(cursor.getInt(index));
        else if (type == Boolean.class) value.setValue(cursor.getInt(index) != 0);
    }
}
