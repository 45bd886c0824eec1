package com.welvoro.android.newsflash;

import com.welvoro.android.ContextProvider;
import com.welvoro.android.ads.AdConfig;
import com.welvoro.android.app.AppContext;
import com.welvoro.android.data.DataStore;
import com.welvoro.android.info.AppInfo;
import com.welvoro.android.newsflash.feeds.FeedDatabase;

/**
 * The application: opens the app's database through FeedDatabase and holds the settings.
 */
public class App extends AppContext {
    private DataStore dataStore;
    private AppSettings settings;

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new AppSettings();
        dataStore = FeedDatabase.getInstance().open("newsflash.db", getVersion());
    }

    /** Hands the screen its content; the database is open from the start. */
    public static void attach(ContextProvider provider) {
        provider.showContentFragment();
    }

    public static AppInfo getConfig() {
        return AppInfo.getInstance();
    }

    public AdConfig buildAdProvider() {
        return new AdConfig();
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public AppSettings getSettings() {
        return settings;
    }

    /** The pro app is a separate build whose package ends in ".pro"; this is the free one. */
    public boolean isProVersion() {
        return getPackageName().endsWith(".pro");
    }
}
