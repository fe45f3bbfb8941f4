/*
 * Serves the actions of a named service under a path that carries a storage device id. GET lists
 * one link per registered action, and PUT invokes a single action. Both methods find the
 * IRestHandler by the service-name path value in RestHandlerHolder and answer 404 when no handler
 * is registered. Invocation also answers 404 when there is no action map or when the map has no
 * entry for the requested name.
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

@Path("/{version}/{storageDeviceId}/services/{service-name}/actions")
public class ServiceActionRequestHandler {

    @PathParam("version")
    private String version;
    @PathParam("storageDeviceId")
    private String storageDeviceId;
    @PathParam("service-name")
    String serviceName;

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response list(@Context ResourceContext rc) throws RipException {
        QueryContext c = rc.getResource(QueryContext.class);

        // A service name with no registered handler is reported as 404, not as an empty list.
        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(serviceName);
        if (handler == null) {
            throw new WebApplicationException(404);
        }
        IActionHandler actionHandler = handler.getActionHandler();
        Map<String, IAction> actions = actionHandler.getActions();

        // A null action map yields 204 No Content, while an empty map falls through and yields 200
        // with an empty collection.
        if (actions == null) {
            return Response.noContent().build();
        }

        List<AtomLink> links = new ArrayList<AtomLink>();
        String href;
        for (Entry<String, IAction> action : actions.entrySet()) {
            AtomLink link = new AtomLink();
            // Each href is the absolute request path plus the action key; for key "stop" it ends
            // in ".../actions/stop".
            href = c.getUriInfo().getAbsolutePathBuilder().path(action.getKey()).build().toString();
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
        QueryContext c = rc.getResource(QueryContext.class);

        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(serviceName);
        if (handler == null) {
            throw new WebApplicationException(404);
        }
        IActionHandler actionHandler = handler.getActionHandler();
        Map<String, IAction> actions = actionHandler.getActions();

        // Unlike list, invoking with a null action map is a 404, because there is nothing to run.
        if (actions == null) {
            throw new WebApplicationException(404);
        }
        // The action name is one path segment, since the {action:[^/]+} template matches no slash.
        IAction action = actions.get(operation);
        if (action == null) {
            throw new WebApplicationException(404);
        }

        // Try-with-resources closes the RequestData after the result is built, or if reading,
        // invoking or handling throws.
        try (RequestData requestData = ResourceUtil.readRequest(inputStream, c, serviceName, action)) {
            // The storage device id comes straight from the request path.
            HttpResult<?> ret = action.invoke(storageDeviceId, requestData);
            return FwUtil.handleResult(ret);
        }
    }
}
