package com.welvoro.android.newsflash.feeds;

/**
 * Adds entry editing operations to KeyValueStore; the meaning of each string argument is fixed by
 * the implementations.
 */
public abstract interface EditableStore extends KeyValueStore {
    public abstract void removeEntry(String paramString);

    public abstract void replaceEntry(String paramString1, String paramString2, String paramString3);

    public abstract void removeByKey(String paramString);

    public abstract void renameEntry(String paramString1, String paramString2);

    public abstract void setPrimary(String paramString);

    public abstract void setHidden(String paramString);

    public abstract void setRegion(String paramString);
}
