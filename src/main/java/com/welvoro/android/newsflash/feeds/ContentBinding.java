/*
 * Adapts a NewsItem's content to a string property, so reads and writes go straight to the item's
 * field; a non-String value fails the cast.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class ContentBinding extends StringProperty {
    private NewsItem item;

    ContentBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setContent((String) value);
    }

    @Override
    public final Object getValue() {
        return item.getContent();
    }
}
