package com.elbelio.hscs.focus.rip.search.base.handler;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IActionHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.SearchHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RequestHandlerUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.search.def.SearchDomainType;

import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

/**
 * Endpoint of the search views of the local storages, served from the search database.
 * <br>
 * GET : the views domain itself <br>
 * GET /{viewType} : rows of a view, for example "ldevs" or "host-groups-ldevs-luns" <br>
 * POST /actions/{action}/invoke : action of the views domain, for example "refresh" (HttpMethodReplaceFilter
 * hands it on as PUT)
 */
@Path("/{version}/views")
public class SearchResourceHandler {

    /** API Version */
    @PathParam("version")
    private String version;

    /**
     * The views domain; it has no rows of its own.
     *
     * @param rc ResourceContext
     * @return Response
     * @throws RipException Exception during execution
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    public Response list(@Context ResourceContext rc) throws RipException {
        // The views domain is looked up by name like any other view, so it answers with whatever
        // its registered handler returns.
        return list(rc, SearchDomainType.Views.getActualName());
    }

    /**
     * Rows of a view.
     *
     * @param rc ResourceContext
     * @param viewType name of the view
     * @return Response
     * @throws RipException Exception during execution
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/{viewType}")
    public Response list(@Context ResourceContext rc, @PathParam("viewType") String viewType) throws RipException {
        QueryContext c = rc.getResource(QueryContext.class);

        // An unregistered view gives 404.
        IRestHandler handler = SearchHandlerHolder.getInstance().getHandler(viewType);
        // Any name without a registered handler, including a misspelt one, gives 404 before the
        // request is read.
        if (handler == null) {
            throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
        }

        // A view is not bound to a storage in the path, so no object id is passed.
        try (RequestData requestData = ResourceUtil.readRequest(null, c, null, handler)) {
            HttpResult<? extends IResourceCollection> ret = handler.getResourceHandler()
                    .handleCollectionGetMethod(null, requestData);
            return FwUtil.handleResult(ret);
        }
    }

    /**
     * Runs an action of the views domain.
     *
     * @param inputStream Request Data
     * @param actionName name of the action
     * @param rc ResourceContext
     * @return Response
     * @throws WebApplicationException unknown action or bad content type
     * @throws RipException Exception during execution
     */
    @PUT
    @Path("/actions/{actionName:[^/]+}/invoke")
    @Produces({ MediaType.APPLICATION_JSON })
    @Consumes({ MediaType.APPLICATION_JSON })
    public Response invoke(InputStream inputStream, @PathParam("actionName") String actionName,
            @Context ResourceContext rc) throws WebApplicationException, RipException {
        QueryContext context = rc.getResource(QueryContext.class);

        // Actions are always taken from the views domain handler, whatever view the client had
        // been reading.
        IRestHandler handler = SearchHandlerHolder.getInstance().getHandler(SearchDomainType.Views.getActualName());
        if (handler == null) {
            throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
        }

        IActionHandler actionHandler = handler.getActionHandler();
        Map<String, IAction> actions = actionHandler.getActions();
        // A domain without actions gives the same 404 as an unknown action, so clients cannot tell
        // the two apart.
        if (actions == null) {
            throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
        }

        // The lookup is exact and case sensitive. The path pattern stops at the first slash, so a
        // name never holds one.
        IAction action = actions.get(actionName);
        if (action == null) {
            throw new WebApplicationException(Status.NOT_FOUND.getStatusCode());
        }

        // The content type is checked before the body is read, so a bad type fails without
        // consuming the stream.
        RequestHandlerUtil.checkContentType(context.getContentType(), action);

        // The storage of a search action is named in its template, not in the path.
        try (RequestData requestData = ResourceUtil.readRequest(inputStream, context, null, action)) {
            // No object id is passed, so the action must take its storage from the request body.
            HttpResult<?> ret = action.invoke(null, requestData);
            return FwUtil.handleResult(ret);
        }
    }
}
