package com.welvoro.android.data;

/**
 * What an insert, update or delete gave: the new id (Long) or the row count.
 */
public final class Result {
    private final Object value;

    Result(Object value) {
        this.value = value;
    }

    public Object execute() {
        return value;
    }
}
