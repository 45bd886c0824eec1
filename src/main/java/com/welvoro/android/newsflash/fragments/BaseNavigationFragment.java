/*
 * Base for the navigation fragments that list active news topics, holding the host MainActivity,
 * the root view, the topic list and the selected topic. rebuildTabs refills items from
 * NewsRegistry, tells the subclass through onItemsChanged, then calls the subclass's select with
 * the last tab saved in settings. Subclasses must set rootView before onCreateView runs, because
 * onCreateView returns it unchanged, and must implement select and onItemsChanged.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.activities.MainActivity;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.feeds.TopicList;

/**
 * Navigation base fragment. This class contains
 * basic function for navigation class
 */
abstract class BaseNavigationFragment extends Fragment implements NavigationHost {
    MainActivity activity;
    LinearLayout rootView;
    Topic selected;

    final TopicList items = new TopicList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void rebuildTabs(){
        items.clear();
        // rebuild from the active topics, skipping duplicates
        for(Topic topic : NewsRegistry.getInstance().getActiveTopics(true)){
            if(!items.contains(topic))
                items.add(topic);
        }

        // notify adapter
        onItemsChanged();
        // reselect
        String tab = ((App) App.getContext()).getSettings().getLastTab();
        select(tab);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException under any activity other than MainActivity;
        // subclasses use this field to inflate rows and run fragment transactions.
        this.activity = (MainActivity) activity;
        setMenuVisibility(false);
    }

    @Override
    public void postDelayed(Runnable runnable, int delay){
        // Before rootView is set, or with a null runnable, the call is silently dropped.
        if(rootView != null && runnable != null) rootView.postDelayed(runnable, delay);
    }

    @Override
    public abstract void select(String name);

    @Override
    public final String getSelectedName() {
        return selected != null ? selected.getName() : null;
    }

    /** Notify adapter when {@link #items} changes. */
    public abstract void onItemsChanged();
}
