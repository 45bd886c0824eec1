package com.welvoro.android.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.views.RobotoTabHost;

/**
 * Tabs over the adapter's pages, one page shown at a time under them; a tap on a tab or a
 * horizontal swipe over the page changes the page. onPageSelected reports the new page at once,
 * onTabScrollFinished once its fragment is in place; tapping the current tab reports it as
 * selected again.
 */
public abstract class TabPagerFragment extends Fragment
        implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener, RobotoTabHost.OnTabReselectedListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TabPagerAdapter adapter;
    private LinearLayout root;
    private RobotoTabHost tabHost;
    private boolean pagePending;

    private final Runnable showPage = new Runnable() {
        @Override
        public void run() {
            pagePending = false;
            showCurrentPage();
        }
    };

    /** Told when its fragment is in place on the page at that position. */
    public abstract void onTabScrollFinished(int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tabHost = new RobotoTabHost(context);
        tabHost.setOnTabReselectedListener(this);
        root.addView(tabHost, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        PageFrame page = new PageFrame(context);
        page.setId(R.id.tab_pager_page);
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rebuildTabs();
        return root;
    }

    public void setAdapter(TabPagerAdapter adapter) {
        this.adapter = adapter;
        buildTabs();
    }

    /** Builds the tabs again from the adapter, keeping the current position if it still exists. */
    public void rebuildTabs() {
        buildTabs();
    }

    /** Makes the tab at that position current; a position with no tab is ignored. */
    public final void selectTab(int position) {
        if (tabHost != null) tabHost.setCurrentTab(position);
    }

    /** Posts the runnable on this fragment's view, once there is one. */
    public void postDelayed(Runnable runnable, int delay) {
        if (root != null && runnable != null) root.postDelayed(runnable, delay);
    }

    @Override
    public void onTabChanged(String tabId) {
        onPageSelected(tabHost.getCurrentTab());
        schedulePage();
    }

    @Override
    public void onTabReselected(int index) {
        onPageSelected(index);
    }

    private void buildTabs() {
        if (tabHost == null || adapter == null) return;
        int current = tabHost.getCurrentTab();
        tabHost.setOnTabChangedListener(null);
        tabHost.clearAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) tabHost.addTab(adapter.getTitle(i));
        tabHost.setCurrentTab(current > 0 && current < adapter.getCount() ? current : 0);
        tabHost.setOnTabChangedListener(this);
        schedulePage();
    }

    // The page's fragment goes in after the current work, so that several changes in a row put in
    // only the last page, and the container is in the activity's views by then.
    private void schedulePage() {
        if (pagePending) return;
        pagePending = true;
        handler.post(showPage);
    }

    private void showCurrentPage() {
        if (tabHost == null || adapter == null || !isAdded() || getView() == null) return;
        final int position = tabHost.getCurrentTab();
        if (position < 0 || position >= adapter.getCount()) return;
        adapter.showPage(R.id.tab_pager_page, position);
        // posted after the commit, so it runs once the fragment is in place
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && tabHost.getCurrentTab() == position) onTabScrollFinished(position);
            }
        });
    }

    // Moves to the previous or next tab.
    private void turnPage(int step) {
        selectTab(tabHost.getCurrentTab() + step);
    }

    /** The page's container: a horizontal swipe over it turns to the next or previous tab. */
    private final class PageFrame extends FrameLayout {
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean swiping;

        PageFrame(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            track(event);
            return swiping;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            track(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP && swiping) {
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 5f) turnPage(dx < 0 ? 1 : -1);
            }
            return true;
        }

        private void track(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    swiping = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(event.getX() - downX);
                    if (dx > touchSlop && dx > 2 * Math.abs(event.getY() - downY)) swiping = true;
                    break;
            }
        }
    }
}
