package com.welvoro.android.data;

/**
 * A column that holds a String.
 */
public abstract class StringProperty extends FieldValue {
    @Override
    public Class getType() {
        return String.class;
    }
}
