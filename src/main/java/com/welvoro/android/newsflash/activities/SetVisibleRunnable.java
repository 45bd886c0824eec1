/*
 * Sets the refresh item's visibility to the given flag and always stops the loading state; does
 * nothing while progressView is null.
 */
package com.welvoro.android.newsflash.activities;

final class SetVisibleRunnable implements Runnable {
    private MainActivity activity;
    private boolean visible;

    SetVisibleRunnable(MainActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        if(activity.progressView != null) {
            activity.refreshItem.setVisible(visible);
            activity.progressView.setLoading(false);
        }
    }
}
