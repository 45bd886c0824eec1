package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.xml.ParseResult;

import org.w3c.dom.Document;

/**
 * Implementations turn a parsed XML document into a ParseResult for the given topic.
 */
public abstract interface FeedParser {
    public abstract ParseResult parse(String paramString1, Topic paramTopic, Document paramDocument);
}
