/*
 * Exposes a NewsItem's region code as a string property; the binding stores nothing itself,
 * passing every read and write to the item's field.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class NewsRegionCodeBinding extends StringProperty {
    private NewsItem item;

    NewsRegionCodeBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setRegionCode((String) value);
    }

    @Override
    public final Object getValue() {
        return item.getRegionCode();
    }
}
