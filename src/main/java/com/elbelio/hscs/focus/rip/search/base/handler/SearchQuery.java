package com.elbelio.hscs.focus.rip.search.base.handler;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request of a search view or a search action. A search can cover several storages, so besides
 * the request data it holds the authentication of the requester on each storage it covers.
 */
public class SearchQuery extends RestQuery {

    /**
     * Authentication of the requester, keyed by the uk of the storage, in the order the storages
     * were authenticated.
     */
    private Map<Long, Authentication> authMap = new LinkedHashMap<>();

    /**
     * One query per authenticated storage; each holds the session taken for this request and is
     * released when the request ends.
     */
    private List<RestQuery> storageQueries = new ArrayList<>();

    /**
     * Authentication of the requester on each storage the search covers.
     *
     * @return key - uk of the storage / value - authentication
     */
    public Map<Long, Authentication> getAuthMap() {
        // The map itself is returned, so changes made by the caller change this query.
        return authMap;
    }

    /**
     * Adds a storage that the requester is authenticated on.
     *
     * @param storageQuery query of the storage, after its login
     */
    public void addStorageQuery(RestQuery storageQuery) {
        // Every query added stays in this list, even when an earlier one was for the same storage.
        storageQueries.add(storageQuery);
        // A second query for the same uk replaces the authentication here, but the map keeps that
        // uk in its first position.
        authMap.put(storageQuery.getStorage().getUk(), storageQuery.getAuthentication());
    }

    /**
     * The queries of the authenticated storages.
     *
     * @return the queries, not modifiable
     */
    public List<RestQuery> getStorageQueries() {
        // This is a read-only view, not a copy, so storages added later show through it.
        return Collections.unmodifiableList(storageQueries);
    }
}
