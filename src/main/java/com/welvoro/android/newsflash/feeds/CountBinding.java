/*
 * Binds a Topic's priority as an integer property; setValue unboxes the value, so it must be a
 * non-null Integer, and getValue returns it boxed.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.IntegerProperty;

final class CountBinding extends IntegerProperty {
    private Topic owner;

    CountBinding(Topic topic) {
        this.owner = topic;
    }

    @Override
    public final void setValue(Object value) {
        owner.setPriority(((Integer) value).intValue());
    }

    @Override
    public final Object getValue() {
        return owner.getPriority();
    }
}
