package com.welvoro.android;

import android.content.Context;

/**
 * A screen that the application hands its content to once the app's data is ready.
 */
public interface ContextProvider {
    Context getContext();

    void showContentFragment();

    void onLoadFinished();
}
