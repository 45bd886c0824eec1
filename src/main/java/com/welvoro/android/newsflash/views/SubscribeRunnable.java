/*
 * Runs after the user names a search result and passes the item's new name and its URL to the
 * subscription handler's renameEntry.
 */
package com.welvoro.android.newsflash.views;

import com.welvoro.android.newsflash.feeds.NewsItem;

class SubscribeRunnable implements Runnable {
    private NewsGridView gridView;
    private NewsItem newsItem;

    SubscribeRunnable(NewsGridView gridView, NewsItem newsItem) {
        this.gridView = gridView;
        this.newsItem = newsItem;
    }

    @Override
    public void run() {
        gridView.subscriptionHandler.renameEntry(newsItem.getName(), newsItem.getUrl());
    }
};
