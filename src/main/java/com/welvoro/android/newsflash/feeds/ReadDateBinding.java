/*
 * Binds a NewsItem's read date as a long property; setValue unboxes a Long, so a null value fails,
 * and getValue returns it boxed.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.LongProperty;

final class ReadDateBinding extends LongProperty {
    private NewsItem item;

    ReadDateBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setReadDate((Long) value);
    }

    @Override
    public final Object getValue() {
        return item.getReadDate();
    }
}
