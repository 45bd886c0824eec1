/*
 * Article reader whose news grid sits in a slide-out drawer. onCreate attaches the toggle listener
 * after the base class has inflated the drawer layout. Each article load closes the drawer first
 * and starts 150 ms later, and Back closes an open drawer before stepping back through the page
 * history.
 */
package com.welvoro.android.newsflash.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.welvoro.android.newsflash.R;

public class DrawerWebNewsFragment extends BaseWebNewsFragment {

    private DrawerToggleListener drawerToggle;
    private DrawerLayout drawerLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate, which creates container.
        drawerToggle = new DrawerToggleListener(this);
        drawerLayout = (DrawerLayout) container;
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    final void loadUrl(final String address) {
        // close drawer!
        ((DrawerLayout) container).closeDrawer(Gravity.START);
        // Waiting 150 ms means the page load starts only after the drawer has begun closing.
        container.postDelayed(new Runnable() {
            @Override
            public final void run() {
                DrawerWebNewsFragment.super.loadUrl(address);
            }
        }, 150);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When a known article is shown it is highlighted in the grid; otherwise the drawer is
        // kept shut.
        if(articleId != -1 && !android.support.v4.c.AdUtils.isEmptyText(articleTitle)){
            gridView.setSelectedNewsId(articleId, true);
        }
        else{
            // you must select an article first, before you can see the details
            DrawerLayout layout = ((DrawerLayout) container);
            // lock mode 1: locked closed
            layout.setDrawerLockMode(1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(drawerToggle != null){
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // An open drawer consumes the Back press, so that press does not also navigate back in the
        // page.
        boolean result = true;
        if(drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
            result = super.onBackPressed();

        return result;
    }

    @Override
    final int getLayoutId() {
        return R.layout.fragment_webnews_drawer;
    }
}
