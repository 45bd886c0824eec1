package com.welvoro.android.data.query;

import com.welvoro.android.data.EntityList;
import com.welvoro.android.data.Query;

/**
 * Reads a query's rows a page at a time, from page 0.
 */
public final class Paging {
    private final Query query;
    private final int pageSize;
    private volatile int pageNumber;
    private int fetchedPages;

    public Paging(Query query, int pageSize) {
        this.query = query;
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return (query.count() + pageSize - 1) / pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public Paging next() {
        pageNumber++;
        return this;
    }

    /** Adds the rows of every page up to the current one that no fetch has added yet. */
    public synchronized void fetch(EntityList<?> list) {
        int upTo = pageNumber;
        if (upTo < fetchedPages) return;
        query.query(list, fetchedPages * pageSize + "," + (upTo + 1 - fetchedPages) * pageSize);
        fetchedPages = upTo + 1;
    }
}
