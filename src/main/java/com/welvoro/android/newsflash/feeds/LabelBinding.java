package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

/**
 * Property adapter mapping this string value onto the owning topic's display name; setValue
 * requires a String.
 */
final class LabelBinding extends StringProperty {
    private Topic owner;

    LabelBinding(Topic paramTopic) {
        this.owner = paramTopic;
    }

    @Override
    public final void setValue(Object paramObject) {
        owner.setDisplayName((String) paramObject);
    }

    @Override
    public final Object getValue() {
        return owner.getDisplayName();
    }
}
