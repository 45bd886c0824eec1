/*
 * Exposes a Topic's URL as a string property; setValue casts the value to String and stores it,
 * getValue returns the current URL.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class SummaryBinding extends StringProperty {
    private Topic owner;

    SummaryBinding(Topic topic) {
        this.owner = topic;
    }

    @Override
    public final void setValue(Object value) {
        owner.setUrl((String) value);
    }

    @Override
    public final Object getValue() {
        return owner.getUrl();
    }
}
