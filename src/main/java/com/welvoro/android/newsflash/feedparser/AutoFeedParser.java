/*
 * Picks a parser by the feed's shape and delegates to it. It also offers stripRedirect, which the
 * RSS parsers use to unwrap redirect links.
 */
package com.welvoro.android.newsflash.feedparser;

import com.welvoro.android.data.result.DataResult;
import com.welvoro.android.newsflash.feeds.FeedParser;
import com.welvoro.android.newsflash.feeds.Topic;

import org.w3c.dom.Document;

public class AutoFeedParser implements FeedParser{

    private long baseOrder;
    private boolean saveToDatabase;

    public AutoFeedParser(long baseOrder, boolean saveToDatabase){
        this.baseOrder = baseOrder;
        this.saveToDatabase = saveToDatabase;
    }

    static String stripRedirect(String url){
        // Try to strip URL
        int index = url.indexOf("&url=");
        if(index > 0){
            index += 5; // &url=
            url = url.substring(index);
        }
        return url;
    }

    @Override
    public final DataResult parse(String source, Topic topic, Document document) {
        // A new parser is built on each call with this instance's baseOrder and saveToDatabase, so
        // nothing carries over between feeds.
        FeedParser parser;

        // no <item> tags: treat as Atom
        if(document.getElementsByTagName("item").getLength() == 0){
            parser = new AtomParser(baseOrder, saveToDatabase);
        }
        else {
            parser = new RssParser(baseOrder, saveToDatabase);
        }

        return parser.parse(source, topic, document);
    }
}
