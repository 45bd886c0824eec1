package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

/**
 * Property adapter that reads and writes the owning topic's region code; setValue requires a
 * String.
 */
final class TagBinding extends StringProperty {
    private Topic owner;

    TagBinding(Topic paramTopic) {
        owner = paramTopic;
    }

    @Override
    public final void setValue(Object paramObject) {
        owner.setRegionCode((String) paramObject);
    }

    @Override
    public final Object getValue() {
        return owner.getRegionCode();
    }
}
