/*
 * Puts topicsFragment into fragmentMainPlaceholder through a transaction, then hides the add and
 * refresh items.
 */
package com.welvoro.android.newsflash.activities;

import android.app.FragmentTransaction;

import com.welvoro.android.newsflash.R;

final class ReplaceMainFragmentRunnable implements Runnable {
    private MainActivity activity;

    ReplaceMainFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getFragmentManager().beginTransaction()
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragmentMainPlaceholder, activity.topicsFragment)
                .commit();

        // addItem and refreshItem must already exist, so this may only run after the options menu
        // has been created.
        activity.addItem.setVisible(false);
        activity.refreshItem.setVisible(false);
    }
}
