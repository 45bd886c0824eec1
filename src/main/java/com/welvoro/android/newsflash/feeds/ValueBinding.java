/*
 * Exposes a Topic's proxy topic as a string property; setValue casts the value to String and
 * stores it, getValue returns the current value.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class ValueBinding extends StringProperty {
    private Topic owner;

    ValueBinding(Topic topic) {
        this.owner = topic;
    }

    @Override
    public final void setValue(Object value) {
        owner.setProxyTopic((String) value);
    }

    @Override
    public final Object getValue() {
        return owner.getProxyTopic();
    }
}
