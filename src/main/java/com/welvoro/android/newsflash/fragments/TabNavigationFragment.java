/*
 * Navigation fragment that shows topics as swipeable tabs on the TabPagerFragment base, with one
 * TopicFragment page per topic built by TabPagerAdapter. onAttach installs the adapter, and
 * rebuildTabs refills items from the active topics before the base rebuilds its tabs. onCreateView
 * restores the last tab saved in settings. Page changes and finished tab scrolls notify
 * MainActivity listeners with the topic's name.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.CroutonHelper;
import com.welvoro.android.newsflash.activities.MainActivity;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.feeds.TopicList;
import com.welvoro.android.ui.TabPagerFragment;
import com.welvoro.android.views.RobotoTabHost;

/**
 * This controls the swipe between various topic.
 * Swipe left or right to switch between different topic
 */
public final class TabNavigationFragment extends TabPagerFragment
        implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener, NavigationHost, RobotoTabHost.OnTabReselectedListener {

    MainActivity activity;
    final TopicList items = new TopicList();
    private Topic selected;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // reselect
        String tab = ((App) App.getContext()).getSettings().getLastTab();
        // Restores the tab saved in settings each time the view is created.
        select(tab);
        return rootView;
    }

    @Override
    public final void rebuildTabs(){
        items.clear();
        // rebuild from the active topics, skipping duplicates
        for(Topic topic : NewsRegistry.getInstance().getActiveTopics(true)){
            if(!items.contains(topic))
                items.add(topic);
        }

        // Items must be filled before the base rebuild, since the adapter takes its count and
        // titles from them.
        super.rebuildTabs();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity) activity;
        setMenuVisibility(false);

        // so, now we know the adapter
        setAdapter(new TabPagerAdapter(this, getActivity().getFragmentManager()));
    }


    @Override
    public final void select(String name) {
        // dismiss all croutons
        CroutonHelper.dismissAll(getActivity());
        // select
        this.selected = items.findByName(name);
        // An unmatched name leaves position 0, so the first tab is shown, while selected keeps
        // whatever findByName returned.
        int position = 0;
        for(int i=0; i<items.size(); i++){
            // A case-sensitive match, unlike the list fragment's lookup.
            if(items.getAt(i).getName().equals(name)){
                position = i;
                break;
            }
        }

        selectTab(position);
    }

    @Override
    public final String getSelectedName() {
        return this.selected != null ? this.selected.getName() : null;
    }

    @Override
    public final void onPageSelected(int position) {
        // Each page change sends the topic name together with the extra "scroll-up".
        MainActivity.notifyListenersWithExtras(items.getAt(position).getName(), "scroll-up");
    }

    @Override
    public final void onTabScrollFinished(int position) {
        // selected follows the tab only once scrolling finishes, and listeners then get its name
        // with false.
        this.selected = items.getAt(position);
        if(selected != null){
            MainActivity.notifyListeners(selected.getName(), false);
        }
    }
}
