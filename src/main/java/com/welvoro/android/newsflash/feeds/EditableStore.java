/*
 * Extends the key-value store contract with calls that remove, replace, rename and flag stored
 * entries; it only declares them, leaving storage and what each argument means to implementers.
 */
package com.welvoro.android.newsflash.feeds;

public abstract interface EditableStore extends KeyValueStore {
    public abstract void removeEntry(String value);

    public abstract void replaceEntry(String first, String second, String third);

    public abstract void removeByKey(String value);

    public abstract void renameEntry(String first, String second);

    public abstract void setPrimary(String value);

    public abstract void setHidden(String value);

    public abstract void setRegion(String value);
}
