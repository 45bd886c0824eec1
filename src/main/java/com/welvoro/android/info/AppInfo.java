package com.welvoro.android.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.welvoro.android.app.AppContext;

/**
 * The installed package's version and build.
 */
public final class AppInfo {
    private static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    /** The version name, empty when it cannot be read. */
    public String getVersion() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isDebug() {
        return (AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** What the reader shows as an article's source when it has none: the app's name. */
    public String getDefaultSource() {
        return AppContext.getContext().getApplicationInfo().loadLabel(AppContext.getContext().getPackageManager()).toString();
    }
}
