/*
 * Applies the sort order picked in SortFragment's list and closes the dialog.
 */
package com.welvoro.android.newsflash.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.ItemComparator;

final class SortItemClickListener implements AdapterView.OnItemClickListener {

    private SortFragment fragment;

    SortItemClickListener(SortFragment sortfragment){
        fragment = sortfragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long l) {
        ItemComparator sortComparator = (ItemComparator) fragment.sortOptions.get(position);
        App app = (App) App.getInstance();
        // Compared by reference. With BY_DATE current, tapping position 2 posts code 0 with
        // BY_DATE and BY_POPULARITY and saves the new order. Tapping position 0 changes nothing.
        ItemComparator current = app.getSettings().getSortComparator();

        // notify
        if( sortComparator != current ){
            EventBus.notifyItemChanged(0,
                    current, sortComparator);

            // save
            app.getSettings().setSortComparator(sortComparator);
        }

        // Runs whether or not the order changed.
        fragment.dismiss();
    }
}
