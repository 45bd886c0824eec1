package com.welvoro.android.data;

/**
 * A column that holds a Integer.
 */
public abstract class IntegerProperty extends FieldValue {
    @Override
    public Class getType() {
        return Integer.class;
    }
}
