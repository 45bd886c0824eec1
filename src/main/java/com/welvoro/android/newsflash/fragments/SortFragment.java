/*
 * A dialog that lists the sort orders as single-choice rows. SortItemClickListener handles a tap
 * and reads this fragment's sortOptions by position. On start it asks MainActivity, when that is
 * the host, to refresh its current tab.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.activities.MainActivity;
import com.welvoro.android.newsflash.feeds.ItemComparator;

import java.util.LinkedList;
import java.util.List;

public final class SortFragment extends DialogFragment {

    private ListView listView;
    /**
     * Order matters because list positions index straight into it: 0 is date, 1 is source and 2 is
     * popularity.
     */
    final List sortOptions = new LinkedList();

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        listView = new ListView(getActivity());
        getDialog().setTitle(android.support.v4.c.AdUtils.getString(R.string.sort));

        // initialize
        if (sortOptions.isEmpty()) {
            // Filled only once per instance, so a recreated view does not append the three options
            // again.
            sortOptions.add(ItemComparator.BY_DATE);
            sortOptions.add(ItemComparator.BY_SOURCE);
            sortOptions.add(ItemComparator.BY_POPULARITY);
        }

        SortOptionAdapter adapter = new SortOptionAdapter(this,
                getActivity(), android.R.layout.simple_list_item_single_choice, android.R.id.text1, sortOptions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SortItemClickListener(this));
        return listView;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Other host activities get no refresh.
        if( getActivity() instanceof MainActivity )
            ((MainActivity)getActivity()).refreshCurrentTab(true);
    }
}
