/*
 * Manages the topic list: a draggable list of cards for each top-level topic, each followed by the
 * topics that name it as proxy. reloadTopics rebuilds the topics field from NewsRegistry and the
 * Topics table, and TopicListAdapter reads that field directly. A drop reorders and saves the
 * list, and card actions either save a topic or remove it. Removal goes through a confirmation
 * dialog and RemoveTopicTask, which shares the static database with TopicCardLoadTask.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.feeds.TopicList;
import com.welvoro.android.newsflash.views.TopicCardView;
import com.welvoro.android.views.DraggableListView;
import com.welvoro.android.views.Modal;

public class TopicListFragment extends Fragment implements DraggableListView.DragListener,
        DraggableListView.DropListener, TopicCardView.OnActionListener {
    DraggableListView listView;
    TopicListAdapter adapter;

    private LinearLayout rootView;

    /**
     * Static and fetched once at class load. RemoveTopicTask and TopicCardLoadTask use it too.
     */
    static final DataStore database = ((App) App.getInstance()).getDataStore();
    /**
     * Final, so it is cleared and refilled in place and the adapter always reads the same object.
     */
    final TopicList topics = new TopicList();

    private static void updateTopic(Topic topic) {
        database.table("Topics").update(topic);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.fragment_topic_grid, null);
        assert rootView!=null;

        adapter = new TopicListAdapter(this);
        listView = (DraggableListView) rootView.findViewById(android.R.id.list);
        listView.setSelector(R.drawable.option_background_selector);
        listView.setDrawSelectorOnTop(true);
        listView.setScrollingCacheEnabled(true);
        listView.setAdapter(adapter);
        listView.setDropListener((DraggableListView.DropListener)this);
        listView.setDragListener((DraggableListView.DragListener) this);
        return rootView;
    }

    @Override
    public final void onItemMoved(int from, int to) {
        // A drop is accepted only when the topic at the target is top-level. Landing on a proxied
        // topic leaves everything as it was.
        Topic fromTopic = topics.getAt(to);
        if (fromTopic.getProxyTopic() == null) {
            Topic moved = topics.getAt(from);

            // move
            topics.remove(moved);
            // Example: in [A, B, C], moving 0 to 2 first removes A to give [B, C], then inserts it
            // at 2 to give [B, C, A].
            topics.add(to, moved);
            topics.reindex();

            // update
            database.table("Topics").updateAll(topics);
            // reload
            reloadTopics();
            // The adapter is notified only after the saved order has been reloaded into the list.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Filled here so the list is ready before onCreateView builds the adapter.
        reloadTopics();
    }

    @Override
    public final void onAction(int action, Topic topic) {
        // Action 0 asks to confirm removal, 1 saves the topic and redraws the list, and 2 only
        // saves. Any other code does nothing.
        switch(action) {
            case 0:
                // The message is the remove_confirm string formatted with the topic's toString.
                String confirm = android.support.v4.c.AdUtils.getFormattedString(R.string.remove_confirm, new Object[]{topic.toString()});
                Modal.confirm(getActivity(), confirm).setCallback(new RemoveConfirmCallback(this,topic));
                break;
            case 1:
                updateTopic(topic);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                updateTopic(topic);
                break;
        }
    }

    public final void refreshAdapter() {
        // Redraws the cards from the current topics without reloading them.
        adapter.notifyDataSetChanged();
    }

    // top-level topics, each followed by the topics that use it as proxy
    final void reloadTopics() {
        topics.clear();

        // Example: top-level A and B, with A1 using A as its proxy, give [A, A1, B].
        for(Topic t : (Iterable<Topic>) NewsRegistry.getInstance().queryTopics(false, true)) {
            topics.add(t);
            TopicList childTopics = new TopicList();
            // Children are selected by an exact ProxyTopic name match, with one query per
            // top-level topic.
            database.table("Topics").select(
                    "ProxyTopic = ?",
                    t.getName()).query(childTopics);
            topics.addAll(childTopics);
        }
    }
}
