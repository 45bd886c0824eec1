/*
 * Declares one parse step that turns a source string, a topic and a DOM document into a
 * DataResult.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.result.DataResult;

import org.w3c.dom.Document;

public abstract interface FeedParser {
    public abstract DataResult parse(String source, Topic topic, Document document);
}
