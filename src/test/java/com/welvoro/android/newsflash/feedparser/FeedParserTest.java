/*
 * Tests how feed documents become news items. googleItem builds an RSS item whose CDATA
 * description uses the HTML layout that HtmlDescriptionParser reads: an image, a headline, a
 * source, a lead line and further linked stories. Feeds are parsed into DOM documents with the
 * app's XmlUtils builder and handed to HtmlDescriptionParser or AutoFeedParser with a popularity
 * base and a save flag. Results are checked through the News table or the topic's in-memory list.
 * The last test serves a feed from a local HttpServer and fetches it through
 * AdUtils.fetchCloudData.
 */
package com.welvoro.android.newsflash.feedparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.c.AdUtils;

import com.sun.net.httpserver.HttpServer;
import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.Table;
import com.welvoro.android.data.result.DataResult;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.feeds.FeedEntry;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsItemList;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.xml.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class FeedParserTest {
    /**
     * One fixed RFC 822 style date is shared by every generated item, and the first test parses it
     * back with the matching pattern to check the stored published time.
     */
    private static final String DATE = "Mon, 15 Dec 2025 08:30:00 GMT";

    private final Table news = ((App) App.getInstance()).getDataStore().table("News");
    private final Topic topic = new Topic();

    /**
     * The Top Stories topic is loaded before each test; the parsers attach items to it, and stored
     * rows take its name as their TopicName.
     */
    @Before
    public void loadTopic() {
        ((App) App.getInstance()).getDataStore().table("Topics").select("Name = ?", "Top Stories").query((DataEntity) topic);
    }

    static String googleItem(String id, String title) {
        String link = "https://news.google.com/news/url?sa=t&amp;fd=R&amp;url=http://planet.example/" + id;
        return "<item><title>" + title + "</title><link>" + link + "</link><pubDate>" + DATE + "</pubDate>"
                + "<description><![CDATA[<table><tr><td><a href=\"x\"><img src=\"//news.google.com/newsimg/" + id
                + ".png\" width=\"80\" height=\"80\"></a></td><td><div class=\"lh\"><a href=\"x\"><b>" + title
                + "</b></a><br><font size=\"-1\"><b><font color=\"#6f6f6f\">Daily Planet</font></b></font><br>"
                + "<font size=\"-1\">Lead of " + title + "</font><br><font size=\"-1\"><a href=\"https://news.google.com/news/url?sa=t&url=http://times.example/"
                + id + "\">Related " + title + "</a><font size=\"-1\" color=\"#6f6f6f\">Other Times</font></font><br>"
                + "<font size=\"-1\" class=\"p\"><a href=\"y\">skipped</a></font><br>"
                + "<font size=\"-1\"><a href=\"https://news.google.com/news/more?ncl=" + id + "\">All news</a></font></div></td></tr></table>]]></description></item>";
    }

    /**
     * Parses the string's UTF-8 bytes with the app's shared document builder, and throws on
     * malformed XML.
     */
    static Document parse(String xml) throws Exception {
        return XmlUtils.getDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static Document googleFeed() throws Exception {
        return parse("<rss><channel>" + googleItem("a1", "Moon base opens") + googleItem("a2", "Rain ends drought") + "</channel></rss>");
    }

    /**
     * Fills a new NewsItem from the News row with that name; if no row matches, the item keeps its
     * default values.
     */
    private NewsItem stored(String name) {
        NewsItem item = new NewsItem();
        news.select("Name = ?", name).query(item);
        return item;
    }

    @Test
    public void googleNewsItemsAreStoredWithTheirRelatedStories() throws Exception {
        // The base popularity goes to the first item and drops by 10 for each item after it, so
        // with base 1000 the second item stores 990.
        DataResult result = new HtmlDescriptionParser(1000, true).parse("source", topic, googleFeed());
        assertEquals(2, result.inserted);

        NewsItem item = stored("Moon base opens");
        assertEquals("http://planet.example/a1", item.getUrl());
        assertEquals("Daily Planet", item.getSource());
        assertEquals("Lead of Moon base opens", item.getDescription());
        assertEquals("http://news.google.com/newsimg/a1.png", item.getImageUrl());
        assertEquals("Top Stories", item.getTopicName());
        assertEquals(1000, item.getPopularity());
        assertEquals(990, stored("Rain ends drought").getPopularity());
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        assertEquals(format.parse(DATE).getTime(), item.getPublishedDate());

        NewsItemList related = item.getRelatedNews();
        assertEquals(2, related.size());
        assertEquals("Related Moon base opens", related.get(0).getName());
        assertEquals("Other Times", related.get(0).getSource());
        // The related link's redirect is unwrapped and the related source is appended as a
        // newsflash_source query parameter, with Other Times encoded as Other+Times.
        assertEquals("http://times.example/a1?&newsflash_source=Other+Times", related.get(0).getUrl());
    }

    @Test
    public void anItemWithoutPictureOrLeadIsStoredAndTheRestOfTheFeedToo() throws Exception {
        // This item has no image, no lead and no related links; its only font text becomes the
        // source. The parser still goes on to the next item, so 2 rows are inserted.
        String bare = "<item><title>Bare story</title><link>http://planet.example/b</link><pubDate>" + DATE + "</pubDate>"
                + "<description><![CDATA[<div class=\"lh\"><font size=\"-1\">Daily Planet</font></div>]]></description></item>";
        DataResult result = new HtmlDescriptionParser(1000, true).parse("source", topic,
                parse("<rss><channel>" + bare + googleItem("a1", "Moon base opens") + "</channel></rss>"));
        assertEquals(2, result.inserted);
        assertEquals("Daily Planet", stored("Bare story").getSource());
        assertNull(stored("Bare story").getImageUrl());
    }

    @Test
    public void parsingAgainUpdatesRowsAndKeepsReadDate() throws Exception {
        new HtmlDescriptionParser(1000, true).parse("source", topic, googleFeed());
        // ReadDate is set by hand between the two parses. The second parse, with base 2000, counts
        // both rows as updated, leaves the row count at 2, replaces the popularity and keeps the
        // ReadDate.
        news.update("ReadDate", 1234L, "Name = ?", "Moon base opens");

        DataResult again = new HtmlDescriptionParser(2000, true).parse("source", topic, googleFeed());
        assertEquals(0, again.inserted);
        assertEquals(2, again.updated);
        assertEquals(2, news.count());
        assertEquals(1234L, stored("Moon base opens").getReadDate());
        assertEquals(2000, stored("Moon base opens").getPopularity());
    }

    @Test
    public void withSavingOffItemsGoOntoTheTopicOnly() throws Exception {
        // With saving off, the parsed items are added only to the topic's list in memory, and the
        // News table stays empty.
        new HtmlDescriptionParser(1000, false).parse("source", topic, googleFeed());
        assertEquals(2, topic.size());
        assertEquals(0, news.count());
    }

    @Test
    public void autoParserReadsRssAndAtom() throws Exception {
        // The first item's image has width 40 and no height, and it is not kept, so the image URL
        // stays null while the text remains. The second image is 60 by 60 and is kept. With no
        // source in the feed, the feed URL passed to parse becomes the source. The second item's
        // popularity is 490, which is base 500 minus 10.
        Document rss = parse("<rss><channel><item><title>Small picture</title><link>http://blog.example/1</link>"
                + "<pubDate>" + DATE + "</pubDate><description>&lt;p&gt;Text one&lt;img src=\"http://blog.example/s.png\" width=\"40\"&gt;</description></item>"
                + "<item><title>Big picture</title><link>http://blog.example/2</link><description>&lt;img src=\"http://blog.example/b.png\" width=\"60\" height=\"60\"&gt;</description></item></channel></rss>");
        assertEquals(2, new AutoFeedParser(500, true).parse("http://blog.example/feed", topic, rss).inserted);
        NewsItem small = stored("Small picture");
        assertNull(small.getImageUrl());
        assertTrue(small.getDescription().contains("Text one"));
        assertEquals("http://blog.example/feed", small.getSource());
        assertEquals("http://blog.example/b.png", stored("Big picture").getImageUrl());
        assertEquals(490, stored("Big picture").getPopularity());

        // For an Atom entry, the link's href becomes the URL and the html content becomes the
        // description. The ISO updated time only has to parse to a positive value.
        Document atom = parse("<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><title>Atom entry</title>"
                + "<link href=\"http://atom.example/1\"/><updated>2025-12-15T08:30:00Z</updated>"
                + "<content type=\"html\">&lt;p&gt;Atom text&lt;/p&gt;</content></entry></feed>");
        assertEquals(1, new AutoFeedParser(500, true).parse("http://atom.example/feed", topic, atom).inserted);
        NewsItem entry = stored("Atom entry");
        assertEquals("http://atom.example/1", entry.getUrl());
        assertTrue(entry.getDescription().contains("Atom text"));
        assertTrue(entry.getPublishedDate() > 0);
    }

    @Test
    public void cloudFetchDownloadsParsesAndStores() throws Exception {
        byte[] body = ("<rss><channel>" + googleItem("c1", "Fetched story") + "</channel></rss>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // URL. The handler answers 200 with the body's exact length and closes the stream.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/feed", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/feed";
            AdUtils.fetchCloudData(topic, new FeedEntry(url, "Top Stories", 0), 1000, true);
        } finally {
            server.stop(0);
        }
        assertEquals("Daily Planet", stored("Fetched story").getSource());
        assertEquals(2, stored("Fetched story").getRelatedNews().size());
    }
}
