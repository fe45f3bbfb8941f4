/*
 * Carries out the releaseLuHostReserves action that HostGroupHandler registers for host groups.
 * The constructor ties the action to the given resource type and enables its lock. invokeAsync
 * first runs the LunUtil storage-support check. It then builds a ReleaseLuHostReservesJob from the
 * request's authentication and query and returns it wrapped in an AsyncHttpResult. Start and end
 * of each call are logged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.ReleaseLuHostReservesJob;
import com.elbelio.hscs.focus.rip.rest.handler.lun.util.LunUtil;

public class ReleaseLuHostReservesInvokeAction extends DefaultAction {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ReleaseLuHostReservesInvokeAction.class);

	public ReleaseLuHostReservesInvokeAction(RipManagerContext rip,
			String resoruceType) {
		super(RestActionDef.ObjectActions.releaseLuHostReserves, rip, resoruceType);
		enableLock();
	}

	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "invokeAsync";
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);
		try {
			// Runs before the job is built, so no job exists unless this check returns. If it
			// throws, the finally block still logs the method end.
			LunUtil.checkReservationReleaseSupportStorage(query);
			ReleaseLuHostReservesJob job = new ReleaseLuHostReservesJob(resourceType, rip, query.getAuthentication(), query);
			
			return new AsyncHttpResult(job);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

}
