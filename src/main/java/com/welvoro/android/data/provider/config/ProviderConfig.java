package com.welvoro.android.data.provider.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of a content-provider query: the columns every query reads (the first is the id) and
 * the provider's authority.
 */
public final class ProviderConfig {
    private final List<String> columns = new ArrayList<String>();
    private String authority;

    public void addColumn(String column) {
        columns.add(column);
    }

    public List<String> getColumns() {
        return columns;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getAuthority() {
        return authority;
    }
}
