package com.elbelio.hscs.focus.rip.search.base.model;

import java.util.List;

/**
 * Result of one search on the search database: the rows of the requested page and the paging
 * figures.
 *
 * @param <E> model of a row
 */
public class SearchResult<E> {

    /**
     * Rows of the page.
     */
    private List<E> data;

    /**
     * Number of rows of this page.
     */
    private int count;

    /**
     * Number of rows matching the conditions, over all pages.
     */
    private int totalCount;

    /**
     * Position of the first row of this page.
     */
    private int offset;

    /**
     * This is null until set. count is not derived from this list, so the two must be set together
     * to agree.
     */
    public List<E> getData() {
        return data;
    }

    public void setData(List<E> data) {
        this.data = data;
    }

    /**
     * The int figures default to 0, so a result with nothing set reads as an empty page at offset
     * 0.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
