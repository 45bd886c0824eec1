package com.welvoro.android.data;

/**
 * A collection that rows are read into: it makes a new entity for each row it does not hold yet.
 */
public interface EntityList<T extends DataEntity> extends Iterable<T> {
    boolean addEntity(DataEntity entity);

    DataEntity newEntity();
}
