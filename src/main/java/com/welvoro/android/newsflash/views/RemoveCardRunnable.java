/*
 * Runs after a read card's slide-out animation. It removes the item at the card's position from
 * newsList, redraws, scrolls to that spot and opens the item together with the list it came from.
 */
package com.welvoro.android.newsflash.views;

import com.welvoro.android.newsflash.AppSettings;

class RemoveCardRunnable implements Runnable {
    private NewsGridView gridView;
    private CardView card;
    private int position;

    RemoveCardRunnable(NewsGridView gridView, int position, CardView card) {
        this.gridView = gridView;
        this.position = position; this.card = card;
    }

    @Override
    public void run() {
        // position was captured at click time, so the list must not change while the animation
        // plays.
        gridView.getNewsList().remove(position);
        gridView.adapter.notifyDataSetChanged();
        gridView.smoothScrollToPosition(position);
        AppSettings.openNewsItem(gridView.getContext(), card.news, gridView.newsList);
    }
};
