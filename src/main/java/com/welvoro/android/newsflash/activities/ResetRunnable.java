/*
 * Calls IntentLauncher.openManageRegions for the held MainActivity; nothing is reset here.
 */
package com.welvoro.android.newsflash.activities;

import com.welvoro.android.newsflash.IntentLauncher;

final class ResetRunnable implements Runnable {
    private MainActivity activity;

    ResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IntentLauncher.openManageRegions(activity);
    }
}
