/*
 * Navigation fragment that lists topics in a single-choice ListView and, on selection, replaces
 * the activity's fragmentPlaceholder with a TopicFragment for that topic. onCreate inflates the
 * root view, wires the adapter and click listener, then calls rebuildTabs, which loads the topics
 * and reselects the last tab. select resolves the topic by name, posts the fragment swap to the
 * list's queue, scrolls the list to the topic and refreshes the row highlight.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvoro.android.newsflash.R;

public class NavigationListFragment extends BaseNavigationFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private NavigationAdapter adapter = new NavigationAdapter(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflate
        rootView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.fragment_main_navigation, null, false);
        assert rootView != null;

        // populate view
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        rebuildTabs();
    }

    @Override
    public final void select(String name){
        // With no topics, nothing is selected or swapped.
        if(items.size() == 0) return;

        this.selected = items.findByName(name);
        // A name that is not found falls back to the first topic.
        if(this.selected == null) this.selected = items.getAt(0);

        listView.post(new Runnable() {
            @Override
            public final void run() {
                // swap in the fragment of the selected topic
                try{
                    // The swap happens only in layouts that contain the placeholder.
                    if(activity.findViewById(R.id.fragmentPlaceholder) != null){
                        Bundle bundle = new Bundle();
                        bundle.putLong("com.welvoro.android.bundleKey.id", selected.getId());
                        bundle.putString("com.welvoro.android.bundleKey.value", activity.getCurrentTopic());
                        final TopicFragment topicFragment = (TopicFragment) Fragment.instantiate(activity, TopicFragment.class.getName(), bundle);
                        // commit throws IllegalStateException once the activity has saved its
                        // state; the catch below swallows that case and no swap happens.
                        activity.getFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .replace(R.id.fragmentPlaceholder, topicFragment, TopicFragment.class.getName())
                                .commit();

                        // Set after commit; when the new fragment reports ready, it waits 100 ms
                        // and then calls putBoolean with the topic name and false.
                        topicFragment.refresher = new ReadyCallback() {
                            @Override
                            public final void onReady() {
                                rootView.postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        topicFragment.putBoolean(selected.getName(), false);
                                    }
                                }, 100);
                            }
                        };
                    }
                }
                catch(IllegalStateException ise){
                    /* ignore it */
                }
            }
        });

        // select
        int position = -1;
        // The list position is found by a case-insensitive name match.
        for(int i = 0; selected != null && i < items.size(); i++){
            if(items.getAt(i).getName().equalsIgnoreCase(selected.getName())){
                position = i;
                break;
            }
        }
        listView.smoothScrollToPosition(position);
        // refresh
        adapter.notifyDataSetChanged();
    }

    // item clicked
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Sets selected, then reruns select by name, which resolves the topic again and swaps in
        // its fragment.
        this.selected = items.getAt(position);
        select(this.selected.getName());
    }

    @Override
    public final void onItemsChanged() {
        // The adapter reads items live, so this refresh is all a rebuild needs.
        adapter.notifyDataSetChanged();
    }
}
