/*
 * Binds a Topic's sort order as an integer property; a write unboxes an Integer, so null fails,
 * and a read returns the current order boxed.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.IntegerProperty;

final class IndexBinding extends IntegerProperty {
    private Topic owner;

    IndexBinding(Topic topic) {
        this.owner = topic;
    }

    @Override
    public final void setValue(Object value) {
        owner.setSortOrder(((Integer) value).intValue());
    }

    @Override
    public final Object getValue() {
        return owner.getSortOrder();
    }
}
