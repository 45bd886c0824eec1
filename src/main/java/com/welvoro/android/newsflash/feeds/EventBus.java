/*
 * Broadcasts news events to a process-wide list of listeners held in a static field, so every
 * registered listener receives every notification in registration order. Each notify method loops
 * over the list and calls one callback, and the name arguments are not passed on to listeners.
 */
package com.welvoro.android.newsflash.feeds;

import java.util.LinkedList;
import java.util.List;

public final class EventBus {

    private static List<NewsListener> listeners = new LinkedList<NewsListener>();

    public static void notifyItemChanged(int code, Object first, Object second) {
        for (NewsListener listener : listeners) {
            listener.onItemChanged(code, first, second);
        }
    }

    /**
     * Registration is idempotent: the identity check makes a second register of the same object a
     * no-op, so it is notified once per event.
     */
    public static void register(NewsListener newsListener) {
        for (NewsListener listener : listeners) {
            if (listener == newsListener) {
                return;
            }
        }
        listeners.add(newsListener);
    }

    public static void notifyRefresh(String name) {
        for (NewsListener listener : listeners) {
            listener.onRefreshed();
        }
    }

    public static void notifyMessage(String name, int code, String message) {
        for (NewsListener listener : listeners) {
            listener.onMessage(code, message);
        }
    }

    public static void notifyLoading(String name, boolean loading) {
        for (NewsListener newsListener : listeners) {
            newsListener.onLoadingChanged(loading);
        }
    }

    /**
     * Removes only the first entry identical to the argument; an unknown listener leaves the list
     * unchanged.
     */
    public static void unregister(NewsListener newsListener) {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == newsListener) {
                listeners.remove(i);
                break;
            }
        }
    }
}
