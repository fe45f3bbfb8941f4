package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.HeaderModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The model class for REST API request.
 * 
 */
public class RestRequest {
    private QueryModelBase query;
    private HeaderModelBase header;
    /**
     * A LinkedHashMap keeps headers in the order they were added. Adding the same name again
     * replaces the value but keeps its first position.
     */
    private Map<String, String> headers = new LinkedHashMap<String, String>();
    /**
     * Query parameters are held in a HashMap, so their iteration order is not defined.
     */
    private Map<String, String> queries = new HashMap<String, String>();
    /**
     * Both job values default to 0 when never set; the class does not check the range.
     */
    private int jobTimeout;
    private int jobPollingInterval;

    /**
     * Leaves both query and header null; the header and query maps start empty.
     */
    public RestRequest() {
        this(null, null);
    }

    public RestRequest(QueryModelBase query) {
        this(query, null);
    }

    public RestRequest(HeaderModelBase header) {
        this(null, header);
    }

    public RestRequest(QueryModelBase query, HeaderModelBase header) {
        this.query = query;
        this.header = header;
    }

    /**
     * Set a query.
     * 
     * @param query
     *            Query for REST API
     * @return current instance
     */
    public RestRequest setQuery(QueryModelBase query) {
        this.query = query;
        return this;
    }

    /**
     * Set a header.
     * 
     * @param header
     *            Header for REST API
     * @return current instance
     */
    public RestRequest setHeader(HeaderModelBase header) {
        this.header = header;
        return this;
    }

    /**
     * Add a key-value pair as a header parameter.
     * 
     * @param key
     *            Header name
     * @param value
     *            Header value
     * @return current instance
     */
    public RestRequest addHeader(String key, String value) {
        // Putting an existing key overwrites the earlier value.
        this.headers.put(key, value);
        return this;
    }

    /**
     * Add a key-value pair as a query parameter.
     * 
     * @param key
     *            Query parameter name
     * @param value
     *            Query parameter value
     * @return current instance
     */
    public RestRequest addQuery(String key, String value) {
        // A duplicate key replaces the earlier value, so each name carries only one value.
        this.queries.put(key, value);
        return this;
    }

    /**
     * Set a timeout for time consuming background job.
     * 
     * @param sec
     *            Job timeout (sec)
     * @return current instance
     */
    public RestRequest setJobTimeout(int sec) {
        this.jobTimeout = sec;
        return this;
    }

    /**
     * Set polling interval.
     * 
     * @param sec
     *            Polling interval (sec)
     * @return current instance
     */
    public RestRequest setJobPollingInterval(int sec) {
        this.jobPollingInterval = sec;
        return this;
    }

    /**
     * Return headers.
     * 
     * @return headers
     */
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    /**
     * Return queries.
     * 
     * @return queries
     */
    public Map<String, String> getQueries() {
        return this.queries;
    }

    /**
     * Return a query.
     * 
     * @return a query
     */
    public QueryModelBase getQuery() {
        return this.query;
    }

    /**
     * Return a header.
     * 
     * @return a header
     */
    public HeaderModelBase getHeader() {
        return this.header;
    }

    /**
     * Return a timeout for time consuming background job.
     * 
     * @return a timeout for time consuming background job.
     */
    public int getJobTimeout() {
        return this.jobTimeout;
    }

    /**
     * Return polling interval.
     * 
     * @return polling interval.
     */
    public int getJobPollingInterval() {
        return this.jobPollingInterval;
    }
}
