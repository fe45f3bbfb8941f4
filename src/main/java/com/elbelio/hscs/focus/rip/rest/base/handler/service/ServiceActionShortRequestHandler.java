/*
 * Serves service actions on a short path that has no storage device id segment. GET lists one link
 * per action, and PUT invokes one action. Each method first checks RestUtil.isAcceptableShortURL()
 * and answers 404 when it is false, so the short form can be disabled entirely. The rest matches
 * the long form: find the service handler by name, then its action map, then the named action. The
 * storage device id for invocation comes from RestUtil rather than from the URL.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.service;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IActionHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RestHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.AtomLink;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.upper.function.proxy.ProxyUrlUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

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

@Path("/{version}/services/{service-name}/actions")
public class ServiceActionShortRequestHandler {

    @PathParam("version")
    private String version;
    @PathParam("service-name")
    String serviceName;
    
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response list(@Context ResourceContext rc) throws RipException {
        
        // Checked before anything else, so a disabled short URL gives the same 404 as an unknown
        // service.
        if (!RestUtil.isAcceptableShortURL()) {
            throw new WebApplicationException(404);
        }
        
        QueryContext queryContext = rc.getResource(QueryContext.class);

        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(serviceName);
        // An unregistered service name is answered with 404.
        if (handler == null) {
            throw new WebApplicationException(404);
        }
        IActionHandler actionHandler = handler.getActionHandler();
        Map<String, IAction> actions = actionHandler.getActions();
        // A null map gives 204 No Content, while an empty map gives 200 with no links.
        if (actions == null) {
            return Response.noContent().build();
        }

        List<AtomLink> links = new ArrayList<AtomLink>();
        String href;
        for (Entry<String, IAction> action : actions.entrySet()) {
            AtomLink link = new AtomLink();
            // The link is built from this request's absolute path, so it keeps the short form and
            // ends in "/actions/" plus the action key.
            href = queryContext.getUriInfo().getAbsolutePathBuilder().path(action.getKey()).build().toString();
            href = href.replaceFirst("restapi", "ConfigurationManager");
            href = ProxyUrlUtil.translateUrl(href);
            link.setHref(href);
            links.add(link);
        }
        ResourceCollection<AtomLink> ret = new ResourceCollection<AtomLink>(links);
        return Response.ok().entity(ret).build();
    }

    @PUT
    @Path("{action:[^/]+}/invoke")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    public Response invokeAsPut(InputStream inputStream, @PathParam("action") String operation, @Context ResourceContext rc) throws WebApplicationException, RipException {
        
        // Same gate as list, so invocation is also refused with 404 when short URLs are not
        // accepted.
        if (!RestUtil.isAcceptableShortURL()) {
            throw new WebApplicationException(404);
        }
        
        QueryContext queryContext = rc.getResource(QueryContext.class);

        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(serviceName);
        if (handler == null) {
            throw new WebApplicationException(404);
        }
        IActionHandler actionHandler = handler.getActionHandler();
        Map<String, IAction> actions = actionHandler.getActions();

        // A null action map, an unknown service and an unknown action name all give 404, so
        // callers cannot tell these cases apart.
        if (actions == null) {
            throw new WebApplicationException(404);
        }
        IAction action = actions.get(operation);
        if (action == null) {
            throw new WebApplicationException(404);
        }

        // The RequestData is closed when the block exits, whether the call returns normally or
        // throws.
        try (RequestData requestData = ResourceUtil.readRequest(inputStream, queryContext, serviceName, action)) {
            // The device id is taken from RestUtil instead of the path, because this URL form
            // carries none.
            HttpResult<?> ret = action.invoke(RestUtil.getStorageDeviceIdForShortUrl(), requestData);
            return FwUtil.handleResult(ret);
        }
    }
    
}
