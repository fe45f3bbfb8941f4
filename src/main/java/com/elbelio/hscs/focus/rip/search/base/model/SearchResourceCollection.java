package com.elbelio.hscs.focus.rip.search.base.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Response body of a search view: the rows of the page with the paging figures of the search.
 *
 * @param <E> model of a row
 */
@XmlRootElement
public class SearchResourceCollection<E> extends ResourceCollection<E> {

    private Integer count;

    private Integer totalCount;

    private Integer offset;

    /**
     * This is used when a body is built by reading. The paging figures stay null until they are
     * set.
     */
    public SearchResourceCollection() {
    }

    /**
     * Builds the response body from a search result.
     *
     * @param result search result
     */
    public SearchResourceCollection(SearchResult<E> result) {
        // The rows are handed on as the result holds them. A null list here is a null list in the
        // body.
        super(result.getData());
        // The int figures are boxed, so a body built from a result never has null figures; only
        // the no-arg constructor leaves them null.
        this.count = result.getCount();
        this.totalCount = result.getTotalCount();
        this.offset = result.getOffset();
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }
}
