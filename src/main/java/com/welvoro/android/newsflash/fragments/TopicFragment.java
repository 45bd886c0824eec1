/*
 * Shows one topic's news in a NewsGridView and registers with MainActivity as a KeyValueStore
 * listener. onCreate inflates the grid from getLayoutId and loads the topic when the arguments
 * carry its id; onCreateView returns that same grid. putBoolean and putString act only when the
 * key matches the shown list's name, ignoring case. The grid's receiver is registered in onResume
 * and unregistered in onPause, so it is live only while the fragment is resumed.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.activities.MainActivity;
import com.welvoro.android.newsflash.feeds.KeyValueStore;
import com.welvoro.android.newsflash.views.NewsGridView;

public class TopicFragment extends Fragment implements KeyValueStore {
    /**
     * Built in onCreate and reused as the fragment's view. It is null before that, which the put
     * methods check for.
     */
    NewsGridView gridView;

    /**
     * Optional; when set, it runs at every resume.
     */
    ReadyCallback refresher;
    private long topicId;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return gridView;
    }

    @Override
    public final String getName() {
        // Without arguments the id stays 0, giving "TopicFragment-Id=0".
        return "TopicFragment-Id=" + topicId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gridView = (NewsGridView) getActivity().getLayoutInflater().inflate(getLayoutId(), null, false);

        // Without arguments no topic is loaded, and the handler is first set in onResume.
        if(getArguments() != null) {
            topicId = getArguments().getLong("com.welvoro.android.bundleKey.id");
            gridView.setSubscriptionHandler(((App) App.getInstance()).getSettings().getSubscriptionHandler());
            gridView.loadTopic(topicId);
        }

        if(getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).registerListener(this);
    }

    @Override
    public final void putBoolean(String key, boolean e) {
        if(gridView != null) {
            if(gridView.getNewsList().getName().equalsIgnoreCase(key)) {
                gridView.refresh(e);
            }
        }
    }

    @Override
    public final void putString(String key, String value) {
        if(gridView != null) {
             if(gridView.getNewsList().getName().equalsIgnoreCase(key)) {
                // Only the value "scroll-up" acts, jumping to the first item. Any other value is
                // ignored.
                if(value.equals("scroll-up"))
                    gridView.setSelection(0);
            }
        }
    }

    // layout inflated into the grid view, subclasses supply their own
    int getLayoutId() {
        return R.layout.fragment_news_grid;
    }

    @Override
    public final void onResume(){
        super.onResume();
        if(refresher != null) refresher.onReady();
        // Read again at each resume because the settings' handler can change in between, as it
        // does when SearchFragment installs itself.
        gridView.setSubscriptionHandler(((App) App.getInstance()).getSettings().getSubscriptionHandler());
        gridView.registerReceiver();
    }

    @Override
    public final void onPause(){
        gridView.unregisterReceiver();
        super.onPause();
    }
}
