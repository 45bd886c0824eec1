/*
 * Carries one page of a topic's news from the database into the grid. The page is read on the
 * worker thread into a private list rather than into newsList, so the list the adapter reads only
 * changes in onPostExecute. The status left in FetchResult is -1 when there is no cursor or the
 * read throws, 2 when the topic is stale, and 0 otherwise; NewsGridView acts on it.
 */
package com.welvoro.android.newsflash.views;

import android.os.AsyncTask;
import android.support.v4.c.AdUtils;
import android.util.Log;

import com.welvoro.android.data.EntityList;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsItemList;

/**
 * Loads the current cursor page into newsList, on the UI thread once the page is read. onPreExecute
 * builds the cursor on the UI thread when it is null.
 */
class FetchAsyncTask extends AsyncTask {
    private NewsGridView gridView;
    /**
     * Filled by doFetch on the worker thread and read in onPostExecute; fetchNews makes a new task
     * for every load, so it starts empty each time.
     */
    private final NewsItemList page = new NewsItemList();

    FetchAsyncTask(NewsGridView gridView) {
        this.gridView = gridView;
    }

    /**
     * Starts at status 0. When the topic is stale, the force-refresh flag that refresh(true) may
     * have set is cleared and status 2 is returned, so handleFetchResult starts a cloud fetch.
     */
    private FetchResult doFetch() {
        FetchResult result = new FetchResult(0, true);
        try {
            if (gridView.newsCursor == null) {
                result.status = -1;
            } else {
                gridView.newsCursor.fetch((EntityList) page);
                if(gridView.newsList.isStale()) {
                    gridView.newsList.setForceRefresh(false);
                    result.status = 2;
                }
            }
        } catch (Exception e) {
            result.setError(e);
            Log.e("NewsGridView", "Failed on FetchAsyncTask", e);
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doFetch();
    }

    @Override
    protected void onPostExecute(Object result2) {
        FetchResult result = (FetchResult) result2;
        // The page's items are merged through addIfAbsent before the adapter is told to redraw.
        for (NewsItem news : page) gridView.newsList.addIfAbsent(news);
        gridView.handleFetchResult(result);
        // The empty-list message only goes out for status 0, so a failed or stale load is not
        // reported as having no news.
        if (gridView.newsList.isEmpty() && result.status == 0) {
            EventBus.notifyMessage(gridView.newsList.getName(), 2,
                    AdUtils.getString(R.string.err_no_news));
        }
    }

    @Override
    protected void onPreExecute() {
        // Only a null cursor is rebuilt, on the UI thread before doInBackground, so doFetch sees
        // the cursor set here; with read news hidden, the query also requires ReadDate <= 0.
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
            // totalCount is what onScroll compares the page number against before asking for
            // another page.
            gridView.totalCount = gridView.newsCursor.getPageCount();
        }
    }
};
