package com.welvoro.android.newsflash.feeds;

import android.text.Html;
import android.text.Spanned;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.EntityList;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List that rejects entries whose name or url already appears, ignoring case.
 */
public class NewsItemList extends LinkedList<NewsItem> implements EntityList<NewsItem> {
    // An item counts as a duplicate when its name or url matches, ignoring case
    private synchronized boolean containsDuplicate(NewsItem paramNewsItem) {
        // A null item is never treated as a duplicate, so addIfAbsent accepts it.
        if (paramNewsItem != null) {
            for (NewsItem localNewsItem : this) {
                if ((localNewsItem.getName() != null) &&
                        (localNewsItem.getName().equalsIgnoreCase(paramNewsItem.getName()))) {
                    return true;
                }
                if ((localNewsItem.getUrl() != null) &&
                        (localNewsItem.getUrl().equalsIgnoreCase(paramNewsItem.getUrl()))) {
                    return true;
                }
            }

            return false;
        }
        return false;
    }

    public final int indexOfId(long paramLong) {
        for (int i = 0; i < size(); i++) {
            NewsItem localNewsItem = get(i);
            if (localNewsItem.getId() == paramLong) {
                return i;
            }
        }
        return -1;
    }

    public final Spanned toHtml(boolean paramBoolean) {
        StringBuilder localStringBuilder = new StringBuilder();
        // At most the first two items are rendered.
        for (int i = 0; (i < size()) && (i < 2); i++) {
            NewsItem localNewsItem = (NewsItem) get(i);

            String str1 = localNewsItem.getSource();
            CharSequence localCharSequence = android.support.v4.c.AdUtils.ellipsize((CharSequence) localNewsItem.getName(), 80);
            if (str1 != null) {
                str1 = str1.toUpperCase();
            }
            // The flag only changes the link text colour, grey when true and black otherwise.
            localStringBuilder.append("<p>").append("<font color=\"").append(paramBoolean ? "#666666" : "#000").append("\">");
            localStringBuilder.append("<a href=\"").append(localNewsItem.getUrl()).append("\">").append(localCharSequence).append("</a></font>");
            // Name and url are inserted without HTML escaping; a null source prints as "null".
            localStringBuilder.append("&nbsp;&nbsp;<font color=\"#666666\"><small>").append(str1).append("</small></font></p>");
        }
        return Html.fromHtml(localStringBuilder.toString());
    }

    @Override
    public final boolean addEntity(DataEntity paramDataEntity) {
        return addIfAbsent((NewsItem) paramDataEntity);
    }

    public final synchronized boolean addIfAbsent(NewsItem paramNewsItem) {
        if (!containsDuplicate(paramNewsItem)) {
            return super.add(paramNewsItem);
        }
        return false;
    }

    /**
     * Overridden so plain add also drops duplicates and returns false for them.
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
            JSONArray localJSONArray = new JSONArray();
            for (NewsItem newsItem : this) {
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.put("isFavorited", newsItem.getFavorite());
                // Keys must match those RelatedNewsBinding reads, or entries lose fields on the
                // round trip.
                localJSONObject.put("setId", newsItem.getId());
                localJSONObject.put("pop", newsItem.getPopularity());
                localJSONObject.put("pub", newsItem.getPublishedDate());
                localJSONObject.put("desc", newsItem.getDescription());
                localJSONObject.put("img", newsItem.getImageUrl());
                localJSONObject.put("src", newsItem.getSource());
                localJSONObject.put("getTitle", newsItem.getName());
                localJSONObject.put("getUrl", newsItem.getUrl());

                localJSONArray.put(localJSONObject);
            }

            return localJSONArray.toString();
        } catch (JSONException ignored) {

        }
        // Null is returned only when building the JSON fails.
        return null;
    }
}
