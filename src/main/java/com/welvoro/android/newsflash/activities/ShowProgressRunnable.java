/*
 * Shows the refresh item and puts the progress view into loading state; does nothing while
 * progressView is null.
 */
package com.welvoro.android.newsflash.activities;

final class ShowProgressRunnable implements Runnable {
    private MainActivity activity;

    ShowProgressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(activity.progressView != null) {
            activity.refreshItem.setVisible(true);
            activity.progressView.setLoading(true);
        }
    }
}
