/*
 * Stores a NewsItem's related news as one JSON string: getValue serializes the list with toJson
 * and setValue rebuilds the same list from that text.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RelatedNewsBinding extends StringProperty {
    private NewsItem item;

    RelatedNewsBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object value) {
        String json = (String) value;
        NewsItemList related = item.getRelatedNews();
        // The list is cleared before parsing, so bad JSON leaves it empty or holding only the
        // entries read before the error.
        related.clear();
        JSONArray array;
        int i;
        try {
            array = new JSONArray(json);
            for (i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);

                NewsItem relatedItem = new NewsItem();
                relatedItem.setFavorite(entry.optBoolean("isFavorited", false));
                // Id and popularity are read with optInt and fall back to -1, the same value a
                // fresh NewsItem starts with.
                relatedItem.setId(entry.optInt("setId", -1));
                relatedItem.setPopularity(entry.optInt("pop", -1));
                relatedItem.setPublishedDate(entry.optLong("pub", -1L));
                relatedItem.setDescription(entry.optString("desc", null));
                relatedItem.setImageUrl(entry.optString("img", null));
                relatedItem.setSource(entry.optString("src", null));
                relatedItem.setName(entry.optString("getTitle", null));
                relatedItem.setUrl(entry.optString("getUrl", null));

                // addIfAbsent drops any entry whose name or URL repeats one already restored.
                related.addIfAbsent(relatedItem);
            }
        } catch (JSONException ignored) {

        }
    }

    @Override
    public final Object getValue() {
        return item.getRelatedNews().toJson();
    }
}
