/*
 * Queries a remote feed-search JSON service for a term and appends each hit to a topic as a
 * SearchResultItem. The static fetchEntries does all the work: it builds the request URL, reads
 * the whole response body, then walks the entries array. The query and enabled fields are only
 * stored and returned by their getters and play no part in the search.
 */
package com.welvoro.android.newsflash.feeds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class FeedSearch {
    private final String query;
    private final boolean enabled;

    public FeedSearch(String query, boolean enabled) {
        this.query = query;
        this.enabled = enabled;
    }

    public static void fetchEntries(Topic topic, String term)
            throws IOException, JSONException {
                // The encoded term fills the first format slot and AdUtils.getIpAddress() fills
                // the second.
                String url = String.format("https://ajax.googleapis.com/ajax/services/feed/find?v=1.0&q=%1$s&userip=%2$s",
                        new Object[]{android.support.v4.c.AdUtils.urlEncode(term), android.support.v4.c.AdUtils.getIpAddress()});

                com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
                HttpURLConnection connection = client.open(new URL(url));

                InputStream input = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder body = new StringBuilder();
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        body.append(line);
                    }
                } finally {
                    // Closing the stream and disconnecting run even when reading fails, and the
                    // IOException still reaches the caller.
                    input.close();
                    connection.disconnect();
                }

                // A response without responseData or entries throws JSONException here, before any
                // item is added.
                JSONArray entries = new JSONObject(body.toString()).getJSONObject("responseData").getJSONArray("entries");

                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);

                    SearchResultItem item = new SearchResultItem();
                    item.setUrl(entry.getString("url"));
                    // Titles are parsed as HTML by Jsoup and reduced to their text, so tags and
                    // entities are stripped.
                    item.setName(Jsoup.parse(entry.getString("title")).text());
                    item.setDescription(entry.getString("contentSnippet"));

                    String host = android.support.v4.c.AdUtils.getHostFromUrl(entry.getString("url"));
                    item.setSource(host);
                    item.setPublishedDate(-1L);

                    // An item reaches the topic only if AdUtils.isEmptyText reports its URL as
                    // non-empty.
                    if (!android.support.v4.c.AdUtils.isEmptyText(item.getUrl())) {
                        topic.add(item);
                    }
                }
    }

    public String getQuery() {
        return query;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
