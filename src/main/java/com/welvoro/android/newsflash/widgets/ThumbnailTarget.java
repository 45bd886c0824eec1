package com.welvoro.android.newsflash.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.c.a_2;
import android.view.View;
import android.widget.RemoteViews;

import com.a.b.N;
import com.welvoro.android.data.content.provider.ContentQuery;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;

/**
 * Thumbnail
 */
class ThumbnailTarget implements N {
    /**
     * Only the first argument is ignored; the bitmap is written into the given card views.
     */
    private RemoteViews views;
    ThumbnailTarget(WidgetRemoteViewsFactory ignored, RemoteViews views){
        this.views = views;
    }

    static ContentQuery createNewsProvider(Context context) {
        ContentQuery query = a_2.a(
                String.format("content://com.welvoro.android.newsflash.providers.%s/News", providerName()), context);
        query.getOptions().addColumn("Id");
        query.getOptions().setAuthority(providerAuthority());
        return query;
    }

    static String providerAuthority() {
        return String.format("com.welvoro.android.newsflash.providers.%s", providerName());
    }

    static ContentQuery createTopicsProvider(Context context) {
        ContentQuery query = a_2.a(
                String.format("content://com.welvoro.android.newsflash.providers.%s/Topics", providerName()), context);
        query.getOptions().addColumn("Id");
        query.getOptions().setAuthority(providerAuthority());
        return query;
    }

    private static String providerName() {
        // Pro and free builds use different content provider authorities, so both queries follow
        // this choice.
        return ((App) App.getInstance()).isPro() ? "NewsflashProDataProvider" : "NewsflashDataProvider";
    }

    @Override
    public void a(Bitmap bitmap) {
        // Shows the image only once the bitmap arrives.
        views.setImageViewBitmap(R.id.card_image, bitmap);
        views.setViewVisibility(R.id.card_image, View.VISIBLE);
    }

    @Override
    public void c() {
        // Hides the image slot when loading fails.
        views.setViewVisibility(R.id.card_image, View.GONE);
    }

}
