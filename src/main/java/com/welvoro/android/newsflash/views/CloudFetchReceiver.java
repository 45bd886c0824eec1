/*
 * Reloads the current topic when a cloud-fetch broadcast arrives for it. The cursor is dropped and
 * the list emptied, so the next FetchAsyncTask rebuilds the query. The topic's record is then read
 * again from the Topics table, and the broadcast's result code is passed to handleFetchResult as a
 * FetchResult.
 */
package com.welvoro.android.newsflash.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.newsflash.feeds.EventBus;

class CloudFetchReceiver extends BroadcastReceiver {
    private NewsGridView gridView;

    CloudFetchReceiver(NewsGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int result = intent.getIntExtra("com.welvoro.android.bundleKey.result", -1);
        long topicId = intent.getLongExtra("com.welvoro.android.bundleKey.id", -1);

        // Broadcasts for any other topic are ignored; a missing id extra reads as -1.
        if(gridView.newsList.getId() == topicId) {
            gridView.newsCursor = null;
            gridView.newsList.clear();
            NewsGridView.database.table("Topics").findById(topicId).query((DataEntity) gridView.newsList);
            gridView.handleFetchResult(new FetchResult(result, true));
            EventBus.notifyLoading(gridView.newsList.getName(), true);
        }
    }
}
