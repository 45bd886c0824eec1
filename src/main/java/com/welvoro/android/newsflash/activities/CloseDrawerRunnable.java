/*
 * First step of a chain run on the UI queue: it reports the activity as refreshed, closes the
 * drawer, then posts CollapseSearchRunnable. That step in turn posts RunAndNotifyRunnable, which
 * runs the optional action.
 */
package com.welvoro.android.newsflash.activities;

import android.view.Gravity;

final class CloseDrawerRunnable implements Runnable {
    final MainActivity activity;
    final Runnable action;

    CloseDrawerRunnable(MainActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        activity.onRefreshed();
        // close the drawer on the start edge
        activity.drawerLayout.closeDrawer(Gravity.START);
        // Posting defers the next step to a later pass of the message queue instead of running it
        // inside this one.
        activity.drawerLayout.post(new CollapseSearchRunnable(this));
    }
}
