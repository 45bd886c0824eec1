/*
 * Pager adapter that builds one TopicFragment per topic in TabNavigationFragment's items and puts
 * the topic id in its arguments; count and tab titles come from the same list.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

final class TabPagerAdapter extends com.welvoro.android.ui.TabPagerAdapter {

    private TabNavigationFragment fragment;

    public TabPagerAdapter(TabNavigationFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("com.welvoro.android.bundleKey.id", fragment.items.getAt(position).getId());
        // Uses the fragment's activity field, so onAttach must have run first.
        return Fragment.instantiate(fragment.activity, TopicFragment.class.getName(), bundle);
    }

    @Override
    public final int getCount() {
        return fragment.items.size();
    }

    @Override
    public final String getTitle(int position) {
        return fragment.items.getAt(position).toString();
    }
}
