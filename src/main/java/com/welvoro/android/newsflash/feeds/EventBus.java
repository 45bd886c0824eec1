package com.welvoro.android.newsflash.feeds;

import java.util.LinkedList;
import java.util.List;

/**
 * Static listener registry shared process-wide; listeners stay registered until unregister is
 * called, in registration order.
 */
public final class EventBus {

    private static List<NewsListener> listeners = new LinkedList<NewsListener>();

    /**
     * Listeners must not register or unregister during a notify, since the list is iterated
     * directly.
     */
    public static void notifyItemChanged(int paramInt, Object paramObject1, Object paramObject2) {
        for (NewsListener listener : listeners) {
            listener.onItemChanged(paramInt, paramObject1, paramObject2);
        }
    }

    /**
     * Registration is by identity, so the same listener object is never added twice.
     */
    public static void register(NewsListener paramNewsListener) {
        for (NewsListener listener : listeners) {
            if (listener == paramNewsListener) {
                return;
            }
        }
        listeners.add(paramNewsListener);
    }

    /**
     * The string argument is not passed on; every listener just gets onRefreshed.
     */
    public static void notifyRefresh(String paramString) {
        for (NewsListener listener : listeners) {
            listener.onRefreshed();
        }
    }

    /**
     * Only the int code and the second string reach listeners; the first string is dropped.
     */
    public static void notifyMessage(String paramString1, int paramInt, String paramString2) {
        for (NewsListener listener : listeners) {
            listener.onMessage(paramInt, paramString2);
        }
    }

    public static void notifyLoading(String paramString, boolean paramBoolean) {
        for (NewsListener newsListener : listeners) {
            newsListener.onLoadingChanged(paramBoolean);
        }
    }

    /**
     * Removes only the first identical entry, which is the only one given register's identity
     * check.
     */
    public static void unregister(NewsListener paramNewsListener) {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == paramNewsListener) {
                listeners.remove(i);
                break;
            }
        }
    }
}
