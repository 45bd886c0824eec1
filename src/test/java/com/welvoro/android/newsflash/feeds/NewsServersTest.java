/*
 * Runs the app's fetching code against local news servers, which are started before each test, and
 * reloads the registry each time. The tests fetch a seeded topic through the link the registry
 * gives, search for feeds and subscribe to one of them, and run a news search that fills a
 * SearchFeed in memory without writing to the News table.
 */
package com.welvoro.android.newsflash.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.c.AdUtils;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.Table;
import com.welvoro.android.newsflash.App;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's fetches against the news servers' replacement in stubs/newsserver. */
@RunWith(RobolectricTestRunner.class)
public class NewsServersTest {
    private final Table news = ((App) App.getInstance()).getDataStore().table("News");
    private final NewsRegistry registry = NewsRegistry.getInstance();

    @Before
    public void startServers() throws Exception {
        NewsServer.start();
        registry.reload();
    }

    /**
     * Collects item names in list order.
     */
    private static List<String> names(NewsItemList items) {
        List<String> names = new ArrayList<String>();
        for (NewsItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void cloudFetchOfASeededTopicStoresItsStories() throws Exception {
        Topic topStories = new Topic();
        ((App) App.getInstance()).getDataStore().table("Topics").select("Name = ?", "Top Stories").query((DataEntity) topStories);
        FeedEntry[] links = registry.getLinksFor(topStories);
        // With only the seeded US region enabled, Top Stories has exactly one link.
        assertEquals(1, links.length);

        // Passing true stores the rows. The feed yields at least six Top Stories rows, and the
        // Harbor Ledger story carries four related stories, the first of them from Lakeshore
        // Daily.
        AdUtils.fetchCloudData(topStories, links[0], System.currentTimeMillis(), true);

        assertTrue(news.count("TopicName = ?", "Top Stories") >= 6);
        NewsItem item = new NewsItem();
        news.select("Url = ?", "http://www.harborledger.example/2026/12/15/winter-storm-great-lakes").query(item);
        assertEquals("Harbor Ledger", item.getSource());
        assertTrue(item.getName().startsWith("Winter storm closes schools"));
        assertEquals(4, item.getRelatedNews().size());
        assertEquals("Snow totals climb past two feet near Buffalo", item.getRelatedNews().get(0).getName());
        assertEquals("Lakeshore Daily", item.getRelatedNews().get(0).getSource());
    }

    @Test
    public void feedSearchFindsFeedsThatCanBeFetched() throws Exception {
        // the search names this machine's address
        String ip = AdUtils.getIpAddress();
        // Accepts either a null address or one that belongs to a local network interface;
        // getByInetAddress returns null for any other address.
        assertTrue(ip == null || NetworkInterface.getByInetAddress(InetAddress.getByName(ip)) != null);
        Topic found = new Topic();
        // Searching "tech" returns two feeds in the server's order. The second feed's source is
        // its URL's host name, localhost. Searching "zzz" matches nothing and leaves the topic
        // empty.
        FeedSearch.fetchEntries(found, "tech");
        assertEquals(List.of("Harbor Ledger Technology News", "Circuit Post Tech Reviews"), names(found));
        NewsItem feed = found.get(1);
        assertEquals("http://localhost/feeds/circuit-tech.atom", feed.getUrl());
        assertEquals("localhost", feed.getSource());
        assertEquals("Reviews of phones, laptops and tech gear.", feed.getDescription());

        Topic none = new Topic();
        FeedSearch.fetchEntries(none, "zzz");
        assertEquals(0, none.size());

        Topic subscribed = new Topic("Circuit Post Tech Reviews", feed.getUrl());
        // Subscribing builds a Topic named after the found feed and fetches its URL; the stored
        // article takes that topic's name as its TopicName.
        AdUtils.fetchCloudData(subscribed, new FeedEntry(feed.getUrl(), feed.getName(), 1), System.currentTimeMillis(), true);
        assertTrue(news.exists("Name = ? AND TopicName = ?", "Review of the Lumen 9 laptop", "Circuit Post Tech Reviews"));
    }

    @Test
    public void newsSearchGivesTheRegionsMatchingArticles() throws Exception {
        // copyFilter gives a SearchFeed, and with one enabled region the search yields one link.
        // Passing false keeps the results on the search object only, so the News table stays at 0.
        // The first result is the storm story, and no name contains Edda.
        SearchFeed search = registry.copyFilter();
        FeedEntry[] links = registry.getLinks(search, "storm");
        assertEquals(1, links.length);

        AdUtils.fetchCloudData(search, links[0], System.currentTimeMillis(), false);

        List<String> names = names(search);
        assertTrue(names.get(0).startsWith("Winter storm closes schools"));
        for (String name : names) assertFalse(name.contains("Edda"));
        assertEquals(0, news.count());
    }
}
