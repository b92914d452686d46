package com.lanlano.framework.page;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the company framework's PageUtil.
 */
public class PageUtil {

    /**
     * A start at or past totalCount moves back to the start of the last page.
     */
    public static int getValidateStart(int start, int pageSize, int totalCount) {
        if (start >= totalCount) {
            return (totalCount - 1) / pageSize * pageSize;
        }
        return start;
    }

    /**
     * A page of up to pageSize items taken from the iterator.
     */
    public static <T> Page<T> getPage(Iterator<T> iterator, int start, int pageSize, int totalCount) {
        List<T> items = new ArrayList<T>();
        while (iterator.hasNext() && items.size() < pageSize) {
            items.add(iterator.next());
        }
        return new Page<T>(items, start, pageSize, totalCount);
    }
}
