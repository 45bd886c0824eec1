/*
 * Parses RSS feeds whose description holds an HTML block. Each item element yields a NewsItem with
 * its title, unwrapped link, date and popularity. jsoup then reads the source name, description
 * text and image from that HTML, and parseItems collects the related stories listed in the same
 * block. Each item, with its related stories attached, goes through storeItem, and the counts are
 * merged.
 */
package com.welvoro.android.newsflash.feedparser;

import com.welvoro.android.data.result.DataResult;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsItemList;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.xml.XmlUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.w3c.dom.NodeList;

public final class HtmlDescriptionParser extends BaseFeedParser {

    public HtmlDescriptionParser(long baseOrder, boolean saveToDatabase) {
        super(baseOrder, saveToDatabase);
    }

    /**
     * Builds related items from the font elements directly under div.lh. A failure on any one
     * element, such as a missing child, is caught and only drops that element.
     */
    private static NewsItemList parseItems(Elements elements) {
        NewsItemList list = new NewsItemList();
        String title; String source; String url;

        // Title given to the last element, which carries no source of its own.
        String more = android.support.v4.c.AdUtils.getString(R.string.more);

        // Starts at index 2, so the first two elements are never read, and nothing runs with fewer
        // than three.
        for (int i = 2; i < elements.size(); i++){
            Element el = elements.get(i);
            try {
                // Elements whose class name is exactly 'p' are skipped.
                if(el.className().equals("p")) continue;

                // News title
                title = el.child(0).text();
                // News link
                url = el.child(0).select("a").attr("href");
                // Try to strip the URL, if possible.
                url = AutoFeedParser.stripRedirect(url);

                // News source
                if(i < elements.size() - 1)
                    source = el.child(1).text();
                else {
                    // The last element is read as a 'more' link: its source is empty and its title
                    // becomes the more string.
                    source = "";
                    title = more;
                }

                // Append the source to the URL
                url = url.contains("?") ? (url + "&newsflash_source=" + android.support.v4.c.AdUtils.urlEncode(source)) : (url + "?&newsflash_source=" + android.support.v4.c.AdUtils.urlEncode(source));

                // Only add non empty; the 'more' link has no source
                if(android.support.v4.c.AdUtils.isEmptyText(title)  || (i < elements.size() - 1 && android.support.v4.c.AdUtils.isEmptyText(source)) || android.support.v4.c.AdUtils.isEmptyText(url))
                    continue;
                // Add to list
                NewsItem item = new NewsItem();
                item.setName(title);
                item.setSource(source);
                item.setUrl(url);
                // addIfAbsent keeps repeated related stories out of the list.
                list.addIfAbsent(item);
            }
            // something wrong
            catch (Throwable ignored) { }
        }
        return list;
    }

    @Override
    public final DataResult parse(String url, Topic topic, org.w3c.dom.Document doc) {
        DataResult result = new DataResult();
        NodeList nodes = doc.getElementsByTagName("item");
        for (int a = 0; a < nodes.getLength(); a++) {
            org.w3c.dom.Element element = (org.w3c.dom.Element) nodes.item(a);
            NewsItem item = new NewsItem();
            item.setName(XmlUtils.getTagText(element, "title"));
            item.setUrl(AutoFeedParser.stripRedirect(XmlUtils.getTagText(element, "link")));
            item.setPublishedDate(parsePubDate(XmlUtils.getTagText(element, "pubDate")));
            // Same scheme as the other parsers: with baseOrder 1000, item a = 1 gets 990.
            item.setPopularity(baseOrder - (a * 10));
            item.setSource(url);

            org.jsoup.nodes.Document htmlDoc = Jsoup.parse(XmlUtils.getTagText(element, "description").toString());

            // Parse description
            item.setSource(htmlDoc.select("div.lh font").eq(0).text());
            item.setDescription(htmlDoc.select("div.lh font").eq(2).text());
            if (!android.support.v4.c.AdUtils.isEmptyText(htmlDoc.select("img").attr("src")))
                item.setImageUrl("http:" + htmlDoc.select("img").attr("src"));

            // Parse related Items
            NewsItemList relatedItems = parseItems(htmlDoc.select("div.lh > font"));
            // Related items are copied through addIfAbsent, so ones already on the item are not
            // added twice.
            for (NewsItem relatedItem : relatedItems)
                item.getRelatedNews().addIfAbsent(relatedItem);

            // Insert item into database
            DataResult insertResult = storeItem(topic, item);
            result.merge(insertResult);
        }

        return result;
    }

}
