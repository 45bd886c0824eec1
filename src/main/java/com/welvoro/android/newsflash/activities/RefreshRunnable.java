/*
 * Calls IntentLauncher.openSettings for the held MainActivity; no refreshing happens here.
 */
package com.welvoro.android.newsflash.activities;

import com.welvoro.android.newsflash.IntentLauncher;

final class RefreshRunnable implements Runnable {
    private MainActivity activity;

    RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IntentLauncher.openSettings(activity);
    }
}
