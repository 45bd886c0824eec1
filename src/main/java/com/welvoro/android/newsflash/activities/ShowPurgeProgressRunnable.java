/*
 * Puts ManageTopicsActivity's purge progress view into loading state for onRefreshed; skipped
 * while the options menu hasn't created that view.
 */
package com.welvoro.android.newsflash.activities;

final class ShowPurgeProgressRunnable implements Runnable {
    private ManageTopicsActivity activity;

    ShowPurgeProgressRunnable(ManageTopicsActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void run() {
        if (this.activity.progressView != null)
            this.activity.progressView.setLoading(true);
    }
}
