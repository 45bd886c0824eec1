/*
 * Calls IntentLauncher.openManageTopics for the held MainActivity; nothing is reloaded here.
 */
package com.welvoro.android.newsflash.activities;

import com.welvoro.android.newsflash.IntentLauncher;

final class ReloadRunnable implements Runnable {
    final private MainActivity activity;

    ReloadRunnable(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        IntentLauncher.openManageTopics(activity);
    }
}
