/*
 * Second step of the drawer-close chain: reloads NewsRegistry, collapses the search view, clears
 * the current fragment, then schedules the final step.
 */
package com.welvoro.android.newsflash.activities;

import com.welvoro.android.newsflash.feeds.NewsRegistry;

final class CollapseSearchRunnable implements Runnable {
    final CloseDrawerRunnable outer;

    CollapseSearchRunnable(CloseDrawerRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        NewsRegistry.getInstance().reload();
        outer.activity.searchItem.collapseActionView();
        outer.activity.currentFragment.rebuildTabs();
        // 1000 ms delay; later steps reach the activity and action through outer, which holds the
        // state shared by the chain.
        outer.activity.currentFragment.postDelayed(new RunAndNotifyRunnable(this), 1000);
    }
}
