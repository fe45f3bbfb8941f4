package com.elbelio.hscs.focus.rip.search.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BinaryExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.NumberExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Op;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.QualifiedNameExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.StringExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.TupleExpression;
import com.elbelio.hscs.focus.rip.rest.base.handler.RequestHandlerUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;

import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Steps shared by the search handlers and the search actions: reading the requester, the storages
 * a request covers, the login on each of them and the permission check.
 */
public class SearchHandlerUtils {

    /**
     * Last name of the attribute that holds the storage device ID in every search entity.
     */
    private static final String STORAGE_DEVICE_ID = "storageDeviceId";

    /**
     * Static methods only, so no instance is made.
     */
    private SearchHandlerUtils() {
    }

    /**
     * Builds the search query of a request. The Authorization header is read as for the other REST
     * APIs, and a request that arrives while the server restarts is refused in the same way.
     *
     * @param requestData request data
     * @return search query without any authenticated storage
     * @throws RestException the server is restarting
     */
    public static SearchQuery createSearchQuery(RequestData requestData) throws RestException {
        // Throws RestException while the server restarts, before the query is built.
        RestQuery restQuery = RestUtil.getRestQuery(requestData);

        SearchQuery query = new SearchQuery();
        query.setRequestData(requestData);
        query.setAuthHeaderElements(restQuery.getAuthHeaderElements());
        query.setToken(restQuery.getToken());
        return query;
    }

    /**
     * Storage device IDs that a search condition restricts the rows to. Only the conditions joined
     * by "and" at the top of the expression count: "x.storageDeviceId = 'id'" and
     * "x.storageDeviceId in ['id1', 'id2']". A condition under "or" does not restrict the rows, so
     * it is not taken.
     *
     * @param expression search condition ($query), may be null
     * @return the storage device IDs, empty when the condition names none
     */
    public static Set<String> getStorageDeviceIds(Expression expression) {
        // LinkedHashSet drops duplicate IDs and keeps their order of appearance. Each storage is
        // logged in once, in the order the condition names it.
        Set<String> storageDeviceIds = new LinkedHashSet<>();
        collectStorageDeviceIds(expression, storageDeviceIds);
        return storageDeviceIds;
    }

    private static void collectStorageDeviceIds(Expression expression, Set<String> storageDeviceIds) {
        // A null expression is not a BinaryExpression, so null or a non-binary node ends the walk
        // with nothing added.
        if (!(expression instanceof BinaryExpression)) {
            return;
        }
        BinaryExpression binary = (BinaryExpression) expression;
        // Only "and" is descended. An "or" node has a BinaryExpression on its left, not a
        // qualified name, so it stops at the next check.
        if (binary.op == Op.AND) {
            collectStorageDeviceIds(binary.left, storageDeviceIds);
            collectStorageDeviceIds(binary.right, storageDeviceIds);
            return;
        }
        if (!(binary.left instanceof QualifiedNameExpression)) {
            return;
        }
        // Only the last part of the name is compared, so any prefix counts: "v.storageDeviceId"
        // and "p.storageDeviceId" both match.
        List<String> names = ((QualifiedNameExpression) binary.left).qname.names;
        if (!STORAGE_DEVICE_ID.equals(names.get(names.size() - 1))) {
            return;
        }
        // The field must be on the left. "'id' = x.storageDeviceId" is not taken, and operators
        // other than EQ and IN are ignored.
        if (binary.op == Op.EQ) {
            addValue(binary.right, storageDeviceIds);
        } else if (binary.op == Op.IN && binary.right instanceof TupleExpression) {
            for (Expression value : ((TupleExpression) binary.right).expressions) {
                addValue(value, storageDeviceIds);
            }
        }
    }

    /**
     * Strings and numbers are added as their text. Other value kinds are skipped silently.
     */
    private static void addValue(Expression value, Set<String> storageDeviceIds) {
        if (value instanceof StringExpression) {
            storageDeviceIds.add(((StringExpression) value).string);
        } else if (value instanceof NumberExpression) {
            storageDeviceIds.add(((NumberExpression) value).number);
        }
    }

