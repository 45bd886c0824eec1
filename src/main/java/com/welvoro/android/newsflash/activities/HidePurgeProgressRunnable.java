/*
 * Stops the loading state of ManageTopicsActivity's purge progress view for onLoadingChanged;
 * skipped before the options menu creates that view.
 */
package com.welvoro.android.newsflash.activities;

final class HidePurgeProgressRunnable implements Runnable {
    private ManageTopicsActivity activity;

    HidePurgeProgressRunnable(ManageTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(activity.progressView != null)
            activity.progressView.setLoading(false);
    }
}
