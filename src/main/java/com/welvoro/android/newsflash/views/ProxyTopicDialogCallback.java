/*
 * Final step of adding a search result to an existing topic. On the positive button of the confirm
 * dialog, it passes the item's name and URL and the chosen topic name to the subscription
 * handler's replaceEntry.
 */
package com.welvoro.android.newsflash.views;

import android.app.Dialog;

import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.views.Modal;

class ProxyTopicDialogCallback implements Modal.DialogCallback {
    private NewsGridView gridView;
    private NewsItem newsItem;
    private String topicName;

    ProxyTopicDialogCallback(NewsGridView gridView, NewsItem newsItem, String topicName) {
        this.gridView = gridView;
        this.newsItem = newsItem;
        this.topicName = topicName;
    }

    @Override
    public final void onResult(int which) {
        // Other buttons close the dialog without changes.
        if (which == Dialog.BUTTON_POSITIVE) {
            gridView.subscriptionHandler.replaceEntry(newsItem.getName(), newsItem.getUrl(), topicName);
        }
    }
}
