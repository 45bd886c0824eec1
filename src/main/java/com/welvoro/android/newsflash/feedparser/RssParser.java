/*
 * Parses RSS feeds. Each item element becomes a NewsItem with its title, unwrapped link, pubDate,
 * a popularity that drops with position, and the feed URL as its source. Its description HTML is
 * handed to fillFromHtml for text and image. Items are stored one by one and their ParseResults
 * merged. fillFromHtml is package-level and shared with AtomParser, which extends this class.
 */
package com.welvoro.android.newsflash.feedparser;

import com.welvoro.android.data.result.DataResult;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.xml.XmlUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.w3c.dom.NodeList;

public class RssParser extends BaseFeedParser {

    public RssParser(long baseOrder, boolean saveToDatabase) {
        super(baseOrder, saveToDatabase);
    }

    /**
     * Stores the whole parsed HTML as both description and content, then sets the image URL from
     * the first img only, because the loop breaks after one pass. A missing width or height
     * attribute counts as acceptable. If that first image fails the 50 check, or there is no image
     * at all, the image URL is set to null.
     */
    static void fillFromHtml(NewsItem item, Document htmlDoc){
        item.setDescription(htmlDoc.html());
        item.setContent(htmlDoc.html());

        Elements images = htmlDoc.select("img");
        String image = null;
        if (images != null) {
            for (Element el : images) {
                // Ensure the image is not less than 50px x 50px
                boolean widthOk, heightOk;
                widthOk = !el.hasAttr("width") || android.support.v4.c.AdUtils.parseIntOrDefault(el.attr("width"), 0) >= 50;
                heightOk = !el.hasAttr("height") || android.support.v4.c.AdUtils.parseIntOrDefault(el.attr("height"), 0) >= 50;
                if (widthOk && heightOk) image = el.attr("src");
                break;
            }
            item.setImageUrl(image);
        }
    }

    @Override
    public DataResult parse(String url, Topic topic, org.w3c.dom.Document doc) {
        DataResult result = new DataResult();

        NodeList nodes = doc.getElementsByTagName("item");
        for(int a = 0; a < nodes.getLength(); a++){
            org.w3c.dom.Element element = (org.w3c.dom.Element) nodes.item(a);

            NewsItem item = new NewsItem();
            item.setName(XmlUtils.getTagText(element, "title"));
            // The redirect wrapper is removed before storing, so storeItem's duplicate lookup
            // compares the target URL.
            item.setUrl(AutoFeedParser.stripRedirect(XmlUtils.getTagText(element, "link")));
            item.setPublishedDate(parsePubDate(XmlUtils.getTagText(element,"pubDate")));
            // Item a = 3 with baseOrder 500 gets 470.
            item.setPopularity(baseOrder - (a * 10));
            item.setSource(url);
            // Parse description
            fillFromHtml(item, Jsoup.parse(XmlUtils.getTagText(element, "description").toString()));

            DataResult insertResult = storeItem(topic, item);
            result.merge(insertResult);
        }

        return result;
    }
}
