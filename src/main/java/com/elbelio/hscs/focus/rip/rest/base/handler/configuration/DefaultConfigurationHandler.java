package com.elbelio.hscs.focus.rip.rest.base.handler.configuration;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultRestHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;

/**
 * The type Default Configuration handler.
 */
public class DefaultConfigurationHandler extends DefaultRestHandler {

    static {
        // Runs once at class load. It registers collection GET in allowMethodFiter for this class.
        setAllowMethodFiter(allowMethodFiter, NumOfInstance.COLLECTION, AllowMethod.GET);
    }

    public DefaultConfigurationHandler(RestResourceModelDef<?, ?, ?> def, RipManagerContext rip) {
        super(def, rip);
        // Created after super so the base is set up. The resource handler keeps this instance and
        // sends PUT, POST, DELETE and collection GET back here, so each handler owns exactly one
        // resource handler.
        this.resourceHandler = new ConfigurationResourceHandler(def, rip, this);
    }

    public void setupMethods(AllowMethod...allowMethodArray)
    {
        // Always registers against the collection URI type, so allowed methods apply only to the
        // id-less form.
        setupMethods(new UriType(NumOfInstance.COLLECTION), allowMethodArray);
    }

    /**
     * Handle Configuration PUT method
     *
     * @param query the rest query
     * @throws RipException the Rip exception
     */
    public HttpResult<?> handleConfigurationPutMethod(RestQuery query) throws RipException {
    	return null;
    }
    
    /**
     * Handle Configuration POST method
     *
     * @param query the rest query
     * @throws RipException the Rip exception
     */
    public HttpResult<?> handleConfigurationPostMethod(RestQuery query) throws RipException {
    	return null;
    }
    
    /**
     * Handle Configuration DELETE method
     *
     * @param query the rest query
     * @throws RipException the Rip exception
     */
    public HttpResult<?> handleConfigurationDeleteMethod(RestQuery query) throws RipException {
    	return null;
    }
    
}
