package com.welvoro.android.data.query;

import com.welvoro.android.data.EntityList;
import com.welvoro.android.data.Query;

/**
 * Reads a query's rows a page at a time, from page 0.
 */
public final class Paging {
    private final Query query;
    private final int pageSize;
    private int pageNumber;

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

    /** Adds the current page's rows to the list. */
    public void fetch(EntityList<?> list) {
        query.query(list, pageNumber * pageSize + "," + pageSize);
    }
}
