package com.welvoro.android.data.query;

import com.welvoro.android.data.EntityList;
import com.welvoro.android.data.provider.impl.UriDataProvider;

/**
 * A content-provider query read a page at a time: execute adds the current page, loadMore moves
 * to the next one.
 */
public final class QueryResult {
    private final UriDataProvider provider;
    private final int pageSize;
    private int offset;

    public QueryResult(UriDataProvider provider, int pageSize) {
        this.provider = provider;
        this.pageSize = pageSize;
    }

    public void execute(EntityList<?> list) {
        provider.execute(list, offset + "," + pageSize);
    }

    public QueryResult loadMore() {
        offset += pageSize;
        return this;
    }
}
