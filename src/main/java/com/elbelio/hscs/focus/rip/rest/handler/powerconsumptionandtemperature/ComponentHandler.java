/*
 * Serves GET requests for the single component resource, which reports system power consumption
 * and controller temperatures. The handler first rejects storage series listed as unsupported,
 * then hands the request's context and authentication to GetComponentLogic and wraps its Component
 * in a 200 result. Entry and exit are logged around the whole call.
 */
package com.elbelio.hscs.focus.rip.rest.handler.powerconsumptionandtemperature;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.powerconsumptionandtemperature.logic.GetComponentLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler for component object.
 */
public class ComponentHandler extends DefaultObjectHandler {

	/**
	 * One logger is shared by all instances; it records begin and end of each handler method.
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ComponentHandler.class);
	
	/**
	 * Constructs an instance.
	 * 
	 * @param rip the manager context.
	 */
	public ComponentHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.Component, rip);
		// Registers only GET on single-instance URIs for the Component resource.
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
	}

	/**
	 * Validation runs before any logic object is built, so an unsupported storage fails without
	 * opening a channel or JSON client.
	 */
	@Override
	public HttpResult<Component> handleSingleGetMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME="handleSingleGetMethodSync";
		try {
			Object[] logParam = {"query="+query};
			// Paired with endMethod in the finally block, so the exit is logged even when
			// validation or the logic throws.
			logger.beginHandlerMethod(METHOD_NAME, logParam);
			
			dynamicallyValidateGet(query);
			GetComponentLogic logic = new GetComponentLogic();
			// A fresh logic object is created per request, so its CLI field mapping is not shared
			// between requests.
			Component component = logic.getComponent(rip, query.getAuthentication());
			return new HttpResult<>(200, component);

		}finally {
			logger.endMethod(METHOD_NAME);
		}
		
	}

	/**
	 * Returns normally unless the target storage series is HM700, R700 or R800, in which case it
	 * throws.
	 */
	private void dynamicallyValidateGet(RestQuery query) throws RipException {
		List<StorageSeries> noSupportStorageSeries = new ArrayList<StorageSeries>();
		noSupportStorageSeries.add(StorageSeries.HM700);
		noSupportStorageSeries.add(StorageSeries.R700);
		noSupportStorageSeries.add(StorageSeries.R800);
		
		// The series comes from the storage model attached to the query.
		if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(query.getStorage().getModel().getSeries(), noSupportStorageSeries))
		{
			// The message carries the request path, the original HTTP method and the storage
			// device id, and is thrown as a 404.
			LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(query.getRequestData().getContext().getUriInfo().getPath().toString(), query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
			throw new RestException(404, msg);					
	        
		}
	}
	

}
