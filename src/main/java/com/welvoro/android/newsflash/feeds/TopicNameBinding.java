/*
 * Exposes a NewsItem's topic name as a string property; setValue casts the value to String and
 * stores it, getValue returns the current name.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class TopicNameBinding extends StringProperty {
    private NewsItem item;

    TopicNameBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        item.setTopicName((String) value);
    }

    @Override
    public final Object getValue() {
        return item.getTopicName();
    }
}
