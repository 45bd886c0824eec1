/*
 * Orders NewsItem objects newest first by published date. getLabel gives the "PublishedDate DESC"
 * text and toString gives the label "Newest".
 */
package com.welvoro.android.newsflash.feeds;

final class PublishedDateDescOrder implements ItemComparator {

    @Override
    public final String getLabel() {
        return "PublishedDate DESC";
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        NewsItem lItem = (NewsItem)lhs;
        NewsItem rItem = (NewsItem)rhs;

        // A later date on the left returns -1, placing it first. Equal dates give 0, and a null on
        // either side gives -1.
        if(lItem != null && rItem != null){
            if(lItem.getPublishedDate() == rItem.getPublishedDate())
                return 0;
            else if(lItem.getPublishedDate() > rItem.getPublishedDate())
                return -1;
            else
                return 1;
        }

        return -1;
    }

    @Override
    public final String toString(){
        return "Newest";
    }
}
