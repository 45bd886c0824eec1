/*
 * Keeps news items in a linked list that rejects duplicates, renders the first items as HTML links
 * and serializes the list to JSON. Every add path, including the data layer's addEntity, goes
 * through addIfAbsent, which scans for a name or URL match before appending. toJson writes the
 * same keys that RelatedNewsBinding reads back.
 */
package com.welvoro.android.newsflash.feeds;

import android.text.Html;
import android.text.Spanned;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.EntityList;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsItemList extends LinkedList<NewsItem> implements EntityList<NewsItem> {
    // An item counts as a duplicate when its name or url matches, ignoring case
    private synchronized boolean containsDuplicate(NewsItem item) {
        // A null item is never reported as a duplicate, and a null name or URL on either side
        // matches nothing.
        if (item != null) {
            for (NewsItem existing : this) {
                if ((existing.getName() != null) &&
                        (existing.getName().equalsIgnoreCase(item.getName()))) {
                    return true;
                }
                if ((existing.getUrl() != null) &&
                        (existing.getUrl().equalsIgnoreCase(item.getUrl()))) {
                    return true;
                }
            }

            return false;
        }
        return false;
    }

    /**
     * Linear scan by id; returns the first matching position, or -1 when no item has that id.
     */
    public final int indexOfId(long id) {
        for (int i = 0; i < size(); i++) {
            NewsItem item = get(i);
            if (item.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public final Spanned toHtml(boolean greyLinks) {
        StringBuilder html = new StringBuilder();
        // Renders at most two items: an empty list yields empty HTML, a one-item list a single
        // paragraph.
        for (int i = 0; (i < size()) && (i < 2); i++) {
            NewsItem item = (NewsItem) get(i);

            String source = item.getSource();
            // The headline is passed to AdUtils.ellipsize with a limit of 80.
            CharSequence linkText = android.support.v4.c.AdUtils.ellipsize(item.getName(), 80);
            if (source != null) {
                source = source.toUpperCase();
            }
            // greyLinks picks the link colour, while the source text is always grey and
            // upper-cased.
            html.append("<p>").append("<font color=\"").append(greyLinks ? "#666666" : "#000").append("\">");
            html.append("<a href=\"").append(item.getUrl()).append("\">").append(linkText).append("</a></font>");
            html.append("&nbsp;&nbsp;<font color=\"#666666\"><small>").append(source).append("</small></font></p>");
        }
        return Html.fromHtml(html.toString());
    }

    @Override
    public final boolean addEntity(DataEntity entity) {
        return addIfAbsent((NewsItem) entity);
    }

    /**
     * Synchronized together with the duplicate scan so the check and the append happen as one step
     * on this list.
     */
    public final synchronized boolean addIfAbsent(NewsItem item) {
        if (!containsDuplicate(item)) {
            return super.add(item);
        }
        return false;
    }

    /**
     * Overriding add routes plain add calls through the duplicate check too; it returns false when
     * the item is rejected.
     */
    @Override
    public boolean add(NewsItem e) {
        return addIfAbsent(e);
    }

    @Override
    public final DataEntity newEntity() {
        return new NewsItem();
    }

    public final String toJson() {
        try {
            JSONArray array = new JSONArray();
            for (NewsItem newsItem : this) {
                JSONObject entry = new JSONObject();
                entry.put("isFavorited", newsItem.getFavorite());
                entry.put("setId", newsItem.getId());
                entry.put("pop", newsItem.getPopularity());
                entry.put("pub", newsItem.getPublishedDate());
                entry.put("desc", newsItem.getDescription());
                entry.put("img", newsItem.getImageUrl());
                entry.put("src", newsItem.getSource());
                entry.put("getTitle", newsItem.getName());
                entry.put("getUrl", newsItem.getUrl());

                array.put(entry);
            }

            return array.toString();
        } catch (JSONException ignored) {

        }
        // Returns null if any put fails, rather than a partial array.
        return null;
    }
}
