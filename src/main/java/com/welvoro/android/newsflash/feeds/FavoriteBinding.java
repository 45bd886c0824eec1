/*
 * Exposes a NewsItem's favorite flag as a boolean property; setValue unboxes a Boolean, so a null
 * value fails, and getValue returns it boxed.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.BooleanProperty;

final class FavoriteBinding extends BooleanProperty {
    private NewsItem item;

    FavoriteBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setFavorite((Boolean) value);
    }

    @Override
    public final Object getValue() {
        return item.getFavorite();
    }
}
