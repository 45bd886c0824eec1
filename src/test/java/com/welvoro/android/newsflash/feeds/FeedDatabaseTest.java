/*
 * Tests the seeding and upgrade of the Regions and Topics tables, and paging over News. Opening
 * FeedDatabase at the app's version seeds the tables, and reopening at the same version adds
 * nothing. Opening at a higher version runs an upgrade, and the rows the user made survive only
 * when the old version is above 200. FeedDatabase is one instance per JVM, so an After method
 * empties two of its private lists by reflection, keeping one test's upgrade out of the next.
 */
package com.welvoro.android.newsflash.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvoro.android.app.AppContext;
import com.welvoro.android.data.DataStore;
import com.welvoro.android.data.query.Paging;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedDatabaseTest {

    private static DataStore store() {
        return ((App) App.getInstance()).getDataStore();
    }

    /**
     * Reads every Regions row in table order, so list indexes follow the stored order.
     */
    private static RegionList regions() {
        RegionList regions = new RegionList();
        store().table("Regions").select().query(regions);
        return regions;
    }

    /**
     * Topics are ordered by SortOrder, so the indexes in the assertions are sort positions.
     */
    private static TopicList topics() {
        TopicList topics = new TopicList();
        store().table("Topics").select().orderBy("SortOrder").query(topics);
        return topics;
    }

    private static List<String> enabledRegionNames() {
        List<String> names = new ArrayList<String>();
        for (Object region : regions()) if (((Region) region).isEnabled()) names.add(((Region) region).getName());
        return names;
    }

    /** The rows kept by an upgrade stay in the one FeedDatabase for later opens of this JVM. */
    @After
    public void forgetKeptRows() throws Exception {
        // Both fields are read by reflection as raw Lists and cleared in place on the single
        // instance.
        for (String name : new String[]{"defaultTopics", "defaultRegions"}) {
            Field field = FeedDatabase.class.getDeclaredField(name);
            field.setAccessible(true);
            ((List) field.get(FeedDatabase.getInstance())).clear();
        }
    }

    @Test
    public void firstStartSeedsRegionsAndTopicsOnce() {
        // The seed has 37 regions with only US enabled, and 25 topics with SearchResult first by
        // sort order.
        RegionList regions = regions();
        assertEquals(37, regions.size());
        assertEquals("US", ((Region) regions.get(0)).getName());
        assertEquals("UK", ((Region) regions.get(1)).getName());
        assertEquals("US (Spanish)", ((Region) regions.get(2)).getName());
        assertEquals("Arab World", ((Region) regions.get(3)).getName());
        assertEquals("Vietnam", ((Region) regions.get(36)).getName());
        assertEquals(List.of("US"), enabledRegionNames());

        TopicList topics = topics();
        assertEquals(25, topics.size());
        assertEquals("SearchResult", topics.get(0).getName());
        assertEquals("Top Stories", topics.get(1).getName());
        assertEquals("Indonesia", topics.get(17).getName());
        assertEquals("Science", topics.get(24).getName());

        // Reopening at the same version leaves the counts at 37 and 25, and RegionList.getInstance
        // holds all 37 regions.
        FeedDatabase.getInstance().open("newsflash.db", AppContext.getVersion());
        assertEquals(37, store().table("Regions").count());
        assertEquals(25, store().table("Topics").count());
        assertEquals(37, RegionList.getInstance().size());
    }

    private static void saveQueryAndEnableFrance() {
        // The query URL has a %s slot in its ned parameter, which the registry fills with each
        // enabled region's code.
        Topic query = new Topic("mars rover", "https://news.google.com/news/feeds?q=mars&ned=%s&output=rss");
        query.setQuery(true);
        store().table("Topics").insert(query);
        store().table("Regions").update("Enabled", 1, "Name = ?", "France");
    }

    @Test
    public void upgradeAbove200KeepsEnabledRegionsAndQueries() {
        saveQueryAndEnableFrance();
        // Opening at one above the current version upgrades from the current version, which is
        // above 200. France stays enabled after US, and the saved query survives, giving 26
        // topics: the 25 seeds plus the query.
        FeedDatabase.getInstance().open("newsflash.db", AppContext.getVersion() + 1);
        assertEquals(List.of("US", "France"), enabledRegionNames());
        assertTrue(store().table("Topics").exists("Name = ? AND Query = 1", "mars rover"));
        assertEquals(26, store().table("Topics").count());
    }

    @Test
    public void upgradeFrom200OrBelowKeepsNeither() {
        // old.db is first created at version 150; the user rows are then added and the file is
        // reopened at 151. An upgrade from 150 restores the seed, with only US enabled and 25
        // topics.
        FeedDatabase.getInstance().open("old.db", 150);
        saveQueryAndEnableFrance();
        FeedDatabase.getInstance().open("old.db", 151);
        assertEquals(List.of("US"), enabledRegionNames());
        assertFalse(store().table("Topics").exists("Name = ?", "mars rover"));
        assertEquals(25, store().table("Topics").count());
    }

    /** The grid may ask for the next page before the first one was read: no page is skipped or read twice. */
    @Test
    public void pagingAddsEachPageOnceWhateverTheOrderOfNextAndFetch() {
        // Stores 23 stories whose times fall by one each, so PublishedDate DESC returns Story 0
        // through Story 22 in order.
        for (int i = 0; i < 23; i++) AppHost.storeNews("Paged", "Story " + i, "Source", 1000000L - i);
        Paging paging = store().table("News").select("TopicName = ?", "Paged").orderBy("PublishedDate DESC").paging(10);
        Topic list = new Topic();
        // After next().fetch and a bare fetch the list holds 20 rows, two pages of 10. The final
        // next().fetch adds the last 3, and the loop then checks that all 23 are in order.
        paging.next().fetch(list);
        paging.fetch(list);
        assertEquals(20, list.size());
        paging.next().fetch(list);
        assertEquals(23, list.size());
        for (int i = 0; i < 23; i++) assertEquals("Story " + i, list.get(i).getName());
    }
}
