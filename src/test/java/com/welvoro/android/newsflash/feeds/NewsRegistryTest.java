/*
 * Tests how NewsRegistry builds the active topic list and the feed links from the Regions and
 * Topics tables. The registry is a single shared instance, so every test calls reload after
 * changing rows and before asking for topics or links.
 */
package com.welvoro.android.newsflash.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsRegistryTest {
    private final DataStore store = ((App) App.getInstance()).getDataStore();
    private final NewsRegistry registry = NewsRegistry.getInstance();

    @Before
    public void reload() {
        registry.reload();
    }

    /**
     * Collects the names of the active topics in the order the registry returns them.
     */
    private List<String> activeTopicNames() {
        List<String> names = new ArrayList<String>();
        for (Topic topic : registry.getActiveTopics(true)) names.add(topic.getName());
        return names;
    }

    /**
     * Collects each entry's title field; the values the tests expect in it are feed URLs.
     */
    private static List<String> urls(FeedEntry[] entries) {
        List<String> urls = new ArrayList<String>();
        for (FeedEntry entry : entries) urls.add(entry.title);
        return urls;
    }

    @Test
    public void activeTopicsFollowTheEnabledRegions() {
        // With only US enabled, the active list is Top Stories, the US region topic and seven
        // section topics; SearchResult is left out.
        assertEquals(List.of("Top Stories", "US", "World", "Business", "Technology", "Health", "Sports",
                "Entertainment", "Science"), activeTopicNames());

        // Enabling UK adds its region topic, and the query topic at SortOrder 30 joins the list.
        // Regions that are not enabled, such as Germany, stay out.
        store.table("Regions").update("Enabled", 1, "Code = ?", "uk");
        Topic query = new Topic("mars rover", "https://news.google.com/news/feeds?q=mars&ned=%s&output=rss");
        query.setQuery(true);
        query.setSortOrder(30);
        store.table("Topics").insert(query);
        registry.reload();

        List<String> names = activeTopicNames();
        assertTrue(names.contains("UK"));
        assertTrue(names.contains("mars rover"));
        assertFalse(names.contains("SearchResult"));
        assertFalse(names.contains("Germany"));
    }

    @Test
    public void linksCarryEachEnabledRegionsCode() {
        store.table("Regions").update("Enabled", 1, "Code = ?", "uk");
        registry.reload();
        Topic topStories = new Topic();
        store.table("Topics").select("Name = ?", "Top Stories").query((DataEntity) topStories);

        // Each enabled region gives one link, us then uk, with its code in the ned parameter. In a
        // search, "mars rover" is form-encoded to mars+rover in the q parameter.
        assertEquals(List.of("https://news.google.com/news/feeds?ned=us&topic=h&output=rss",
                "https://news.google.com/news/feeds?ned=uk&topic=h&output=rss"), urls(registry.getLinksFor(topStories)));
        assertEquals(List.of("https://news.google.com/news/feeds?q=mars+rover&ned=us&output=rss",
                "https://news.google.com/news/feeds?q=mars+rover&ned=uk&output=rss"), urls(registry.getLinks(registry.copyFilter(), "mars rover")));
    }

    @Test
    public void proxyTopicGivesItsOwnUrlForItsParent() {
        // A topic with a proxy parent adds its own URL to the parent's links and does not appear
        // as an active topic itself.
        Topic proxy = new Topic("Gadgets", "http://localhost/feeds/gadgets.rss");
        proxy.setProxyTopic("Technology");
        store.table("Topics").insert(proxy);
        registry.reload();
        Topic technology = new Topic();
        store.table("Topics").select("Name = ?", "Technology").query((DataEntity) technology);

        assertTrue(urls(registry.getLinksFor(technology)).contains("http://localhost/feeds/gadgets.rss"));
        assertFalse(activeTopicNames().contains("Gadgets"));
    }
}
