package com.welvoro.android.newsflash.feeds;

import java.util.Comparator;

public abstract interface ItemComparator
        extends Comparator {

    /**
     * Field names do not match the classes they hold: BY_DATE holds PopularityDescOrder and
     * BY_POPULARITY holds PublishedDateOrder.
     */
    public static final ItemComparator BY_DATE = new PopularityDescOrder();
    public static final ItemComparator BY_POPULARITY = new PublishedDateOrder();
    public static final ItemComparator BY_SOURCE = new PublishedDateDescOrder();

    public abstract String getLabel();
}
