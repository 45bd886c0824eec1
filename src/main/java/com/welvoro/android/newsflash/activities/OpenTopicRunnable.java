/*
 * Opens the topic in the current fragment, then notifies MainActivity listeners with it and true;
 * a topic that is not a String makes the casts throw ClassCastException.
 */
package com.welvoro.android.newsflash.activities;

final class OpenTopicRunnable implements Runnable {
    private MainActivity activity;
    private Object topic;

    OpenTopicRunnable(MainActivity activity, Object topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public final void run() {
        activity.currentFragment.select((String) topic);
        MainActivity.notifyListeners((String) topic, true);
    }
}
