/*
 * Puts topicsFragment into fragmentMainPlaceholder through a transaction, then hides the add and
 * refresh items.
 */
package com.welvoro.android.newsflash.activities;

import com.welvoro.android.newsflash.R;

final class ReplaceMainFragmentRunnable implements Runnable {
    private MainActivity activity;

    ReplaceMainFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.d_().a()
                .a()
                .a(4097)
                .a(R.id.fragmentMainPlaceholder, activity.topicsFragment)
                .b();

        // addItem and refreshItem must already exist, so this may only run after the options menu
        // has been created.
        activity.addItem.setVisible(false);
        activity.refreshItem.setVisible(false);
    }
}
