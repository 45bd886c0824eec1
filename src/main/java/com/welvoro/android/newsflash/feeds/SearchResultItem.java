/*
 * A NewsItem subtype with no extra members; FeedSearch builds its results as these.
 */
package com.welvoro.android.newsflash.feeds;

public final class SearchResultItem extends NewsItem {
}
