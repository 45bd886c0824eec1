/*
 * Runs a transaction on topicsFragment, then hides the add item and shows the refresh item; unlike
 * ReplaceMainFragmentRunnable, refresh stays visible.
 */
package com.welvoro.android.newsflash.activities;

final class ShowFragmentRunnable implements Runnable {
    private MainActivity activity;

    ShowFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.d_().a()
                .a(4097)
                .a(activity.topicsFragment)
                .b();

        activity.addItem.setVisible(false);
        activity.refreshItem.setVisible(true);
    }
}
