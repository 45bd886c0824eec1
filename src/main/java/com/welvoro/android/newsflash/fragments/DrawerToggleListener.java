/*
 * Drawer toggle for DrawerWebNewsFragment that swaps the action bar text while the drawer is open.
 * On open it saves the current title and subtitle into the fragment and shows the grid's news list
 * text instead; on close it restores the saved pair.
 */
package com.welvoro.android.newsflash.fragments;

import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.welvoro.android.newsflash.R;

final class DrawerToggleListener extends ActionBarDrawerToggle {

    private DrawerWebNewsFragment fragment;

    public DrawerToggleListener(DrawerWebNewsFragment fragment) {
        // The fragment's container must already be an inflated DrawerLayout, so this is built only
        // after the fragment's onCreate has inflated it.
        super(fragment.getActivity(), (DrawerLayout) fragment.container, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
        this.fragment = fragment;
    }

    // drawer opened
    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        fragment.setTitle(fragment.actionBar.getTitle() != null ? fragment.actionBar.getTitle().toString() : null);
        fragment.setSubtitle(fragment.actionBar.getSubtitle() != null ? fragment.actionBar.getSubtitle().toString() : null);

        fragment.actionBar.setTitle(fragment.gridView.getNewsList().toString());
        fragment.actionBar.setSubtitle(null);
    }

    // drawer closed
    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        fragment.actionBar.setTitle(fragment.actionBarTitle);
        fragment.actionBar.setSubtitle(fragment.actionBarSubtitle);
    }
}
