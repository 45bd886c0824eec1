/*
 * Runs a transaction on topicsFragment, then hides the add item and shows the refresh item; unlike
 * ReplaceMainFragmentRunnable, refresh stays visible.
 */
package com.welvoro.android.newsflash.activities;

import android.app.FragmentTransaction;

final class ShowFragmentRunnable implements Runnable {
    private MainActivity activity;

    ShowFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .show(activity.topicsFragment)
                .commit();

        activity.addItem.setVisible(false);
        activity.refreshItem.setVisible(true);
    }
}
