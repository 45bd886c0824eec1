/*
 * Activity the widget host opens to pick the topic for a new widget. It lists the active topics. A
 * tap stores the topic name under a per-widget preference key, draws the widget and returns
 * RESULT_OK with the widget id. Every other way out (back press, no widget id in the extras, or no
 * topic at the tapped position) finishes with RESULT_CANCELED.
 */
package com.welvoro.android.newsflash.widgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import android.support.v4.c.AdUtils;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.feeds.TopicList;

public class ConfigureWidgetActivity extends Activity implements AdapterView.OnItemClickListener {
    TopicList topicRepository;
    ListView listView;

    private int appWidgetId;

    private void cancel(){
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed(){
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cancelled is set before anything else, so leaving the screen by any route before a topic
        // is picked reports cancellation to the host.
        setResult(RESULT_CANCELED);

        // Find the widget id from the intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // The field defaults to 0, which is INVALID_APPWIDGET_ID, so a launch with no extras or no
        // id ends here.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            cancel();
        }

        else {
            setContentView(R.layout.activity_configure_widget);

            topicRepository = NewsRegistry.getInstance().getActiveTopics(true);

            listView = (ListView) findViewById(android.R.id.list);
            // topicRepository and listView are both assigned above because the adapter reads the
            // repository for its rows and the list's context for new views.
            listView.setAdapter(new TopicCardAdapter(this));
            listView.setOnItemClickListener(this);

            if(getActionBar() != null){
                getActionBar().setTitle(R.string.configure_app_widget_subtitle);
                AdUtils.applyActionBarFont(getWindow());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Topic topic = topicRepository.getAt(position);
        if(topic != null) {
            // The key "com.welvoro.android.newsflash.widget:" plus the id must match the one
            // onUpdate reads, or the widget is not redrawn after updates.
            AdUtils.putStringPreference("com.welvoro.android.newsflash.widget:" + appWidgetId, topic.getName());
            // The widget is drawn here at once; later redraws come from onUpdate, which reads back
            // the preference stored just above.
            NewsflashWidgetProvider.pushWidgetViews(this, AppWidgetManager.getInstance(this), appWidgetId, topic.getName());

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
        else{
            cancel();
        }
    }
}
