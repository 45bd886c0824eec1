/*
 * Fetches news for an online search, for NewsGridView.searchOnline. In the background, each feed
 * entry's results are added to newsList with one shared timestamp. onPostExecute then reports the
 * result, ends loading and posts a no-news message if the list is still empty.
 */
package com.welvoro.android.newsflash.views;

import android.os.AsyncTask;
import android.support.v4.c.AdUtils;
import android.util.Log;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.FeedEntry;

/**
 * Run with the feed entries to search.
 */
class SearchNewsOnlineAsyncTask extends AsyncTask {
    private NewsGridView gridView;

    SearchNewsOnlineAsyncTask(NewsGridView gridView) {
        this.gridView = gridView;
    }

    private FetchResult fetchOnline(FeedEntry... searchEntries) {
        FetchResult result = new FetchResult(0, true);
        // Taken once, so every entry in this search is fetched with the same time value.
        long currentTime = System.currentTimeMillis();
        try {
            // An exception ends the loop, so entries after the failing one are skipped, but items
            // already added stay in newsList.
            for (FeedEntry searchEntry : searchEntries) {
                AdUtils.fetchCloudData(gridView.newsList, searchEntry, currentTime, false);
            }
           
        } catch (Exception e) {
            result.setError(e);
            Log.e("NewsGridView", "Failed on OnlineSearchAsyncTask", e);
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchOnline((FeedEntry[]) params);
    }

    @Override
    protected void onPostExecute(Object result2) {
        FetchResult result = (FetchResult) result2;
        gridView.handleFetchResult(result);
    	EventBus.notifyLoading(gridView.newsList.getName(), false);

        if (gridView.newsList.isEmpty() && result.status == 0) {
            EventBus.notifyMessage(gridView.newsList.getName(), 2, AdUtils.getString(R.string.err_no_news));
        }
    }
};
