package com.welvoro.android.newsflash.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welvoro.android.newsflash.App;

/**
 * The app's database to the widget: content://com.welvoro.android.newsflash.providers.NewsflashDataProvider/
 * News or /Topics, queried with the projection, selection, its arguments, the sort order and the
 * "limit" query parameter ("offset,count") that UriDataProvider appends. Read only.
 */
public class NewsflashDataProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Providers start before App.onCreate opens the database: each query asks for it.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String name = uri.getLastPathSegment();
        if (!"News".equals(name) && !"Topics".equals(name))
            throw new IllegalArgumentException("Unknown table: " + uri);
        return ((App) App.getInstance()).getDataStore().table(name)
                .select(selection, selectionArgs == null ? new Object[0] : (Object[]) selectionArgs)
                .columns(projection)
                .orderBy(sortOrder)
                .execute(uri.getQueryParameter("limit"));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read only: " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only: " + uri);
    }
}
