/*
 * Exposes a NewsItem's name as a string property; each call reads or writes the item's field, and
 * a value that is not a String fails the cast.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class NameBinding extends StringProperty {
    private NewsItem item;

    NameBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setName((String) value);
    }

    @Override
    public final Object getValue() {
        return item.getName();
    }
}
