package com.welvoro.android.newsflash.fragments;

/**
 * Common contract implemented by both the list and the tab navigation fragments.
 */
public interface NavigationHost {
    void rebuildTabs();
    void postDelayed(Runnable runnable, int delay);
    void select(String name);
    String getSelectedName();
}
