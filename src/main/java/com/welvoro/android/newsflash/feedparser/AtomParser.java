/*
 * Parses Atom feeds. Each entry element becomes a NewsItem with its title, the href of its link
 * and the updated timestamp. Its description, content and image come from the HTML in its content
 * element. Each item is stored through storeItem, and the counts are merged into one DataResult.
 * It reuses RssParser's fillFromHtml and popularity scheme and differs only in which tags it
 * reads.
 */
package com.welvoro.android.newsflash.feedparser;

import com.welvoro.android.data.result.DataResult;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.xml.XmlUtils;

import org.jsoup.Jsoup;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class AtomParser extends RssParser {

    public AtomParser(long baseOrder, boolean saveToDatabase) {
        super(baseOrder, saveToDatabase);
    }

    @Override
    public final DataResult parse(String url, Topic topic, Document doc) {
        DataResult result = new DataResult();

        NodeList nodes = doc.getElementsByTagName("entry");
        for(int a = 0; a < nodes.getLength(); a++){
            Element element = (Element) nodes.item(a);
            NewsItem item = new NewsItem();
            item.setName(XmlUtils.getTagText(element, "title"));
            item.setUrl(XmlUtils.getAttribute(element, "link", "href"));
            item.setPublishedDate(parsePubDate(XmlUtils.getTagText(element,"updated")));
            // Popularity drops by 10 per position: with baseOrder 1000 the third entry (a = 2)
            // gets 980, so earlier entries rank higher.
            item.setPopularity(baseOrder - (a * 10));
            item.setSource(url);
            fillFromHtml(item, Jsoup.parse(XmlUtils.getTagText(element, "content").toString()));

            DataResult insertResult = storeItem(topic, item);
            result.merge(insertResult);
        }

        return result;
    }

}
