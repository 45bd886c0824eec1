/*
 * Exposes a Topic's icon as a string property: setValue casts the incoming value to String and
 * stores it, getValue reads it back.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class CategoryBinding extends StringProperty {
    private Topic owner;

    CategoryBinding(Topic topic) {
        this.owner = topic;
    }

    @Override
    public final void setValue(Object value) {
        owner.setIcon((String) value);
    }

    @Override
    public final Object getValue() {
        return owner.getIcon();
    }
}
