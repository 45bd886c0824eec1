/*
 * Exposes a NewsItem's published date as a long property; setValue unboxes the value into the item
 * and getValue returns the stored date boxed.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.LongProperty;

final class PublishedDateBinding extends LongProperty {
    private NewsItem item;

    PublishedDateBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setPublishedDate((Long) value);
    }

    @Override
    public final Object getValue() {
        return item.getPublishedDate();
    }
}
