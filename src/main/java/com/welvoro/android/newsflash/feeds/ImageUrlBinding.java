/*
 * Exposes a NewsItem's image URL as a string property; every read and write goes to the item's
 * field, and a non-String value fails the cast.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class ImageUrlBinding extends StringProperty {
    private NewsItem item;

    ImageUrlBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setImageUrl((String) value);
    }

    @Override
    public final Object getValue() {
        return item.getImageUrl();
    }
}
