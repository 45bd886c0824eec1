/*
 * Exposes a NewsItem's URL as a string property; each call reads or writes the item's field, and a
 * non-String value fails the cast.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class UrlBinding extends StringProperty {
    private NewsItem item;

    UrlBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setUrl((String) value);
    }

    @Override
    public final Object getValue() {
        return item.getUrl();
    }
}
