/*
 * Handles the context menu shown for a search result by matching the chosen label against string
 * resources. Open shows the item. Subscribing to a new topic first asks for a name and then runs
 * SubscribeRunnable. Subscribing to an existing topic lists the active topics and hands the choice
 * to TopicChoiceCallback.
 */
package com.welvoro.android.newsflash.views;

import android.support.v4.c.AdUtils;

import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.feeds.TopicList;
import com.welvoro.android.views.ContextMenu;
import com.welvoro.android.views.Modal;

class OpenMenuListener implements ContextMenu.OnMenuItemClickListener {
    private NewsGridView gridView;
    private NewsItem newsItem;

    OpenMenuListener(NewsGridView gridView, NewsItem newsItem) {
        this.gridView = gridView;
        this.newsItem = newsItem;
    }

    @Override
    public final boolean onMenuItemClick(String text) {
        if (text.equals(AdUtils.getString(R.string.open))) {
            AppSettings.openNewsItem(gridView.getContext(), newsItem);
        } else if (text.equals(AdUtils.getString(R.string.subscribe_to_topic))) {
            // Without a subscription handler, both subscribe items report the click as unhandled
            // by returning false.
            if (gridView.subscriptionHandler == null) return false;
            final NewsItem _newsItem = newsItem;
            gridView.promptTopicName(newsItem, new SubscribeRunnable(gridView, _newsItem));
        } else if (text.equals(AdUtils.getString(R.string.subscribe_to_existing))) {
            if (gridView.subscriptionHandler == null) return false;

            final NewsItem _newsItem = newsItem;
            final TopicList activeTopics = NewsRegistry.getInstance().getActiveTopics(true);
            // Names are copied in the same order as activeTopics, so an index picked in the list
            // matches the topic's position.
            String[] nameList = new String[activeTopics.size()];

            for(int i = 0; i < nameList.length; i++) {
                // collect the active topic names
                Topic topic = activeTopics.getAt(i);
                nameList[i] = topic.getName();
            }

            Modal.list(gridView.getContext(), nameList).setListCallback(new TopicChoiceCallback(gridView, _newsItem));
        }
        return true;
    }
}
