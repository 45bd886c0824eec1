/*
 * Runnable run on a worker thread by the factory's reload: it tells the provider a fetch is
 * running for this widget, then starts the cloud fetch for the factory's topic.
 */
package com.welvoro.android.newsflash.widgets;

import com.welvoro.android.newsflash.IntentLauncher;

final class BackgroundFetchTask implements Runnable
{
    private WidgetRemoteViewsFactory factory;
    BackgroundFetchTask(WidgetRemoteViewsFactory factory){
        this.factory = factory;
    }

    @Override
    public final void run(){
        // Send out Intent
        WidgetRemoteViewsFactory.sendFetchingBroadcast(factory, true);

        IntentLauncher.startCloudFetch(factory.context, factory.cards);
    }
}
