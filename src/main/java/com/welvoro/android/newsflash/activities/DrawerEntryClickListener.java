/*
 * Click listener of the drawer's entries: search, manage topics, manage regions and settings run
 * the matching closeDrawerThenRun method; sort shows SortFragment.
 */
package com.welvoro.android.newsflash.activities;

import android.view.View;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.fragments.SortFragment;

final class DrawerEntryClickListener implements View.OnClickListener {
    /**
     * The activity that owns the drawer; every entry except sort is handed on to one of its
     * methods.
     */
    private MainActivity activity;

    DrawerEntryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // An id that matches no case is ignored, so a view without a listed id does nothing when
        // clicked.
        switch (view.getId()){
            case R.id.drawer_search:
                activity.closeDrawerThenRunFirst();
                break;
            case R.id.drawer_topics:
                activity.closeDrawerThenRunSecond();
                break;
            case R.id.drawer_regions:
                activity.closeDrawerThenRunThird();
                break;
            case R.id.drawer_settings:
                activity.closeDrawerThenRunFourth();
                break;
            case R.id.drawer_sort:
                // The class name is used as the dialog's fragment tag, so the fragment manager can
                // find it by that name.
                new SortFragment().show(activity.getFragmentManager(), SortFragment.class.getName());
                break;
        }
    }
}
