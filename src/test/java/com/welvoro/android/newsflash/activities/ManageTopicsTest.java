/*
 * Checks the topic manager. Before each test it adds a Gadgets topic proxied under Technology,
 * stores four news aged 2, 10, 40 and 200 days, and launches the screen at h1280dp, tall enough
 * for getChildAt to reach row 5. One test edits, moves and removes topics and checks the rows and
 * the registry; the other walks the purge submenu, cancelling and then confirming each entry.
 */
package com.welvoro.android.newsflash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.c.AdUtils;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ListView;

import com.welvoro.android.data.Table;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppHost;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 8 and 9: managing topics and purging news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class ManageTopicsTest {
    /**
     * Declared long, so multiples such as 200 * DAY = 17280000000 stay exact beyond the int range.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Table topics = ((App) App.getInstance()).getDataStore().table("Topics");
    private final Table news = ((App) App.getInstance()).getDataStore().table("News");
    private ManageTopicsActivity activity;

    @Before
    public void open() {
        Topic gadgets = new Topic("Gadgets", "http://localhost/feeds/gadgets.rss");
        gadgets.setProxyTopic("Technology");
        topics.insert(gadgets);
        NewsRegistry.getInstance().reload();
        long now = System.currentTimeMillis();
        AppHost.storeNews("Top Stories", "Winter storm closes schools", "Harbor Ledger", now - 2 * DAY);
        AppHost.storeNews("World", "Talks resume in Geneva", "Harbor Ledger", now - 10 * DAY);
        AppHost.storeNews("Technology", "Review of the Lumen 9 laptop", "Gadgets", now - 40 * DAY);
        AppHost.storeNews("Technology", "Chip makers report", "Circuit Post", now - 200 * DAY);
        activity = AppHost.launch(ManageTopicsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ManageTopicsActivity.class));
    }

    private ListView list() {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private static List<String> names(Iterable<Topic> list) {
        List<String> names = new ArrayList<String>();
        for (Topic topic : list) names.add(topic.getName());
        return names;
    }

    /**
     * Clicks a button of the most recent dialog and settles, so its action finishes before the
     * checks.
     */
    private static void confirm(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        AppHost.settle();
    }

    private static String message() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    @After
    public void finish() {
        AppHost.finishAll();
    }

    @Test
    public void listsTopicsWithTheirProxiesAndCountsAndStoresTheEdits() {
        assertEquals(List.of("Top Stories", "1 news", "Show", "Featured", "Remove"), AppHost.texts(list().getChildAt(0)));
        // Technology shows 2 news, and Gadgets, listed right after it, shows 1 news.
        assertEquals(List.of("Technology", "2 news"), AppHost.texts(list().getChildAt(4)).subList(0, 2));
        assertEquals(List.of("Gadgets", "1 news"), AppHost.texts(list().getChildAt(5)).subList(0, 2));

        // Moving row 0 to 2 reorders the registry at once, before any settle; the list redraws
        // only after settle.
        activity.topicsFragment.onItemMoved(0, 2);
        assertEquals(List.of("US", "World", "Top Stories", "Business"),
                names(NewsRegistry.getInstance().queryTopics(false, true)).subList(0, 4));
        AppHost.settle();
        assertEquals("Top Stories", AppHost.texts(list().getChildAt(2)).get(0));

        // After the move, row 0 is US. Its featured box is stored as ExactMatch and its enabled
        // box as Enabled, and a disabled topic drops out of the active topics.
        View us = list().getChildAt(0);
        us.findViewById(R.id.topic_enabled).performClick();
        us.findViewById(R.id.topic_featured).performClick();
        assertEquals(1, topics.count("Name = 'US' AND Enabled = 0 AND ExactMatch = 0"));
        assertFalse(names(NewsRegistry.getInstance().getActiveTopics(true)).contains("US"));

        View technology = list().getChildAt(4);
        // Removing asks first and keeps the topic until the positive button; after that the topic,
        // its news and its row are gone.
        technology.findViewById(R.id.topic_remove).performClick();
        assertEquals("Remove Technology and its news?", message());
        assertTrue(topics.exists("Name = 'Technology'"));
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(topics.exists("Name = 'Technology'"));
        assertEquals(0, news.count("TopicName = 'Technology'"));
        assertFalse(AppHost.texts(list()).contains("Technology"));
    }

    @Test
    public void eachPurgeEntryAsksThenDeletesTheOlderNewsButFavourites() {
        // This favourite, dated 1 ms, is older than every other item, yet it must survive all
        // purges.
        NewsItem favourite = AppHost.storeNews("World", "Old favourite", "Harbor Ledger", 1);
        favourite.setFavorite(true);
        news.update(favourite);
        topics.update("Date", System.currentTimeMillis(), "1 = 1");
        SubMenu purge = AppHost.optionsMenu(activity).findItem(R.id.menu_purge).getSubMenu();

        int[] titles = {R.string.purge_months6_old, R.string.purge_months_old, R.string.purge_weeks_old, R.string.purge_everything};
        String[] oldestFirst = {"Chip makers report", "Review of the Lumen 9 laptop", "Talks resume in Geneva", "Winter storm closes schools"};
        // Each entry is tapped twice. The negative button keeps all 5 − i news; the positive one
        // deletes only the oldest remaining non-favourite and resets every topic's Date to 0. For
        // i = 0, the six-month entry removes just the 200-day item.
        for (int i = 0; i < titles.length; i++) {
            MenuItem entry = null;
            // Finds the entry by its title rather than by its position.
            for (int j = 0; j < purge.size(); j++)
                if (purge.getItem(j).getTitle().equals(AdUtils.getString(titles[i]))) entry = purge.getItem(j);
            AppHost.tap(entry);
            confirm(DialogInterface.BUTTON_NEGATIVE);
            assertEquals(5 - i, news.count());
            AppHost.tap(entry);
            confirm(DialogInterface.BUTTON_POSITIVE);
            assertEquals("1 news deleted", message());
            assertEquals(4 - i, news.count());
            assertFalse(news.exists("Name = ?", oldestFirst[i]));
            assertEquals(0, topics.count("Date <> 0"));
        }
        // Tapping the submenu's last entry again, with only the favourite left, reports
        // purge_result_none and keeps the favourite.
        AppHost.tap(purge.getItem(purge.size() - 1));
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AdUtils.getString(R.string.purge_result_none), message());
        assertTrue(news.exists("Name = 'Old favourite'"));
    }
}
