/*
 * Exposes a Topic's region code as a string property; setValue casts the value to String and
 * stores it, getValue returns the current code.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class TagBinding extends StringProperty {
    private Topic owner;

    TagBinding(Topic topic) {
        owner = topic;
    }

    @Override
    public final void setValue(Object value) {
        owner.setRegionCode((String) value);
    }

    @Override
    public final Object getValue() {
        return owner.getRegionCode();
    }
}
