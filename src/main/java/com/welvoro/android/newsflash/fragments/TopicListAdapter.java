/*
 * Adapts the owning fragment's flat topic list to TopicCardViews. Top-level topics and topics with
 * a proxy use separate row types, and every bound card starts its own news-count load.
 */
package com.welvoro.android.newsflash.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.views.TopicCardView;

final class TopicListAdapter extends BaseAdapter {

    private TopicListFragment fragment;

    TopicListAdapter(TopicListFragment listFragment) {
        fragment = listFragment;
    }

    @Override
    public final int getCount() {
        return fragment.topics.size();
    }

    @Override
    public final Object getItem(int i) {
        try {
            return fragment.topics.getAt(i);
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range position yields -1 instead of a topic.
            return -1;
        }
    }

    @Override
    public final long getItemId(int i) {
        try {
            return fragment.topics.getAt(i).getId();
        } catch (IndexOutOfBoundsException e) {
            return -1;
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Two kinds, matching getItemViewType: 0 for top-level topics and 1 for proxied ones. This
        // way a recycled card is only reused for its own kind.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        Topic topic = (Topic) getItem(position);
        return topic.getProxyTopic() == null ? 0 : 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Topic topic = (Topic) getItem(position);
        TopicCardView v;
        if (view == null) {
            // The card style number differs from the view-type number: 1 for proxied topics and 2
            // for top-level ones.
            int type = topic.getProxyTopic() != null ? 1 : 2;
            v = new TopicCardView(fragment.listView.getContext(), type);
            // The fragment receives this card's remove and update actions.
            v.setActionListener(fragment);
        } else {
            v = (TopicCardView) view;
        }

        v.setTopic(topic);
        // A new task starts on each bind, including when a recycled card is rebound.
        new TopicCardLoadTask(fragment).execute(v, topic);
        return v;
    }
}
