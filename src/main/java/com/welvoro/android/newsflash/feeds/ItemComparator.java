/*
 * Declares comparators that carry a display label, with three shared instances created once when
 * the interface is first used and reused by every caller.
 */
package com.welvoro.android.newsflash.feeds;

import java.util.Comparator;

public abstract interface ItemComparator
        extends Comparator {

    public static final ItemComparator BY_DATE = new PublishedDateOrder();
    public static final ItemComparator BY_POPULARITY = new PopularityDescOrder();
    public static final ItemComparator BY_SOURCE = new PublishedDateDescOrder();

    public abstract String getLabel();
}
