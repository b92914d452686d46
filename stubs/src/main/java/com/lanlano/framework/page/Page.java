package com.lanlano.framework.page;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the company framework's Page: one page of items and where it stands in the whole.
 */
public class Page<T> {

    @SuppressWarnings("rawtypes")
    public static final Page EMPTY_PAGE = new Page<Object>(Collections.emptyList(), 0, 0, 0);

    private final List<T> items;
    private final int start;
    private final int pageSize;
    private final int totalCount;

    public Page(List<T> items, int start, int pageSize, int totalCount) {
        this.items = items;
        this.start = start;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
    }

    public List<T> getItems() {
        return items;
    }

    public int getStart() {
        return start;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
