/*
 * Declares a named store that accepts string and boolean values under string keys.
 */
package com.welvoro.android.newsflash.feeds;

public abstract interface KeyValueStore {

    public abstract String getName();

    public abstract void putString(String key, String value);

    public abstract void putBoolean(String key, boolean value);
}
