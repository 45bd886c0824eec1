/*
 * Exposes a NewsItem's source as a string property; every read and write goes to the item's field,
 * and a non-String value fails the cast.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class SourceBinding extends StringProperty {
    private NewsItem item;

    SourceBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setSource((String) value);
    }

    @Override
    public final Object getValue() {
        return item.getSource();
    }
}
