/*
 * Receives the text typed into the dialog that promptTopicName opens. On the positive button it
 * renames the news item to that text and then runs the follow-up action, such as SubscribeRunnable
 * or ProxyTopicRunnable.
 */
package com.welvoro.android.newsflash.views;

import android.app.Dialog;

import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.views.Modal;

class NameInputCallback implements Modal.InputCallback {
    private NewsItem newsItem;
    private Runnable callback;

    NameInputCallback(NewsGridView gridView, NewsItem newsItem, Runnable callback) {
        this.newsItem = newsItem;
        this.callback = callback;
    }

    @Override
    public final void onInput(int which, CharSequence input) {
        // Any other button leaves the item unchanged and the action unrun.
        if (which == Dialog.BUTTON_POSITIVE) {
            newsItem.setName(input.toString());
            callback.run();
        }
    }
}
