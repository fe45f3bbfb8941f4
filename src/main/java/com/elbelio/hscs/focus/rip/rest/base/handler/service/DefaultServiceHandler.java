/*
 * Builds the REST handler for a service. When the class loads, it allows GET, PUT, POST and DELETE
 * on collection URIs. Each instance pairs a ServiceResourceHandler with a DefaultActionHandler.
 * Sync and async API registrations both go to the resource handler's AsyncApiHolder, which the
 * constructor creates before either setter can run.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.service;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AsyncApiHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultActionHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultRestHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;

import java.util.Arrays;
import java.util.HashSet;

public class DefaultServiceHandler extends DefaultRestHandler {

    static {
        // Runs once at class load and writes into the static allowMethodFiter, so the allowed set
        // is the same for every instance.
        setAllowMethodFiter(allowMethodFiter, NumOfInstance.COLLECTION, AllowMethod.GET, AllowMethod.PUT, AllowMethod.POST, AllowMethod.DELETE);
    }

    public DefaultServiceHandler(RestResourceModelDef<?, ?, ?> def, RipManagerContext rip) {
        super(def, rip);

        // Created after super(...) returns and given this handler, so the resource handler can
        // refer back to its owning service handler.
        resourceHandler = new ServiceResourceHandler(def, rip, this);
        actionHandler = new DefaultActionHandler();
    }

    @Override
    public void setAsyncApi(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        AsyncApiHolder asyncHolder = resourceHandler.getAsyncApiHolder();
        asyncHolder.addAsyncApi(numOfInstance, allowMethod);
    }

    @Override
    public void setSyncApi(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        AsyncApiHolder asyncHolder = resourceHandler.getAsyncApiHolder();
        asyncHolder.addSyncApi(numOfInstance, allowMethod);
    }

    @Override
    protected void initDefaultAllowReadBodyMethod() {
        // Only POST and PUT on a collection URI have their body read, so GET and DELETE requests
        // are handled without one.
        setAllowReadBodyMethod(new UriType(NumOfInstance.COLLECTION), new HashSet<>(Arrays.asList(AllowMethod.POST, AllowMethod.PUT)));
    }
}
