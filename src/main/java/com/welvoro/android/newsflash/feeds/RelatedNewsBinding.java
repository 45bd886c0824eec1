package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the related-news list as a JSON string whose keys must match NewsItemList.toJson.
 */
final class RelatedNewsBinding extends StringProperty {
    private NewsItem item;

    RelatedNewsBinding(NewsItem item) {
        this.item = item;
    }

    @Override
    public final void setValue(Object paramObject) {
        String str = (String) paramObject;
        NewsItemList localNewsItemList = item.getRelatedNews();
        // The old list is cleared first, so malformed JSON leaves only the entries parsed before
        // the error.
        localNewsItemList.clear();
        JSONArray localJSONArray;
        int i;
        try {
            // A null value throws NullPointerException here, which the JSONException handler does
            // not catch.
            localJSONArray = new JSONArray(str.toString());
            for (i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);

                NewsItem localNewsItem = new NewsItem();
                localNewsItem.setFavorite(localJSONObject.optBoolean("isFavorited", false));
                // Ids and popularity are read as int, so values above the int range are not read
                // back intact.
                localNewsItem.setId(localJSONObject.optInt("setId", -1));
                localNewsItem.setPopularity(localJSONObject.optInt("pop", -1));
                localNewsItem.setPublishedDate(localJSONObject.optLong("pub", -1L));
                localNewsItem.setDescription(localJSONObject.optString("desc", null));
                localNewsItem.setImageUrl(localJSONObject.optString("img", null));
                localNewsItem.setSource(localJSONObject.optString("src", null));
                localNewsItem.setName(localJSONObject.optString("getTitle", null));
                localNewsItem.setUrl(localJSONObject.optString("getUrl", null));

                // Related entries are added only if no existing entry has the same name or url.
                localNewsItemList.addIfAbsent(localNewsItem);
            }
        } catch (JSONException ignored) {

        }
    }

    @Override
    public final Object getValue() {
        return item.getRelatedNews().toJson();
    }
}
