/*
 * Shared base for the feed parsers. Subclasses turn each feed entry into a NewsItem and pass it to
 * storeItem. storeItem either upserts the item into the News table or attaches it to the Topic in
 * memory, depending on the flag fixed at construction. parsePubDate turns a date string into epoch
 * milliseconds by trying fixed patterns in turn. The database handle is a static field read from
 * the App instance when the class is initialised, so every parser shares one DataStore and the App
 * instance must exist before this class is first used.
 */
package com.welvoro.android.newsflash.feedparser;

import android.database.Cursor;
import android.util.Log;

import com.welvoro.android.data.DataStore;
import com.welvoro.android.data.result.DataResult;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.feeds.FeedParser;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.Topic;

import java.util.Date;

abstract class BaseFeedParser implements FeedParser{

    /**
     * Chooses the path in storeItem: true writes the item to the News table, false only adds it to
     * the Topic.
     */
    private boolean saveToDatabase;
    /**
     * Starting popularity for the first entry of a feed; the subclasses subtract 10 for each entry
     * position.
     */
    long baseOrder;

    BaseFeedParser(long baseOrder, boolean saveToDatabase){
        this.saveToDatabase = saveToDatabase;
        this.baseOrder = baseOrder;
    }

    /**
     * Returns a DataResult counting one update or one insert, so callers can merge totals per
     * feed. When any database step throws, the error is logged and the returned result counts
     * nothing.
     */
    final DataResult storeItem(Topic topic, NewsItem item){
        DataResult result = new DataResult();
        if(saveToDatabase){
            // set the topic name
            item.setTopicName(topic.getName());
            try {
                // An item is a duplicate if its name, url or id
                // matches an existing row
                long id = database.table("News")
                        .findId("Name = ? or Url = ? or Id = ?", replaceEscapeQuery(item.getName()), item.getUrl(), item.getId());

                // existing item: keep its id and update it
                if(id > 0){
                    // Reusing the found row id makes the update target that row instead of adding
                    // a second one.
                    item.setId(id);
                    // Query for ReadDate
                    long readDate = queryReadDate(id);
                    // The freshly parsed item is given the stored read date, so the update keeps
                    // that value rather than replacing it with whatever the new item holds.
                    item.setReadDate(readDate);
                    database.table("News")
                            .update(item);
                    result.updated++;
                }
                else {
                    // new item: insert it and keep the new id
                    id = (Long) database.table("News")
                            .insert(item).execute();
                    // The insert's execute result is cast to Long and becomes the item's id; a
                    // result of another type ends in the catch below with nothing counted.
                    item.setId(id);
                    result.inserted++;
                }

            } catch (Exception e) {
                Log.e("FeedParser", "", e);
            }
        }
        else { topic.add(item); result.inserted++; }
        return result;
    }

    /**
     * Returns epoch milliseconds, or 0 when no pattern matches. Each attempt runs only while time
     * is still 0, so the first pattern that parses wins: a value with a trailing zone name is
     * taken by the first pattern, and one with a 'T' separator falls through to the third or
     * fourth.
     */
    final long parsePubDate(String date) {
        long time = 0;

        // Try different formats
        if(time == 0){ time = parseDateWithFormat(date, "EEE, dd MMM yyyy HH:mm:ss z"); }
        if(time == 0){ time = parseDateWithFormat(date, "EEE, dd MMM yyyy HH:mm:ss"); }
        if(time == 0) { time = parseDateWithFormat(date, "yyyy-MM-dd'T'HH:mm:ssz"); }
        if(time == 0) { time = parseDateWithFormat(date, "yyyy-MM-dd'T'HH:mm:ss"); }

        return time;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    private static final DataStore database = ((App) App.getInstance()).getDataStore();

    /**
     * Reads the ReadDate column of the News row with this id and returns 0 when the select yields
     * no row. The finally block closes the cursor on every path, including the early return.
     */
    private static long queryReadDate(long id){
        Cursor curs = null;
        try {
            curs = (Cursor) database.table("News")
                    .select(id).columns(new String[]{"ReadDate"}).execute();
            if (curs.moveToNext())
                return curs.getLong(0);
        } finally {
            if (curs != null)
                curs.close();
        }
        return 0;
    }

    /**
     * Puts a backslash before each dollar sign in the name before it is used as a query argument.
     * The replacement needs four backslashes because both the Java literal and replaceAll's
     * replacement syntax treat a backslash as an escape, so 'a$b' becomes 'a\$b'. A null name
     * throws, which storeItem's catch absorbs.
     */
    private static String replaceEscapeQuery(String name){
        String $ = "\\$";
        return name.replaceAll($, "\\\\" + $);
    }

    /**
     * Makes one DateUtils.parse call, passing the current time as the third argument. If the parse
     * yields null, getTime throws a NullPointerException that is swallowed. The method then
     * returns 0, which sends parsePubDate on to its next pattern.
     */
    private static long parseDateWithFormat(String date, String format){
        long time = 0;
        try { Date pubDate = com.welvoro.android.DateUtils.parse(date, format, new Date(System.currentTimeMillis()));
            time = pubDate.getTime(); } catch (NullPointerException ignored) {}
        return time;
    }

}
