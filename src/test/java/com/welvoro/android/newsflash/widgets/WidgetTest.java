/*
 * Robolectric tests of the news widget as a home screen sees it: picking a topic, the list's rows
 * and load-more row, the refresh spinner and fetch, row and title clicks, and update broadcasts.
 * WidgetHost acts as the home screen, and the PartialUpdates shadow applies partial updates to the
 * shown views so that visibility checks see them. Before each test, the local NewsServer is
 * started and the topic registry reloaded; after it, every launched activity is finished.
 */
package com.welvoro.android.newsflash.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.c.AdUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViewsService;

import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppHost;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.CloudFetchService;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.activities.MainActivity;
import com.welvoro.android.newsflash.activities.ReadNewsActivity;
import com.welvoro.android.newsflash.feeds.ItemComparator;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;

import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.PartialUpdates.class)
public class WidgetTest {
    /**
     * These are the app's own store and settings, so news inserted and the sort set here are what
     * the widget's factory reads.
     */
    private final DataStore store = ((App) App.getInstance()).getDataStore();
    private final AppSettings settings = ((App) App.getInstance()).getSettings();

    @Before
    public void start() throws Exception {
        NewsServer.start();
        NewsRegistry.getInstance().reload();
        // Topics fetched just now, so the list does not fetch again unless asked.
        store.table("Topics").update("Date", System.currentTimeMillis(), "1 = 1");
    }

    @After
    public void finish() {
        AppHost.finishAll();
    }

    /**
     * Creates a widget with the grid layout but stores no topic preference for it, which gives the
     * last test its unconfigured widget.
     */
    private static int createWidget() {
        return WidgetHost.manager().createWidget(NewsflashWidgetProvider.class, R.layout.widget_news_grid);
    }

