/*
 * Expands the activity's search action view; searchItem must already be set when this runs.
 */
package com.welvoro.android.newsflash.activities;

final class ExpandSearchRunnable implements Runnable {
    private MainActivity activity;

    ExpandSearchRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.searchItem.expandActionView();
    }
}
