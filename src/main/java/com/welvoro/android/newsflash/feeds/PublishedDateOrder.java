/*
 * Reverse of PublishedDateDescOrder: oldest first, labelled "Oldest", with getLabel naming the
 * column without a direction.
 */
package com.welvoro.android.newsflash.feeds;

final class PublishedDateOrder implements ItemComparator {

    @Override
    public final String getLabel() {
        return "PublishedDate";
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        NewsItem lItem = (NewsItem)lhs;
        NewsItem rItem = (NewsItem)rhs;

        // A left date of 5 against a right date of 9 returns -1, so the earlier item leads; a null
        // on either side also returns -1.
        if(lItem != null && rItem != null){
            if(lItem.getPublishedDate() == rItem.getPublishedDate())
                return 0;
            else if(lItem.getPublishedDate() > rItem.getPublishedDate())
                return 1;
            else
                return -1;
        }
        return -1;
    }

    @Override
    public final String toString(){
        return "Oldest";
    }
}
