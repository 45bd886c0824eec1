/*
 * Fills a topic card's news count from the News table on a background thread.
 */
package com.welvoro.android.newsflash.fragments;

import android.os.AsyncTask;

import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.views.TopicCardView;

final class TopicCardLoadTask extends AsyncTask {

    TopicCardLoadTask(TopicListFragment fragment) {
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // Arguments arrive as (card, topic), matching the execute call in
        // TopicListAdapter.getView.
        Topic topic = (Topic) args[1];
        TopicCardView topicCardView = (TopicCardView) args[0];
        // Cards with a proxy topic count news whose Source is the topic name. Top-level topics
        // count news by TopicName.
        topicCardView.setNewsCount(topic.getProxyTopic() != null ?
                TopicListFragment.database.table("News").count("Source = ?", topic.getName())
                : TopicListFragment.database.table("News").count("TopicName = ? ", topic.getName())
        );
        return null;
    }
}
