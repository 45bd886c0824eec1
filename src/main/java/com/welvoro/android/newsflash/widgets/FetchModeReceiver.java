package com.welvoro.android.newsflash.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvoro.android.data.EntityList;

/**
 * Handles refresh and "load more" requests for one widget, relayed by the provider.
 */
final class FetchModeReceiver extends BroadcastReceiver
{
    private WidgetRemoteViewsFactory factory;
    FetchModeReceiver(WidgetRemoteViewsFactory factory) { this.factory = factory; }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String mode = intent.getStringExtra("com.welvoro.android.bundleKey.mode");
        if(mode != null) {
            if(mode.equals(NewsflashWidgetProvider.ACTION_FETCH)){
                factory.reload(true);
            }
            else if(mode.equals(NewsflashWidgetProvider.ACTION_FETCH_MORE)){
                // Relies on reload having run in onCreate; before that cardResults is null.
                factory.cardResults.loadMore().execute((EntityList) factory.cards);
                factory.notifyDataChanged();
            }
        }
    }
}
