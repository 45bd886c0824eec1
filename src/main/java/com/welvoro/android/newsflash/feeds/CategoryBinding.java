package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

/**
 * Property adapter mapping this string value onto the owning topic's icon; setValue requires a
 * String.
 */
final class CategoryBinding extends StringProperty {
    private Topic owner;

    CategoryBinding(Topic paramTopic) {
        this.owner = paramTopic;
    }

    @Override
    public final void setValue(Object paramObject) {
        owner.setIcon((String) paramObject);
    }

    @Override
    public final Object getValue() {
        return owner.getIcon();
    }
}
