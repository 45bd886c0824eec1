/*
 * Posted to the UI thread by ScrollToSelectionRunnable once the selected item's index is known. It
 * redraws the grid for any pages read meanwhile and scrolls that index to the top.
 */
package com.welvoro.android.newsflash.views;

import android.util.Log;

class ScrollPositionRunnable implements Runnable {
    private ScrollToSelectionRunnable parent;
    private int position;

    ScrollPositionRunnable(ScrollToSelectionRunnable parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.gridView.adapter.notifyDataSetChanged();
        // -1 means the item was not found, so only the redraw happens.
        if(position < 0) return;

        parent.gridView.setSelection(position);
        parent.gridView.smoothScrollToPositionFromTop(position, 0, 0);
        Log.i("NewsGridView", "Scrolling to position=" + position);
    }
};
