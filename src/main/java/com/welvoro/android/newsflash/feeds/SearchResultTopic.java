/*
 * A topic named "SearchResult", inactive and disabled, that Region.accepts rejects by its type;
 * FeedDatabase seeds it first.
 */
package com.welvoro.android.newsflash.feeds;

public final class SearchResultTopic extends SearchFeed {

    public SearchResultTopic(){
        super.setName("SearchResult");
        super.setActive(false);
        super.setEnabled(false);
    }
}
