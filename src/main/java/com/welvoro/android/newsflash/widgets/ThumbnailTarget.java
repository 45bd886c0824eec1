/*
 * Has two roles. It is a Picasso target that puts a loaded thumbnail into a card's RemoteViews, or
 * hides the card's image slot on failure. It also holds static builders for the news and topic
 * content-provider queries used by the factory and the provider. Both URIs and the authority are
 * built from one provider name, chosen by whether the app reports the pro version, so they always
 * agree.
 */
package com.welvoro.android.newsflash.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.c.AdUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welvoro.android.data.provider.impl.UriDataProvider;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;

/**
 * Thumbnail
 */
class ThumbnailTarget implements Target {
    private RemoteViews views;
    /**
     * The factory argument is not stored; the target keeps only the card's views.
     */
    ThumbnailTarget(WidgetRemoteViewsFactory ignored, RemoteViews views){
        this.views = views;
    }

    static UriDataProvider createNewsProvider(Context context) {
        // The formatted URI ends in /News and sits under the same authority providerAuthority
        // returns.
        UriDataProvider query = AdUtils.createRequestLoader(
                String.format("content://com.welvoro.android.newsflash.providers.%s/News", providerName()), context);
        query.getOptions().addColumn("Id");
        query.getOptions().setAuthority(providerAuthority());
        return query;
    }

    static String providerAuthority() {
        return String.format("com.welvoro.android.newsflash.providers.%s", providerName());
    }

    static UriDataProvider createTopicsProvider(Context context) {
        UriDataProvider query = AdUtils.createRequestLoader(
                String.format("content://com.welvoro.android.newsflash.providers.%s/Topics", providerName()), context);
        query.getOptions().addColumn("Id");
        query.getOptions().setAuthority(providerAuthority());
        return query;
    }

    private static String providerName() {
        // The flag is read on every call, so each query built uses the flag's value at that
        // moment.
        return ((App) App.getInstance()).isProVersion() ? "NewsflashProDataProvider" : "NewsflashDataProvider";
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        views.setImageViewBitmap(R.id.card_image, bitmap);
        views.setViewVisibility(R.id.card_image, View.VISIBLE);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        views.setViewVisibility(R.id.card_image, View.GONE);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // Picasso's Target has this third method, the first commit's target none: the card's image slot stays as it is.
    }

}
