/*
 * Receives cloud-fetch completion broadcasts. When the id extra equals the factory's topic id, it
 * clears the widget's progress state and re-queries the cards without forcing another fetch.
 */
package com.welvoro.android.newsflash.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloudFetchReceiver extends BroadcastReceiver
{
    private WidgetRemoteViewsFactory factory;
    CloudFetchReceiver(WidgetRemoteViewsFactory factory) { this.factory = factory; }

    @Override
    public final void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra("com.welvoro.android.bundleKey.id", -1);

        // make sure it's my id
        if (factory.cards.getId() == id) {
            // Send out Intent
            WidgetRemoteViewsFactory.sendFetchingBroadcast(factory, false);

            // Passing false means a new fetch starts only if the reloaded topic reports itself
            // stale.
            factory.reload(false);
        }
    }
}
