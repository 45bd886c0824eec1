/*
 * Hands each list intent built by pushWidgetViews to a new WidgetRemoteViewsFactory on the
 * application context.
 */
package com.welvoro.android.newsflash.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class NewsflashWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetRemoteViewsFactory(this.getApplicationContext(), intent);
    }

}
