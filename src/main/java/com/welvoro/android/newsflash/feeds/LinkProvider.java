/*
 * Supplies FeedEntry links for topics; NewsRegistry calls accepts first and asks for links only
 * when it returns true.
 */
package com.welvoro.android.newsflash.feeds;

public abstract interface LinkProvider {
    public abstract FeedEntry findLinks(SearchFeed feed, String query);

    public abstract boolean accepts(Topic topic);

    public abstract FeedEntry linksFor(Topic topic);
}
