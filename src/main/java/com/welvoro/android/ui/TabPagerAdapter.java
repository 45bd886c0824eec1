package com.welvoro.android.ui;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * The pages of a TabPagerFragment: how many, each one's tab title and its fragment.
 */
public abstract class TabPagerAdapter {
    private final FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of the page at that position. */
    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** The tab title of the page at that position. */
    public abstract String getTitle(int position);

    /** Puts the page's fragment into the container, in place of the page shown before. */
    void showPage(int containerId, int position) {
        fragmentManager.beginTransaction().replace(containerId, getItem(position)).commit();
    }
}
