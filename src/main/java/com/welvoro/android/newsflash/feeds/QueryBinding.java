/*
 * Exposes a Topic's name as a string property; setValue casts the value to String and stores it,
 * getValue returns the current name.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class QueryBinding extends StringProperty {
    private Topic owner;

    QueryBinding(Topic topic) {
        this.owner = topic;
    }

    @Override
    public final void setValue(Object value) {
        owner.setName((String) value);
    }

    @Override
    public final Object getValue() {
        return owner.getName();
    }
}
