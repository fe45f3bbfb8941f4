/*
 * Serves GET requests for a single total-efficiency resource; the constructor enables only that
 * method. The handler opens a general channel with the request's authentication and passes it with
 * the query to GetTotalEfficiencyLogic. That logic rejects unsupported storage series with 404 and
 * runs the efficiency CLI query. It returns the first parsed row, which is wrapped here in a 200
 * result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.totalefficiency;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.totalefficiency.logic.GetTotalEfficiencyLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Efficiency;

import java.net.HttpURLConnection;

/**
 * Return Total Efficiency for the specified storage ID.
 * 
 */
public class TotalEfficiencyHandler extends DefaultObjectHandler {
		private static ICommonLogger logger = CommonLoggerFactory.getLogger(TotalEfficiencyHandler.class);
		
		public TotalEfficiencyHandler(RipManagerContext rip) {
		
			super(RestResourceDef.Objects.TotalEfficiency, rip);
			// Only GET on a single instance is set up, so other methods or collection URIs are not
			// handled by this class.
			setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
			
		}
	
	/**
	 *  Process the GET method.
	 *  
	 *  @param  query is the RestQuery.
	 *  @return  The total efficiency information.
	 *  @throws RipException is thrown when it fails to process.
	 */
	@Override
	public HttpResult<Efficiency> handleSingleGetMethodSync(RestQuery query) throws RipException {
		// The method name is shared by the begin and end log calls so that both entries match.
		final String METHOD_NAME = "handleSingleGetMethodSync";
		logger.beginHandlerMethod(METHOD_NAME);		
		// The outer try exists only so the end-of-method log runs on every exit, including
		// exceptions from opening the channel.
		try {
			// Open channel.
 			try ( IChannel session =
					RestUtil.openGeneralChannel(
					rip, query.getAuthentication()) ) {
					
				GetTotalEfficiencyLogic logic = new GetTotalEfficiencyLogic();
				// Try-with-resources closes the channel whether the logic returns or throws.
				// Errors from the logic propagate unchanged: 404 for an unsupported series or an
				// empty CLI result, 400 when the CLI reports an invalid argument.
				return new HttpResult<Efficiency>(HttpURLConnection.HTTP_OK, logic.getTotalEfficiency(session, query));
			}
		} finally {
			// Runs after the channel has already been closed by the inner try.
			logger.endMethod(METHOD_NAME);
			}
		}
}
