/*
 * Pushes newsManager's current selection into MainActivity's currentFragment, and does nothing
 * when there is no current fragment.
 */
package com.welvoro.android.newsflash.activities;

final class MenuUpdateRunnable implements Runnable {
    private MainActivity activity;

    MenuUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.currentFragment != null)
            activity.currentFragment.select(activity.newsManager.getLastTab());

    }
}
