package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

/**
 * Property adapter that reads and writes the owning topic's name; setValue requires a String or
 * null.
 */
final class QueryBinding extends StringProperty {
    private Topic owner;

    QueryBinding(Topic paramTopic) {
        this.owner = paramTopic;
    }

    @Override
    public final void setValue(Object paramObject) {
        owner.setName((String) paramObject);
    }

    @Override
    public final Object getValue() {
        return owner.getName();
    }
}
