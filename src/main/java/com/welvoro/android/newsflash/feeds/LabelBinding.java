/*
 * Exposes a Topic's display name as a string property; setValue casts the value to String and
 * stores it, getValue returns the current name.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class LabelBinding extends StringProperty {
    private Topic owner;

    LabelBinding(Topic topic) {
        this.owner = topic;
    }

    @Override
    public final void setValue(Object value) {
        owner.setDisplayName((String) value);
    }

    @Override
    public final Object getValue() {
        return owner.getDisplayName();
    }
}
