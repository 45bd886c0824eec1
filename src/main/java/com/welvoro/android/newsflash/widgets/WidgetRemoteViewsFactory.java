/*
 * Supplies the rows of one widget's news list. The constructor reads the widget id and topic name
 * and loads the topic row. onCreate registers two receivers, one for this topic@widget's fetch
 * modes and one for cloud-fetch completion of the topic's id. reload then queries up to five news
 * items into cards and notifies the widget, starting a background fetch when the topic is stale or
 * a fetch was requested. getViewAt builds one card per item plus a final load-more row. onDestroy
 * unregisters both receivers, so the register and unregister calls must stay paired.
 */
package com.welvoro.android.newsflash.widgets;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import android.support.v4.c.AdUtils;
import com.squareup.picasso.Picasso;
import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.EntityList;
import com.welvoro.android.data.provider.impl.UriDataProvider;
import com.welvoro.android.data.query.QueryResult;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.Topic;

public final class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory  {
    /**
     * cards holds both the topic row (id, name, date) and its news items. It is shared with both
     * receivers and the fetch task.
     */
    final Topic cards = new Topic();
    private UriDataProvider topicsProvider, newsProvider;
    QueryResult cardResults = null;
    int appWidgetId = 0;
    final Context context;

    /**
     * Read once when the factory is created, so a settings change affects only factories created
     * afterwards.
     */
    private boolean imageLoading = ((App)App.getInstance()).getSettings().getShowNewsImages();

    public WidgetRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        topicsProvider = ThumbnailTarget.createTopicsProvider(context);
        newsProvider = ThumbnailTarget.createNewsProvider(context);

        String topicName = intent.getStringExtra("com.welvoro.android.bundleKey.name");
        cards.setName(topicName);
        // The topic row is loaded here, before onCreate, so cards.getId() is already set when the
        // cloud-fetch filter is built.
        loadCards();

        Log.i("RemoteViewsFactory", "Constructing: WidgetId = "+appWidgetId+" TopicName = "+topicName);
    }

    // Tells the provider whether a fetch for this widget is running or done
    static void sendFetchingBroadcast(WidgetRemoteViewsFactory factory, boolean fetching){
        Intent broadcastIntent = new Intent();
        // Called with true from the fetch thread and with false from CloudFetchReceiver. The
        // provider toggles the refresh button and progress bar for the widget id carried here.
        broadcastIntent.setAction(fetching ?
                NewsflashWidgetProvider.ACTION_FETCHING :
                NewsflashWidgetProvider.ACTION_FETCHING_DONE);
        broadcastIntent.putExtra("com.welvoro.android.bundleKey.category", factory.cards.getName());
        broadcastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, factory.appWidgetId);
        factory.context.sendBroadcast(broadcastIntent);
    }

    private void loadCards()
    {
        cards.clear();
        // Looks up the topic by name. Its id and date come back into cards, and that id names the
        // cloud-fetch broadcast.
        topicsProvider.where("Name = ?", cards.getName())
                .select(
                        "Id",
                        "Name",
                        "Date")
                .execute((DataEntity) cards);
    }

    final void notifyDataChanged(){
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if(manager != null) {
            manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView);
        }
    }

    final void reload(boolean fetch){
        loadCards();
        // A forced fetch runs even when the data is fresh. Either way, the local query below runs
        // at once on what is stored, and CloudFetchReceiver reloads again when the fetch ends.
        if(cards.isStale() || fetch) {
            new Thread(new BackgroundFetchTask(this)).start();
        }

        // Kept in cardResults so FetchModeReceiver can call loadMore on this same query.
        cardResults = newsProvider.where("TopicName = ?", cards.getName())
                .select(
                        "Id",
                        "Name",
                        "Url",
                        "ImageUrl",
                        "TopicName",
                        "Source",
                        "PublishedDate")
                .orderBy(((App)App.getInstance()).getSettings().getSortComparator().getLabel())
                .limit(5);

        cardResults.execute((EntityList) cards);
        notifyDataChanged();
    }

    @Override
    public final int getCount() {
        // One more than the item count, for the load-more row. For example, 5 items give 6 rows:
        // positions 0 to 4 are cards and position 5 is load-more.
        return cards.size() + 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Returning null makes the host show its default loading view.
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        if(position < cards.size()) {
            final NewsItem item = (NewsItem) cards.get(position);
            RemoteViews cardView = new RemoteViews(context.getPackageName(), R.layout.widget_card);

            // the views
            cardView.setTextViewText(R.id.card_title, item.getName());
            cardView.setTextViewText(R.id.card_source, item.getSource() + " - " + DateUtils.getRelativeTimeSpanString(item.getPublishedDate()));

            // Merged into the provider's click template. The id lets ACTION_CLICK re-read the
            // item; no widget id is needed.
            Intent fillInIntent = new Intent(context, NewsflashWidgetProvider.class);
            fillInIntent.setAction(NewsflashWidgetProvider.ACTION_CLICK);
            fillInIntent.putExtra("com.welvoro.android.bundleKey.name", item.getName());
            fillInIntent.putExtra("com.welvoro.android.bundleKey.id", item.getId());
            fillInIntent.putExtra("com.welvoro.android.bundleKey.category", cards.getName());

            cardView.setOnClickFillInIntent(R.id.root, fillInIntent);
            // Skipped when images are turned off or the item has no image URL, which leaves the
            // layout's image slot as it is.
            if(imageLoading && !AdUtils.isEmptyText(item.getImageUrl())){
                Picasso.with(context)
                        .load(item.getImageUrl())
                        .resize(80, 80)
                        .centerCrop()
                        .into(new ThumbnailTarget(this, cardView));
            }

            return cardView;
        }

        else {
            RemoteViews cardView = new RemoteViews(context.getPackageName(), R.layout.widget_card_load_more);

            Intent fillInIntent = new Intent(context, NewsflashWidgetProvider.class);
            fillInIntent.setAction(NewsflashWidgetProvider.ACTION_FETCH_MORE);
            fillInIntent.putExtra("com.welvoro.android.bundleKey.category", cards.getName());
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // Only the title view of the load-more row takes the tap.
            cardView.setOnClickFillInIntent(R.id.card_title, fillInIntent);
            return cardView;
        }
    }

    @Override
    public final int getViewTypeCount() {
        return cards.size() + 2;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final void onCreate() {
        // The filter action matches what the provider rebroadcasts for ACTION_FETCH and
        // ACTION_FETCH_MORE, so taps on other widgets never reach this factory.
        context.registerReceiver(fetchReceiver,
                new IntentFilter("com.welvoro.android.newsflash.widgets.action:"+cards.getName()+"@"+appWidgetId));

        // Cloud fetch broadcasts for this topic
        context.registerReceiver(cloudFetchReceiver,
                new IntentFilter("com.welvoro.android.newsflash.cloudFetchAction:"+cards.getId()));

        // reload runs after both receivers are registered, and from then on cardResults is set for
        // load-more.
        reload(false);
    }

    @Override
    public final void onDataSetChanged() {
        // Called on start and when notifyAppWidgetViewDataChanged is called
    }

    @Override
    public final void onDestroy() {
        context.unregisterReceiver(fetchReceiver);
        context.unregisterReceiver(cloudFetchReceiver);
    }

    private final BroadcastReceiver fetchReceiver = new FetchModeReceiver(this);
    private final BroadcastReceiver cloudFetchReceiver = new CloudFetchReceiver(this);
}