    /** A widget set up for the topic. */
    private static int widget(String topicName) {
        // Skips ConfigureWidgetActivity and pushes the topic's views straight to the new widget.
        int id = createWidget();
        NewsflashWidgetProvider.pushWidgetViews(RuntimeEnvironment.getApplication(),
                AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()), id, topicName);
        return id;
    }

    private static int visibility(int appWidgetId, int viewId) {
        return WidgetHost.view(appWidgetId).findViewById(viewId).getVisibility();
    }

    /**
     * Publication times one minute apart and falling with i: published(0) is 1000000000000 and
     * published(3) is 1000000000000 - 180000 = 999999820000, so Story 0 is the newest.
     */
    private static long published(int i) {
        return 1000000000000L - i * 60000L;
    }

    /** Twelve Top Stories news: the newer, the less popular. */
    private void storeTopStories() {
        // Popularity equals i, so Story 11 is both the oldest and the most popular, and Story 0 is
        // the newest and the least popular.
        for (int i = 0; i < 12; i++) {
            NewsItem item = new NewsItem();
            item.setName("Story " + i);
            item.setUrl("http://example.test/" + i);
            item.setSource("Source " + i);
            item.setTopicName("Top Stories");
            item.setPopularity(i);
            item.setPublishedDate(published(i));
            store.table("News").insert(item);
        }
    }

    @Test
    public void configureListsTheActiveTopicsAndAPickSetsUpTheWidgetElseItCancels() {
        int id = createWidget();
        ConfigureWidgetActivity activity = AppHost.launch(ConfigureWidgetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfigureWidgetActivity.class)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        List<String> topics = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) topics.add(((Topic) list.getAdapter().getItem(i)).getName());
        assertEquals(List.of("Top Stories", "US", "World", "Business", "Technology", "Health", "Sports",
                "Entertainment", "Science"), topics);

        // A null view is enough, since the pick goes by position: position 2 is World in the list
        // checked above.
        list.performItemClick(null, 2, 2);
        AppHost.settle();
        // The pick is kept as a string preference keyed by the widget id, which is the same key
        // the last test writes to configure a widget.
        assertEquals("World", AdUtils.getStringPreference("com.welvoro.android.newsflash.widget:" + id, null));
        assertEquals(List.of("World"), AppHost.texts(WidgetHost.view(id)));
        // The home screen keeps the widget it asked to configure only on RESULT_OK with the widget
        // id in the result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());

        // Without EXTRA_APPWIDGET_ID, the activity cancels and finishes at once.
        activity = AppHost.launch(ConfigureWidgetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfigureWidgetActivity.class));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theListGivesFiveStoredNewsNewestFirstByTheSortSettingAndLoadMoreAddsFive() {
        storeTopStories();
        settings.setSortComparator(ItemComparator.BY_SOURCE);
        int id = widget("Top Stories");
        RemoteViewsService.RemoteViewsFactory factory = WidgetHost.bind(id, "Top Stories");
        // Five stored news plus the load-more row make six.
        assertEquals(6, factory.getCount());
        // Each row shows the title, then the source and the relative publish time joined by " - ".
        for (int i = 0; i < 5; i++)
            assertEquals(List.of("Story " + i, "Source " + i + " - " + DateUtils.getRelativeTimeSpanString(published(i))),
                    WidgetHost.row(factory, i));
        String loadMore = RuntimeEnvironment.getApplication().getString(R.string.widget_load_more);
        assertEquals(List.of(loadMore), WidgetHost.row(factory, 5));

        // Clicking the load-more row at position 5 through a laid-out ListView adds five news: ten
        // rows plus load-more make eleven.
        WidgetHost.click(id, factory, 5);
        assertEquals(11, factory.getCount());
        // The new news follow the first five, so Story 5 takes position 5, where load-more was.
        assertEquals("Story 5", WidgetHost.row(factory, 5).get(0));
        assertEquals("Story 9", WidgetHost.row(factory, 9).get(0));
        assertEquals(List.of(loadMore), WidgetHost.row(factory, 10));
    }

    @Test
    public void refreshShowsTheSpinnerWhileTheTopicIsFetchedAndItsBroadcastReloadsTheList() throws Exception {
        int id = widget("Top Stories");
        RemoteViewsService.RemoteViewsFactory factory = WidgetHost.bind(id, "Top Stories");
        // No news is stored in this test, so only one row is listed.
        assertEquals(1, factory.getCount());

        // imageButton1 is the refresh button; its click starts the fetch from another thread, so
        // the test waits for the started service.
        WidgetHost.view(id).findViewById(R.id.imageButton1).performClick();
        Intent fetch = WidgetHost.awaitStartedService();
        assertEquals(CloudFetchService.class.getName(), fetch.getComponent().getClassName());
        assertEquals(store.table("Topics").findId("Name = ?", "Top Stories"), fetch.getLongExtra("com.welvoro.android.bundleKey.id", -1));
        // Before the service has run, the spinner container shows and the refresh button is
        // hidden.
        assertEquals(View.VISIBLE, visibility(id, R.id.progressBarContainer));
        assertEquals(View.GONE, visibility(id, R.id.imageButton1));

        AppHost.settle();
        // Once settled, the spinner and button swap back and the list has grown from one row to
        // six.
        assertEquals(View.GONE, visibility(id, R.id.progressBarContainer));
        assertEquals(View.VISIBLE, visibility(id, R.id.imageButton1));
        assertEquals(6, factory.getCount());
    }

    @Test
    public void aCardOpensItsNewsInTheReaderTheTitleTheTopicAndUpdatesRedrawOnlyConfiguredWidgets() {
        storeTopStories();
        int id = widget("Top Stories");
        RemoteViewsService.RemoteViewsFactory factory = WidgetHost.bind(id, "Top Stories");
        // Under this test's sort, row 1 is Story 10; its click opens the reader with the news
        // title, its url and the topic as title.
        WidgetHost.click(id, factory, 1);
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadNewsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("Story 10", read.getStringExtra("com.welvoro.android.bundleKey.name"));
        assertEquals("http://example.test/10", read.getStringExtra("com.welvoro.android.bundleKey.uri"));
        assertEquals("Top Stories", read.getStringExtra("com.welvoro.android.bundleKey.title"));

        // textView1, the widget's title, opens MainActivity on the topic as category.
        WidgetHost.view(id).findViewById(R.id.textView1).performClick();
        AppHost.settle();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Top Stories", main.getStringExtra("com.welvoro.android.bundleKey.category"));

        // Of two fresh widgets, only the first is given a topic.
        int configured = createWidget();
        int unconfigured = createWidget();
        AdUtils.putStringPreference("com.welvoro.android.newsflash.widget:" + configured, "Business");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(RuntimeEnvironment.getApplication(), NewsflashWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{configured, unconfigured}));
        AppHost.settle();
        // Only the configured widget shows its topic's name; the one with no stored topic is given
        // no texts.
        assertEquals(List.of("Business"), AppHost.texts(WidgetHost.view(configured)));
        assertEquals(List.of(), AppHost.texts(WidgetHost.view(unconfigured)));
    }
}
