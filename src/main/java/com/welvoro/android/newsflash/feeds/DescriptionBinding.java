/*
 * Exposes a NewsItem's description as a string property, reading and writing the item's field
 * directly on every call, with no copy kept here.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class DescriptionBinding extends StringProperty {
    private NewsItem item;

    DescriptionBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setDescription((String) value);
    }

    @Override
    public final Object getValue() {
        return item.getDescription();
    }
}
