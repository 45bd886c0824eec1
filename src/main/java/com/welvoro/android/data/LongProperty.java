package com.welvoro.android.data;

/**
 * A column that holds a Long.
 */
public abstract class LongProperty extends FieldValue {
    @Override
    public Class getType() {
        return Long.class;
    }
}
