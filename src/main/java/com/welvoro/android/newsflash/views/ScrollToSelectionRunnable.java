/*
 * Finds the list index of selectedNewsId on a background thread. It reads further pages into
 * newsList until the item appears or the pages run out, then posts the scroll to the UI thread.
 */
package com.welvoro.android.newsflash.views;

import android.util.Log;

import com.welvoro.android.data.EntityList;

class ScrollToSelectionRunnable implements Runnable {
    final NewsGridView gridView;

    ScrollToSelectionRunnable(NewsGridView gridView) {
        this.gridView = gridView;
    }
    
    @Override
    public void run() {
        // With no cursor, this builds the same topic query as FetchAsyncTask and reads its first
        // page straight into newsList.
        if (gridView.newsCursor == null) {
            if (NewsGridView.settings.getShowReadNews()) {
                gridView.newsCursor = NewsGridView.database.table("News")
                            .select("TopicName = ?", gridView.newsList.getName())
                            .orderBy(NewsGridView.settings.getSortComparator().getLabel()).paging(10);
            } else {
                gridView.newsCursor = NewsGridView.database.table("News")
                            .select("TopicName = ? AND ReadDate <= 0", gridView.newsList.getName())
                            .orderBy(NewsGridView.settings.getSortComparator().getLabel()).paging(10);
            }
            gridView.totalCount = gridView.newsCursor.getPageCount();
            gridView.newsCursor.fetch((EntityList) gridView.newsList);
        }

        int index;
        // Each pass reads one more page while getPageNumber() is below totalCount; if the item
        // never appears, index stays -1 and ScrollPositionRunnable skips the scroll.
        while ((index = gridView.newsList.indexOfId(gridView.selectedNewsId)) == -1) {
            if (gridView.newsCursor.getPageNumber() < gridView.totalCount) {
                gridView.newsCursor.next().fetch((EntityList) gridView.newsList);
            } else {
                break;
            }
        }
        final int position = index;
        // Selection and scrolling must happen on the UI thread, so they are posted to the view.
        gridView.post(new ScrollPositionRunnable(this, position));
        Log.i("NewsGridView", "Initial Selected newsId=" + gridView.selectedNewsId + " selectedPosition=" + position);
    }
};
