package com.welvoro.android.newsflash.widgets;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.welvoro.android.newsflash.AppHost;
import com.welvoro.android.newsflash.R;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home screen's side of the widget, which Robolectric leaves out: it binds the widget's
 * RemoteViewsService for the list, shows the factory's rows in the widget's list as collection rows
 * (as the platform's RemoteViewsAdapter does, so a row click sends the list's template filled in
 * with the row's intent) and applies partial updates to the widget's views.
 */
final class WidgetHost {
    private WidgetHost() {}

    /** Robolectric drops partial updates; the home screen applies them to the shown views. */
    @Implements(AppWidgetManager.class)
    public static class PartialUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }
    }

    static ShadowAppWidgetManager manager() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** The widget's views as the home screen shows them. */
    static View view(int appWidgetId) {
        return manager().getViewFor(appWidgetId);
    }

    /** Binds the service for the list of the widget showing the topic and starts its factory. */
    static RemoteViewsService.RemoteViewsFactory bind(int appWidgetId, String topicName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsflashWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("com.welvoro.android.bundleKey.name", topicName);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(NewsflashWidgetService.class, intent)
                .create().get().onGetViewFactory(intent);
        factory.onCreate();
        return factory;
    }

    /** The texts of the list's row. */
    static List<String> row(RemoteViewsService.RemoteViewsFactory factory, int position) {
        return AppHost.texts(factory.getViewAt(position).apply(RuntimeEnvironment.getApplication(), null));
    }

    /** Clicks the row of the widget's list. */
    static void click(int appWidgetId, final RemoteViewsService.RemoteViewsFactory factory, int position) {
        ListView list = (ListView) view(appWidgetId).findViewById(R.id.listView);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return factory.getCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return factory.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews row = factory.getViewAt(position);
                row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                return row.apply(parent.getContext(), parent);
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.performItemClick(list.getChildAt(position), position, factory.getItemId(position));
        AppHost.settle();
    }

    /** Waits for the widget's fetch thread to start a service, delivering its broadcasts; the service is left to run. */
    static Intent awaitStartedService() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
            if (service != null) {
                shadowOf(Looper.getMainLooper()).idle();
                return service;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("No service started");
    }
}
