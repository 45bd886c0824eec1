/*
 * Binds a NewsItem's id to the id property: setValue unboxes a Long into the item, while reading
 * is left to IdProperty, built with the entity.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.IdProperty;

final class IdBinding extends IdProperty {
    private NewsItem item;

    IdBinding(NewsItem item, DataEntity entity) {
        super(entity);
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setId((Long) value);
    }
}
