package com.welvoro.android.data;

/**
 * The id column: its value is the entity's id; setValue takes the row id as a Long.
 */
public abstract class IdProperty extends LongProperty {
    private final DataEntity entity;

    public IdProperty(DataEntity entity) {
        this.entity = entity;
    }

    @Override
    public Object getValue() {
        return entity.getId();
    }
}
