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

    /**
     * Performs blocking network input, so it must not run on the main thread; results are appended
     * to the given topic.
     */
    public static void fetchEntries(Topic paramTopic, String paramString)
            throws IOException, JSONException {
                String str1 = String.format("https://ajax.googleapis.com/ajax/services/feed/find?v=1.0&q=%1$s&userip=%2$s",
                        new Object[]{android.support.v4.c.AdUtils.urlEncode(paramString), android.support.v4.c.AdUtils.getIpAddress()});

                com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
                HttpURLConnection localHttpURLConnection = client.open(new URL(str1));

                InputStream localInputStream = localHttpURLConnection.getInputStream();
                // The reader uses the platform default charset, and readLine drops line breaks, so
                // the body is joined into one line.
                BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localInputStream));
                StringBuilder localStringBuilder = new StringBuilder();
                String str2;
                try {
                    while ((str2 = localBufferedReader.readLine()) != null) {
                        localStringBuilder.append(str2);
                    }
                } finally {
                    localInputStream.close();
                    localHttpURLConnection.disconnect();
                }

                // Throws JSONException when responseData or its entries array is absent.
                JSONArray localJSONArray = new JSONObject(localStringBuilder.toString()).getJSONObject("responseData").getJSONArray("entries");

                for (int i = 0; i < localJSONArray.length(); i++) {
                    JSONObject localJSONObject = localJSONArray.getJSONObject(i);

                    SearchResultItem localSearchResultItem = new SearchResultItem();
                    localSearchResultItem.setUrl(localJSONObject.getString("url"));
                    // The title may contain HTML markup, so Jsoup reduces it to plain text.
                    localSearchResultItem.setName(Jsoup.parse(localJSONObject.getString("title")).text());
                    localSearchResultItem.setDescription(localJSONObject.getString("contentSnippet"));

                    String str3 = android.support.v4.c.AdUtils.getHostFromUrl(localJSONObject.getString("url"));
                    localSearchResultItem.setSource(str3);
                    // Search results have no published date, so -1 marks it as unknown.
                    localSearchResultItem.setPublishedDate(-1L);

                    if (!android.support.v4.c.AdUtils.isEmptyText((CharSequence) localSearchResultItem.getUrl())) {
                        paramTopic.add(localSearchResultItem);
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
