package com.welvoro.android.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The application object, reachable from anywhere once the app has started.
 */
public class AppContext extends Application {
    private static AppContext instance;

    public AppContext() {
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static AppContext getInstance() {
        return instance;
    }

    /** The package's version code, 0 when it cannot be read. */
    public static int getVersion() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
