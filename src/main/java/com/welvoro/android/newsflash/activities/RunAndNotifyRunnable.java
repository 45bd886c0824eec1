/*
 * Last step of the drawer-close chain: runs the action given to CloseDrawerRunnable, if there is
 * one, then calls onLoadingChanged(true) on the activity.
 */
package com.welvoro.android.newsflash.activities;

final class RunAndNotifyRunnable implements Runnable {
    private CollapseSearchRunnable outer;

    RunAndNotifyRunnable(CollapseSearchRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if(outer.outer.action != null)
            outer.outer.action.run();

        outer.outer.activity.onLoadingChanged(true);
    }
}
