package com.welvoro.android.newsflash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.welvoro.android.newsflash.activities.MainActivity;
import com.welvoro.android.newsflash.activities.ManageRegionsActivity;
import com.welvoro.android.newsflash.activities.ManageTopicsActivity;
import com.welvoro.android.newsflash.activities.SettingsActivity;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.Topic;

/**
 * Starts the app's screens, shares and the cloud fetch. The screens opened for a result use the
 * request codes that MainActivity.onActivityResult answers: 0 topics, 1 regions, 2 settings.
 */
public final class IntentLauncher {
    private IntentLauncher() {}

    /** Opens the main screen at the topic. */
    public static void openMainCategory(Context context, String topicName) {
        context.startActivity(new Intent(context, MainActivity.class)
                .putExtra("com.welvoro.android.bundleKey.category", topicName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void openManageTopics(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ManageTopicsActivity.class), 0);
    }

    public static void openManageRegions(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ManageRegionsActivity.class), 1);
    }

    public static void openSettings(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 2);
    }

    private static Intent shareIntent(String name, String url) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, name)
                .putExtra(Intent.EXTRA_TEXT, url);
    }

    /** Gives the share item what it shares. */
    public static void setShareAction(MenuItem item, String name, String url) {
        if (item != null) item.setIntent(Intent.createChooser(shareIntent(name, url), null));
    }

    public static void shareNewsItem(Context context, NewsItem item) {
        context.startActivity(Intent.createChooser(shareIntent(item.getName(), item.getUrl()), null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Fetches the topic's feeds in the background; CloudFetchService broadcasts when done. */
    public static void startCloudFetch(Context context, Topic topic) {
        context.startService(new Intent(context, CloudFetchService.class)
                .putExtra("com.welvoro.android.bundleKey.id", topic.getId()));
    }
}
