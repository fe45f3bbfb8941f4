/*
 * Implements the Ping action on a port as a synchronous, PUT-only action. It opens a general
 * channel with the caller's authentication and passes the channel, together with the query, to
 * PortActionLogic.executePingCommand. That result becomes the body of a 200 response.
 * Try-with-resources closes the channel before the method returns, and the end-of-method log entry
 * is written whether the call succeeds or throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.PortActionLogic;

/**
 * Perform "Ping" action
 */
public class PingAction extends DefaultAction {

	//================================================================================================
	// MEMBERS
	//================================================================================================

	/**
	 * Common logger
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PingAction.class);

	/**
	 *
	 * Constructor
	 */
	public PingAction(RipManagerContext rip, String resourceType) {
		super(RestActionDef.ObjectActions.Ping, rip, resourceType);
		// Allows only PUT for this synchronous action, with NumOfInstance.INDEFINITE as the
		// instance kind.
		super.setSyncApi(NumOfInstance.INDEFINITE, AllowMethod.PUT);
	}

	//================================================================================================
	// METHODS
	//================================================================================================

	@Override
	/**
	 * Execute Ping CLI
	 * @param query RestQuery
	 * @return HttpResult
	 */
	public HttpResult<?> invokeSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "invokeSync";
		logger.beginHandlerMethod(METHOD_NAME);

		// A fresh PortActionLogic for each request; nothing from it is kept on this action.
		PortActionLogic portActionLogic = new PortActionLogic();

		try {

			// The channel stays open only while the ping runs and is closed even if
			// executePingCommand throws.
			try (IChannel session = RestUtil.openGeneralChannel(super.rip, query.getAuthentication());) {

				return new HttpResult<Object>(200, portActionLogic.executePingCommand(query, session));
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}

	}
}
