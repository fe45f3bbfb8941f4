/*
 * Serves GET requests on the external storage LUN collection. The constructor allows only GET on
 * the collection URI and registers a LUN-specific validator. The GET handler hands the lookup to
 * GetExternalStorageLun and wraps the resulting list in a 200 response. Validation state lives in
 * validationManager, which this class builds in registerValidationManager.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.logic.GetExternalStorageLun;
import com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.validator.ExternalStorageLunValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.validator.ExternalStorageLunValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalStorageLun;

import java.util.List;

public class ExternalStorageLunHandler extends DefaultObjectHandler {
	
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalStorageLunHandler.class);
	
	public ExternalStorageLunHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.ExternalStorageLun, rip);
		// Only the collection URI is set up, and only for GET, so this class enables no
		// single-instance or write methods.
		this.setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
		// This relies on validationManager, which this class assigns only in
		// registerValidationManager. The validator is keyed by this handler class and the resource
		// type.
		this.validationManager.registerValidator(new ValidatorTypeInfo(ExternalStorageLunHandler.class, this.resourceType), new ExternalStorageLunValidator());
	}
	
    @Override
    protected void registerValidationManager() {
        this.validationManager = new ExternalStorageLunValidationManager(this.resourceType);
    }
    
    @Override
    public HttpResult<ResourceCollection<ExternalStorageLun>> handleCollectionGetMethodSync(RestQuery query)
    		throws RipException {
    	final String METHOD_NAME = "handleCollectionGetMethodSync";
    	
    	logger.beginHandlerMethod(METHOD_NAME);
    	try {
    		Authentication auth = query.getAuthentication();
    		
    		// A new logic object is made for each request, and it builds its own CLI field
    		// mapping, so no parser state carries over between requests.
    		GetExternalStorageLun getLogic = new GetExternalStorageLun();
    		
    		List<ExternalStorageLun> externalStorageLunList = getLogic.getExternalStorageLuns(rip, query, auth);
    		
    		ResourceCollection<ExternalStorageLun> ret = new ResourceCollection<ExternalStorageLun>(externalStorageLunList);
    		// An empty list still yields a 200 with an empty collection. This is how the lookup's
    		// not-found and invalid-argument codes reach the client.
    		return new HttpResult<ResourceCollection<ExternalStorageLun>>(200, ret);
    	} finally {
    		logger.endMethod(METHOD_NAME);
    	}
    }
}
