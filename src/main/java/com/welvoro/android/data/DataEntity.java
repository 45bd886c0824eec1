package com.welvoro.android.data;

/**
 * A row of one table: its id and the properties that map it to columns.
 */
public interface DataEntity {
    long getId();

    void mapValues(ValueMap valueMap);
}
