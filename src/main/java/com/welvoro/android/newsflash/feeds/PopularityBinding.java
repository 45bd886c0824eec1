/*
 * Binds a NewsItem's popularity as a long property; setValue unboxes a Long, so a null value
 * fails, and getValue returns it boxed.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.LongProperty;

final class PopularityBinding extends LongProperty {
    private NewsItem item;

    PopularityBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setPopularity((Long) value);
    }

    @Override
    public final Object getValue() {
        return item.getPopularity();
    }
}
