/*
 * Fills the grid with feeds found online for a query, for NewsGridView.searchFeeds. FeedSearch
 * clears and fills the list in the background. onPostExecute then reports the result, ends the
 * loading state and posts a no-result message when nothing came back.
 */
package com.welvoro.android.newsflash.views;

import android.os.AsyncTask;
import android.support.v4.c.AdUtils;
import android.util.Log;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.FeedSearch;

/**
 * Run with the search query as the only parameter.
 */
class SearchFeedsAsyncTask extends AsyncTask {
    private NewsGridView gridView;

    SearchFeedsAsyncTask(NewsGridView gridView) {
        this.gridView = gridView;
    }

    private FetchResult loadFeeds(String... params) {
        FetchResult result = new FetchResult(0, true);
        String query = params[0];
        try {
            // Cleared here as well as in searchFeeds, so the fetched entries replace whatever the
            // list held by then.
            gridView.newsList.clear();
            FeedSearch.fetchEntries(gridView.newsList, query);
        } catch (Exception e) {
            result.setError(e);
            Log.e("NewsGridView", "Failed on SearchFeedsAsyncTask", e);
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadFeeds((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result2) {
        FetchResult result = (FetchResult) result2;
        gridView.handleFetchResult(result);
        EventBus.notifyLoading(gridView.newsList.getName(), false);

        // Only a successful, empty search shows this message; a failure posts its own error
        // through handleFetchResult.
        if (gridView.newsList.isEmpty() && result.status == 0) {
            EventBus.notifyMessage(gridView.newsList.getName(), 2,
                    AdUtils.getString(R.string.err_no_result));
        }
    }
};
