/*
 * Callback contract for EventBus: item changes with a code and two values, messages, loading state
 * and refresh completion.
 */
package com.welvoro.android.newsflash.feeds;

public abstract interface NewsListener {
    public abstract void onItemChanged(int code, Object first, Object second);

    public abstract void onMessage(int code, String message);

    public abstract void onLoadingChanged(boolean loading);

    public abstract void onRefreshed();
}
