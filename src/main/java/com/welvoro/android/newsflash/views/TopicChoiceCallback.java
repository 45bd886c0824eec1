/*
 * Receives the topic picked from the list of active topics and asks for a name for the search
 * result; ProxyTopicRunnable then reads both fields here to confirm adding the item to that topic.
 */
package com.welvoro.android.newsflash.views;

import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.views.Modal;

class TopicChoiceCallback implements Modal.ListCallback {
    final NewsGridView gridView;
    final NewsItem newsItem;

    TopicChoiceCallback(NewsGridView gridView, NewsItem newsItem) {
        this.gridView = gridView;
        this.newsItem = newsItem;
    }

    @Override
    public final void onItemSelected(String topic, int which) {
        gridView.promptTopicName(newsItem, new ProxyTopicRunnable(this, topic));
    }
}