    /**
     * Logs the requester in on each storage and adds the storages to the query. Every storage must
     * be a local storage; a storage of the 700 series is refused when the search does not cover that
     * series. A failure on any storage ends the request; the storages already logged in are released
     * by {@link #release(SearchQuery)}.
     *
     * @param query search query
     * @param searchContext search context
     * @param storageDeviceIds device IDs of the storages
     * @throws RipException a storage is unknown or refused, or the login failed
     */
    public static void login(SearchQuery query, SearchRipManagerContext searchContext,
            Collection<String> storageDeviceIds) throws RipException {
        for (String storageDeviceId : storageDeviceIds) {
            StorageEntity storage = RestUtil.findStorageByDevId(searchContext.getRipManagerContext(), storageDeviceId);
            // An unknown storage and a non-local storage both give the same 404.
            if (storage == null || storage.getDkcType() != DkcType.Local) {
                LogMsg msg = RipMessage.get().DMN_STORAGE_ID_NOT_FOUND();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            // A 700-series storage gives 403 unless the search environment enables that series.
            if (storage.getModel().getSeries() == StorageSeries.R700
                    && !searchContext.getSearchEnv().isEnabled700Series()) {
                LogMsg msg = RipMessage.get().SEARCH_R700_FORBIDDEN(storageDeviceId);
                throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
            }

            // Each storage gets its own RestQuery, which shares the request data, header and token
            // of the search query.
            RestQuery storageQuery = new RestQuery();
            storageQuery.setRequestData(query.getRequestData());
            storageQuery.setAuthHeaderElements(query.getAuthHeaderElements());
            storageQuery.setToken(query.getToken());
            storageQuery.setStorage(storage);

            // The count is taken before the login so the catch can give it back. After
            // addStorageQuery, release() is responsible for it.
            RequestHandlerUtil.incrementSessionCount(storageQuery);
            try {
                RestUtil.login(storageQuery, storage);
            } catch (Throwable th) {
                // Not yet in the query, so it is released here.
                RestUtil.decrementExecuteCount(storageQuery);
                throw th;
            }
            // From here the storage belongs to the query. Storages added in earlier iterations
            // stay there when a later one fails.
            query.addStorageQuery(storageQuery);
        }
    }

    /**
     * Releases the sessions that the request took on its storages.
     *
     * @param query search query, may be null
     */
    public static void release(SearchQuery query) {
        if (query == null) {
            return;
        }
        // Releases only the storages that reached addStorageQuery. A storage that failed during
        // login was already released in login().
        for (RestQuery storageQuery : query.getStorageQueries()) {
            RestUtil.decrementExecuteCount(storageQuery);
        }
    }

    /**
     * Checks that the requester is a security administrator (view) with all resource groups on
     * every storage of the query, because the search database holds the resources of all resource
     * groups. The check is skipped when the handler or action turned it off, or when the property
     * "user.view.permissionCheck.enabled" is false.
     *
     * @param query search query
     * @param mustBeBuiltinAdminIfCannotGetPermission when the permission cannot be read, the
     *            requester passes only as the built-in administrator
     * @param searchContext search context
     * @param isEnabledAuthCheck false when the handler or action turned the check off
     * @throws RestException 403 when the requester lacks the role on a storage
     */
    public static void checkSecurityAdminViewPermission(SearchQuery query,
            boolean mustBeBuiltinAdminIfCannotGetPermission, SearchRipManagerContext searchContext,
            boolean isEnabledAuthCheck) throws RestException {
        // Either switch turns the check off entirely.
        if (!isEnabledAuthCheck || !searchContext.getSearchEnv().isEnabledCheckPermission()) {
            return;
        }
        // Every storage must pass, and the first one that fails gives 403. An empty auth map lets
        // the check pass.
        for (Authentication auth : query.getAuthMap().values()) {
            if (!RestUserManagementUtils.hasSecurityAdminViewPermission(auth,
                    mustBeBuiltinAdminIfCannotGetPermission, true)) {
                LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
                throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
            }
        }
    }
}
