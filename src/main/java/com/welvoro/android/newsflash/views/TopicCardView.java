package com.welvoro.android.newsflash.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.Topic;

/**
 * A topic row. Type 0 shows only the name (the widget's topic picker); type 1 is a proxied topic,
 * indented under its parent, and type 2 a top-level topic: both show the news count, the enabled
 * and featured boxes and the remove button, and report these to the action listener.
 */
public class TopicCardView extends LinearLayout implements View.OnClickListener {

    /**
     * Action 0: remove the topic; 1: save it and redraw the list (enabled changed); 2: save it
     * (featured changed).
     */
    public interface OnActionListener {
        void onAction(int action, Topic topic);
    }

    private final TextView nameView;
    private final TextView countView;
    private final CheckBox enabledBox;
    private final CheckBox featuredBox;
    private final View removeButton;

    private Topic topic;
    private OnActionListener actionListener;

    public TopicCardView(Context context, int type) {
        super(context);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_topic_card, this, true);

        nameView = (TextView) findViewById(R.id.topic_name);
        countView = (TextView) findViewById(R.id.topic_count);
        enabledBox = (CheckBox) findViewById(R.id.topic_enabled);
        featuredBox = (CheckBox) findViewById(R.id.topic_featured);
        removeButton = findViewById(R.id.topic_remove);

        if (type == 0) {
            countView.setVisibility(GONE);
            enabledBox.setVisibility(GONE);
            featuredBox.setVisibility(GONE);
            removeButton.setVisibility(GONE);
        } else {
            // Clicks, unlike checked-change events, come only from the user, not from setTopic.
            enabledBox.setOnClickListener(this);
            featuredBox.setOnClickListener(this);
            removeButton.setOnClickListener(this);
        }
        if (type == 1) {
            setPadding(getResources().getDimensionPixelSize(R.dimen.topic_card_indent), 0, 0, 0);
        }
    }

    public final void setTopic(Topic topic) {
        this.topic = topic;
        nameView.setText(topic.toString());
        nameView.setTextColor(getResources().getColor(
                topic.isEnabled() ? R.color.topic_name_enabled : R.color.topic_name_disabled));
        enabledBox.setChecked(topic.isEnabled());
        featuredBox.setChecked(topic.isFeatured());
        countView.setText(null);
    }

    public final void setActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * May be called from a background thread; the text is set on the UI thread.
     */
    public final void setNewsCount(final int count) {
        post(new Runnable() {
            @Override
            public void run() {
                countView.setText(getResources().getString(R.string.topic_news_count, count));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (topic == null || actionListener == null) return;

        if (view == removeButton) {
            actionListener.onAction(0, topic);
        } else if (view == enabledBox) {
            topic.setEnabled(enabledBox.isChecked());
            actionListener.onAction(1, topic);
        } else if (view == featuredBox) {
            topic.setFeatured(featuredBox.isChecked());
            actionListener.onAction(2, topic);
        }
    }
}
