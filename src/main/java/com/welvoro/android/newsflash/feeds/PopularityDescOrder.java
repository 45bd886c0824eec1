/*
 * Orders NewsItem objects by popularity, highest first. getLabel gives the matching ordering text
 * "Popularity DESC" and toString gives the short name.
 */
package com.welvoro.android.newsflash.feeds;

final class PopularityDescOrder implements ItemComparator {
    @Override
    public final String getLabel() {
        return "Popularity DESC";
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        NewsItem lItem = (NewsItem)lhs;
        NewsItem rItem = (NewsItem)rhs;

        // Popularity 10 against 3 returns -1, so the item with 10 comes first; if either item is
        // null the result is -1.
        if(lItem != null && rItem != null){
            if(lItem.getPopularity() == rItem.getPopularity())
                return 0;
            else if(lItem.getPopularity() > rItem.getPopularity())
                return -1;
            else
                return 1;
        }
        return -1;
    }

    @Override
    public final String toString(){
        return "Popularity";
    }
}
