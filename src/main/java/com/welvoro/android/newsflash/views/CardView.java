package com.welvoro.android.newsflash.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.c.AdUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;

/**
 * One news card in a grid: image, title, source and time, related stories and a "more" button.
 * NewsGridAdapter binds the item into the views; the card is also the Picasso target of its image.
 */
public class CardView extends LinearLayout implements Target, View.OnClickListener {

    /**
     * Told when the card's "more" button is pressed.
     */
    public interface OnMoreClickListener {
        void onMoreClick(View moreButton, NewsItem news);
    }

    NewsItem news;
    OnMoreClickListener moreClickListener;

    final TextView titleView;
    final TextView sourceView;
    final ImageView imageView;
    final View relatedView;
    final TextView relatedContentView;

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * A large card has a taller image and a bigger title.
     */
    public CardView(Context context, AttributeSet attrs, boolean large) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.card_background);
        LayoutInflater.from(context).inflate(R.layout.view_card, this, true);

        titleView = (TextView) findViewById(R.id.card_title);
        sourceView = (TextView) findViewById(R.id.card_source);
        imageView = (ImageView) findViewById(R.id.card_image);
        relatedView = findViewById(R.id.card_related);
        relatedContentView = (TextView) findViewById(R.id.card_related_content);
        findViewById(R.id.card_more).setOnClickListener(this);

        if (large) {
            imageView.getLayoutParams().height =
                    getResources().getDimensionPixelSize(R.dimen.card_image_height_large);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.card_title_size_large));
        }
    }

    /**
     * Hides the card, or shows it again without any animation left over from a slide-out.
     */
    final void collapse(boolean collapsed) {
        clearAnimation();
        setVisibility(collapsed ? INVISIBLE : VISIBLE);
    }

    /**
     * Read news is shown in the read colours, unread news in the unread ones.
     */
    final void updateTextColors() {
        boolean read = news != null && news.getReadDate() > 0;
        titleView.setTextColor(getResources().getColor(
                read ? R.color.card_title_read : R.color.card_title_unread));
        sourceView.setTextColor(getResources().getColor(
                read ? R.color.card_source_read : R.color.card_source_unread));
    }

    /**
     * Stores the read time in the item's ReadDate column and shows the card as read.
     */
    public final void markAsRead(long readDate) {
        if (news == null) return;

        news.setReadDate(readDate);
        // Items that were never stored (id -1) have no row to update.
        if (news.getId() > 0) {
            ((App) App.getInstance()).getDataStore().table("News")
                    .update("ReadDate", readDate, "Id = ?", news.getId());
        }

        updateTextColors();
        if (news.getRelatedNews().size() > 0)
            relatedContentView.setText(news.getRelatedNews().toHtml(true));
    }

    @Override
    public void onClick(View moreButton) {
        if (moreClickListener != null && news != null)
            moreClickListener.onMoreClick(moreButton, news);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // A late image for an item this card no longer shows, when the new one has none.
        if (news == null || AdUtils.isEmptyText(news.getImageUrl())) return;

        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(VISIBLE);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        imageView.setImageDrawable(null);
        imageView.setVisibility(GONE);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        imageView.setImageDrawable(placeHolderDrawable);
    }
}
