/*
 * Searches the stored news by name for NewsGridView.search. onPreExecute builds a paged LIKE query
 * when the cursor is null, and doInBackground reads the current page into a private list.
 * onPostExecute then merges that list into newsList and reports through handleFetchResult.
 */
package com.welvoro.android.newsflash.views;

import android.os.AsyncTask;
import android.util.Log;

import com.welvoro.android.data.EntityList;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsItemList;

class SearchAsyncTask extends AsyncTask {
    private String query;
    private NewsGridView gridView;
    private final NewsItemList page = new NewsItemList();

    public SearchAsyncTask(NewsGridView gridView, String query) {
        this.gridView = gridView;
        this.query = query;
    }

    private FetchResult doSearch() {
        FetchResult result = new FetchResult(0, true);
        try {
            // Status is -1 when there is no cursor or the read throws, and 0 otherwise; there is
            // no stale check, so a search never leads to a cloud fetch.
            if (gridView.newsCursor == null) {
                result.status = -1;
            } else {
                gridView.newsCursor.fetch((EntityList) page);
            }
            // Also logged when no cursor existed, in which case the count is 0.
            Log.i("NewsGridView", "Search " + query + " ResultCount = " + page.size());
        } catch (Exception e) {
            result.setError(e);
            Log.e("NewsGridView", "Failed on SearchAsyncTask", e);
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doSearch();
    }

    @Override
    protected void onPostExecute(Object result2) {
        FetchResult result = (FetchResult) result2;
        for (NewsItem news : page) gridView.newsList.addIfAbsent(news);
        gridView.handleFetchResult(result);
        if (gridView.newsList.isEmpty() && result.status == 0) {
        }
    }

    @Override
    protected void onPreExecute() {
        if (gridView.newsCursor == null) {
            // Wrapping the query in % lets LIKE match it anywhere in the name; for example, "rain"
            // matches "Heavy rainfall".
            String keyword = "%" + query + "%";

            // Unlike the topic query, this spans all topics and includes read items.
            gridView.newsCursor = NewsGridView.database.table("News").select("Name LIKE ?", keyword)
                    .orderBy(((App) App.getInstance()).getSettings().getSortComparator().getLabel())
                    .paging(10);

            gridView.totalCount = gridView.newsCursor.getPageCount();
        }
    }
}
