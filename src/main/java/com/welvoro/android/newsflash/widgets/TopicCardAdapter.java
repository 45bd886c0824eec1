/*
 * List adapter for the configure screen. It reads topics straight from the activity's
 * topicRepository and shows each one in a TopicCardView, so the activity must assign
 * topicRepository and listView before it sets this adapter.
 */
package com.welvoro.android.newsflash.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.views.TopicCardView;

final class TopicCardAdapter extends BaseAdapter {
    private ConfigureWidgetActivity activity;

    TopicCardAdapter(ConfigureWidgetActivity activity){
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.topicRepository.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.topicRepository.getAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, which matches onItemClick looking the topic up by position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Topic topic = (Topic) getItem(position);

        // Recycled rows can be cast because this adapter only ever creates TopicCardView rows.
        TopicCardView cardView = (TopicCardView) convertView;
        if(cardView == null){
            cardView = new TopicCardView(activity.listView.getContext(), 0);
        }

        cardView.setTopic(topic);
        return cardView;
    }
}
