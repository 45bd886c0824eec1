/*
 * Builds the widget's RemoteViews and routes its broadcasts. pushWidgetViews binds the list to
 * NewsflashWidgetService, sets one click template for all cards, and points the refresh button and
 * the title back at this class. onReceive opens a news item on a card tap. It relays refresh and
 * load-more taps as a broadcast named by topic and widget id, so only that widget's factory acts.
 * It swaps the refresh button and progress bar on fetching broadcasts and opens the app at the
 * topic on a title tap. onUpdate redraws each widget whose topic was stored by the configure
 * activity.
 */
package com.welvoro.android.newsflash.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import android.support.v4.c.AdUtils;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.IntentLauncher;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;

public class NewsflashWidgetProvider extends AppWidgetProvider {
    /**
     * Initialize appWidgetView
     */
    static void pushWidgetViews(Context context, AppWidgetManager manager, int appWidgetId, String topicName){
        Log.i("NewsflashWidgetProvider", "updateAppWidget appWidgetId="+appWidgetId+" topicName="+topicName);

        Intent intent = new Intent(context, NewsflashWidgetService.class);
        // The action makes the service intent differ per topic and widget, because intents that
        // differ only in extras compare equal. For example, "World@12" and "World@13" give widgets
        // 12 and 13 separate factories.
        intent.setAction(topicName+"@"+appWidgetId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("com.welvoro.android.bundleKey.name", topicName);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_news_grid);
        views.setTextViewText(R.id.textView1, topicName);
        views.setRemoteAdapter(R.id.listView, intent);

        Intent templateIntent = new Intent(context, NewsflashWidgetProvider.class);
        // The template has no action or extras. Each row's fill-in intent from the factory
        // supplies ACTION_CLICK or ACTION_FETCH_MORE and their extras, which are merged in on tap.
        // The request code appWidgetId keeps each widget's template separate.
        PendingIntent clickPendingIntentTemplate = PendingIntent.getBroadcast(context, appWidgetId, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setPendingIntentTemplate(R.id.listView, clickPendingIntentTemplate);

        intent = new Intent(context, NewsflashWidgetProvider.class);
        intent.setAction(NewsflashWidgetProvider.ACTION_FETCH);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("com.welvoro.android.bundleKey.category", topicName);
        // This has the same component and request code as the launch intent below but a different
        // action, so the two stay distinct PendingIntents. FLAG_UPDATE_CURRENT replaces the extras
        // of an existing match with the current topic name.
        PendingIntent fetchPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.imageButton1, fetchPendingIntent);

        intent = new Intent(context, NewsflashWidgetProvider.class);
        intent.setAction(NewsflashWidgetProvider.ACTION_LAUNCH_APP);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("com.welvoro.android.bundleKey.category", topicName);
        PendingIntent launchAppPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.textView1, launchAppPendingIntent);

        // A full update, replacing whatever views the widget had before.
        manager.updateAppWidget(appWidgetId, views);
    }

    // actions
    static final String ACTION_FETCH = "com.welvoro.android.newsflash.widgets.actionFetch";
    static final String ACTION_FETCH_MORE = "com.welvoro.android.newsflash.widgets.actionFetchMore";
    static final String ACTION_CLICK = "com.welvoro.android.newsflash.widgets.actionClick";
    /**
     * FETCHING and FETCHING_DONE come from the factory's sendFetchingBroadcast, around a cloud
     * fetch.
     */
    static final String ACTION_FETCHING = "com.welvoro.android.newsflash.widgets.actionFetching";
    static final String ACTION_FETCHING_DONE = "com.welvoro.android.newsflash.widgets.actionFetchingDone";
    static final String ACTION_LAUNCH_APP = "com.welvoro.android.newsflash.widgets.actionLaunchApp";

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent != null){
            // Defaults to 0 when absent. Card-click fill-ins carry no widget id, which the
            // ACTION_CLICK branch never reads.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            String topicName = intent.getStringExtra("com.welvoro.android.bundleKey.category");
            String action = intent.getAction();

            Log.i("NewsflashWidgetProvider", "OnReceive() action="+action+" appWidgetId="+appWidgetId+" topicName="+topicName);

            if(action != null){
                if(action.equals(ACTION_CLICK)){
                    long id = intent.getLongExtra("com.welvoro.android.bundleKey.id", -1);
                    NewsItem item = new NewsItem();
                    // The tapped item is loaded synchronously on the receiver's thread by its id.
                    // If the id extra is missing, the lookup uses -1.
                    ThumbnailTarget.createNewsProvider(context)
                            .whereId(id)
                            .select(
                                    "Id",
                                    "Name",
                                    "Url",
                                    "ImageUrl",
                                    "TopicName")
                            .execute(item);

                    AppSettings.openNewsItem(context, item);
                }
                else if(action.equals(ACTION_FETCH)){
                    Intent broadcastIntent = new Intent();
                    // The rebroadcast action must match the filter each factory registers in
                    // onCreate exactly. For example, topic "World" on widget 12 reaches only the
                    // factory registered for "World@12".
                    broadcastIntent.setAction("com.welvoro.android.newsflash.widgets.action:"+topicName+"@"+appWidgetId);
                    broadcastIntent.putExtra("com.welvoro.android.bundleKey.mode", ACTION_FETCH);
                    context.sendBroadcast(broadcastIntent);
                }
                else if(action.equals(ACTION_FETCH_MORE)) {
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction("com.welvoro.android.newsflash.widgets.action:"+topicName+"@"+appWidgetId);
                    broadcastIntent.putExtra("com.welvoro.android.bundleKey.mode", ACTION_FETCH_MORE);
                    context.sendBroadcast(broadcastIntent);
                }
                else if(action.equals(ACTION_FETCHING)) {
                    AppWidgetManager manager = AppWidgetManager.getInstance(context);
                    if(manager != null){
                        // A partial update sends only these two visibility changes, so the list,
                        // title and click intents set by pushWidgetViews stay in place.
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_news_grid);
                        remoteViews.setViewVisibility(R.id.imageButton1, View.GONE);
                        remoteViews.setViewVisibility(R.id.progressBarContainer, View.VISIBLE);
                        manager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
                    }
                }
                else if(action.equals(ACTION_FETCHING_DONE)) {
                    AppWidgetManager manager = AppWidgetManager.getInstance(context);
                    if(manager != null){
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_news_grid);
                        remoteViews.setViewVisibility(R.id.imageButton1, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.progressBarContainer, View.GONE);
                        manager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
                    }
                }
                else if(action.equals(ACTION_LAUNCH_APP)){
                    IntentLauncher.openMainCategory(context, topicName);
                }
            }
        }

        // The superclass call still runs for every intent, so AppWidgetProvider can dispatch the
        // standard widget actions, such as the update that leads to onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.i("NewsflashWidgetProvider", "onUpdate");

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int appWidgetId : appWidgetIds) {
            // Widgets with no stored topic are skipped, for example one whose configuration was
            // cancelled.
            String topicName = AdUtils.getStringPreference("com.welvoro.android.newsflash.widget:" + appWidgetId, (String) null);
            if(topicName != null) {
                pushWidgetViews(context, appWidgetManager, appWidgetId, topicName);
            }
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
