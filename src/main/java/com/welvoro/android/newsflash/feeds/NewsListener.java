package com.welvoro.android.newsflash.feeds;

/**
 * Callback contract that EventBus uses to fan out item, message, loading and refresh events.
 */
public abstract interface NewsListener {
    public abstract void onItemChanged(int paramInt, Object paramObject1, Object paramObject2);

    public abstract void onMessage(int paramInt, String paramString);

    public abstract void onLoadingChanged(boolean paramBoolean);

    public abstract void onRefreshed();
}
