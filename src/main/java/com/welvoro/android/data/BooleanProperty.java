package com.welvoro.android.data;

/**
 * A column that holds a Boolean.
 */
public abstract class BooleanProperty extends FieldValue {
    @Override
    public Class getType() {
        return Boolean.class;
    }
}
