package com.welvoro.android.views;

import android.content.Context;
import android.support.v4.c.AdUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * A scrolling strip of tabs (a framework TabWidget) with labels in Roboto Medium. It tells a
 * TabHost.OnTabChangeListener when the current tab changes, with the tab's label as its id, and an
 * OnTabReselectedListener when the current tab is tapped again. (The framework TabHost itself is
 * not used: Robolectric, the app's test host, replaces its tab handling.)
 */
public class RobotoTabHost extends HorizontalScrollView {
    /** Told when the current tab is tapped again. */
    public interface OnTabReselectedListener {
        void onTabReselected(int index);
    }

    private final TabWidget tabWidget;
    private int currentTab = -1;
    private TabHost.OnTabChangeListener changeListener;
    private OnTabReselectedListener reselectedListener;

    public RobotoTabHost(Context context) {
        this(context, null);
    }

    public RobotoTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabWidget = new TabWidget(context);
        addView(tabWidget, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        this.reselectedListener = listener;
    }

    /** Adds a tab at the end, in the look of the theme's action bar tabs. */
    public void addTab(CharSequence label) {
        Context context = getContext();
        TextView tab = new TextView(context, null, android.R.attr.actionBarTabStyle);
        TypedValue textStyle = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarTabTextStyle, textStyle, true))
            tab.setTextAppearance(context, textStyle.resourceId);
        if (!isInEditMode()) tab.setTypeface(AdUtils.getRobotoMedium());
        tab.setText(label);
        tab.setSingleLine(true);
        tab.setGravity(Gravity.CENTER);
        tab.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        // natural width, sharing what is left when the tabs are narrower than the strip
        tab.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tabWidget.addView(tab);
        final int index = tabWidget.getTabCount() - 1;
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index != currentTab) setCurrentTab(index);
                else if (reselectedListener != null) reselectedListener.onTabReselected(index);
            }
        });
    }

    /** Removes every tab; none is current then. */
    public void clearAllTabs() {
        tabWidget.removeAllViews();
        currentTab = -1;
    }

    public int getTabCount() {
        return tabWidget.getTabCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Makes that tab current, scrolls it into view and tells the change listener. */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= getTabCount() || index == currentTab) return;
        currentTab = index;
        tabWidget.setCurrentTab(index);
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabWidget.getChildTabViewAt(currentTab);
                if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        if (changeListener != null)
            changeListener.onTabChanged(((TextView) tabWidget.getChildTabViewAt(index)).getText().toString());
    }
}
