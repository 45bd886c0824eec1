package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.IntegerProperty;

/**
 * Property adapter that reads and writes the owning topic's sort order as an Integer; a
 * non-Integer value fails the cast.
 */
final class IndexBinding extends IntegerProperty {
    private Topic owner;

    IndexBinding(Topic paramTopic) {
        this.owner = paramTopic;
    }

    @Override
    public final void setValue(Object paramObject) {
        owner.setSortOrder(((Integer) paramObject).intValue());
    }

    @Override
    public final Object getValue() {
        return owner.getSortOrder();
    }
}
