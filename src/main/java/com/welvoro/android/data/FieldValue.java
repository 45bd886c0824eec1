package com.welvoro.android.data;

/**
 * One mapped column of an entity: reads and writes the entity's value, of the given type.
 */
public abstract class FieldValue {
    public abstract Object getValue();

    public abstract void setValue(Object value);

    public abstract Class getType();
}
