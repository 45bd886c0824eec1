package com.welvoro.android.newsflash;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.c.AdUtils;
import android.util.Log;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.FeedEntry;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;

/**
 * Fetches every link of a topic into the News table, stamps the topic's Date and broadcasts
 * "com.welvoro.android.newsflash.cloudFetchAction:" + its id with the result: 1 (read the rows
 * again) when a link was fetched, -1 when none was. Each failing link is reported as a message.
 */
public class CloudFetchService extends IntentService {
    public CloudFetchService() {
        super("CloudFetchingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        long topicId = intent.getLongExtra("com.welvoro.android.bundleKey.id", -1);
        DataStore dataStore = ((App) App.getInstance()).getDataStore();
        Topic topic = new Topic();
        dataStore.table("Topics").findById(topicId).query((DataEntity) topic);
        long now = System.currentTimeMillis();
        int result = -1;
        for (FeedEntry entry : NewsRegistry.getInstance().getLinksFor(topic)) {
            try {
                AdUtils.fetchCloudData(topic, entry, now, true);
                result = 1;
            } catch (Exception e) {
                Log.e("CloudFetchingService", entry.title, e);
                EventBus.notifyMessage(topic.getName(), 0, AdUtils.getFormattedString(R.string.err_fetch, topic.toString()));
            }
        }
        dataStore.table("Topics").update("Date", now, "Id = ?", topicId);
        sendBroadcast(new Intent("com.welvoro.android.newsflash.cloudFetchAction:" + topicId)
                .putExtra("com.welvoro.android.bundleKey.id", topicId)
                .putExtra("com.welvoro.android.bundleKey.result", result));
    }
}
