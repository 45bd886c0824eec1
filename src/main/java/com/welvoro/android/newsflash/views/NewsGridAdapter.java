/*
 * Turns NewsGridView's newsList into CardView cells. Counts and items are read straight from the
 * view's shared list, and ids are the news ids. getView rebinds a recycled card only when it now
 * shows a different item. It then loads the image and, for the item matching selectedNewsId,
 * schedules the selection.
 */
package com.welvoro.android.newsflash.views;

import android.support.v4.c.AdUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.welvoro.android.newsflash.feeds.NewsItem;

class NewsGridAdapter extends BaseAdapter {
    private NewsGridView gridView;

    NewsGridAdapter(NewsGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return gridView.getNewsList().size();
    }

    /**
     * An out-of-range position yields null instead of throwing; getView then leaves the card with
     * no news.
     */
    @Override
    public Object getItem(int position) {
        try {
            return gridView.newsList.get(position);
        } catch (IndexOutOfBoundsException e) {
        }
        return null;
    }

    /**
     * Returns 0 for an out-of-range position; this id is what onItemClick stores as
     * selectedNewsId.
     */
    @Override
    public long getItemId(int position) {
        try {
            return gridView.newsList.get(position).getId();
        } catch (IndexOutOfBoundsException e) {
        }
        return 0;
    }

    /**
     * Ids come from the news items themselves, so each id stays tied to its item when the list
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NewsItem news = (NewsItem) getItem(position);
        final String imageUrl = (news != null ? news.getImageUrl() : null);
        final View view;
        final CardView card;

        // Only fresh cards take their size from largeCards and copy the grid's more-click
        // listener, so later changes to either reach only cards created afterwards.
        if (convertView == null) {
            if (gridView.largeCards)
                view = new CardView(gridView.getContext(), null, true);
            else
                view = new CardView(gridView.getContext(), null);

            // new cards share the grid's more-click listener
            card = (CardView) view;
            card.moreClickListener = gridView.moreClickListener;
        } else {
            view = convertView;
            card = (CardView) view;
        }

        // initialize some params
        card.collapse(false);

        // This is a reference comparison. A recycled card that still holds the same item keeps its
        // text and visibility, and only the image request below runs again. The image is cleared
        // first so the card does not show the previous item's picture.
        if (card.news != news) {
            card.news = news;
            card.imageView.setImageResource(0);

            if (card.news != null) {
                CharSequence ellipseSource = AdUtils.ellipsize(card.news.getSource(), 30);
                long pubTime = card.news.getPublishedDate();

                card.titleView.setText(card.news.getName());
                // A long source is shortened by AdUtils.ellipsize with a limit of 30. When a
                // publish time is known, a relative time follows it after " - "; otherwise only
                // the source is shown.
                if (pubTime > 0)
                    card.sourceView.setText(ellipseSource + " - " + DateUtils.getRelativeTimeSpanString(pubTime));
                else
                    card.sourceView.setText(ellipseSource);

                card.updateTextColors();

                if (card.news.getRelatedNews().size() > 0) {
                    // The related-news HTML is told whether the item has been read, that is,
                    // whether ReadDate is above 0.
                    card.relatedContentView.setText(card.news.getRelatedNews().toHtml(
                            card.news.getReadDate() > 0));
                    if (card.relatedView.getVisibility() != View.VISIBLE)
                        card.relatedView.setVisibility(View.VISIBLE);
                } else {
                    if (card.relatedView.getVisibility() != View.GONE)
                        card.relatedView.setVisibility(View.GONE);
                }

                boolean isImageUrlEmpty = AdUtils.isEmptyText(card.news.getImageUrl());
                // Hides the image view when the item has no image URL, and shows it again when a
                // recycled card that had hidden it gets an item with one.
                if (isImageUrlEmpty && card.imageView.getVisibility() == View.VISIBLE) {
                    card.imageView.setVisibility(View.GONE);
                } else if (!isImageUrlEmpty && card.imageView.getVisibility() == View.GONE) {
                    card.imageView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Load images
        if (gridView.loadImages) {
            // The card itself is passed as Picasso's target; a null URL skips loading.
            if (imageUrl != null)
                // The card's image view crops; Picasso's own crop would need a resize first.
                Picasso.with(gridView.getContext()).load(imageUrl).into(card);
        } else {
            // With images off, the image view is hidden even when the item has a URL.
            card.imageView.setVisibility(View.GONE);
        }

        // select after a short delay
        if (gridView.selectedNewsId >= 0 && news != null) {
            if (gridView.selectedNewsId == news.getId()) {
                AdapterSelectRunnable selectRunnable = new AdapterSelectRunnable(this, card);
                card.postDelayed(selectRunnable, 250);
            }
        }

        return card;
    }
}
