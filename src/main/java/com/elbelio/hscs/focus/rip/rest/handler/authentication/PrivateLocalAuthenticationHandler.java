/*
 * Handles POST requests on the private authentication collection by checking a user id and secret
 * against the storage named in the query. The body's user id and secret are wrapped in an
 * Authentication together with the query's storage. An executor is then chosen by that storage's
 * model series and run against the local module. A found account yields 200 with its authority
 * bitmap and resource-group bitmap as long arrays plus the all-resource-group flag. A missing
 * account becomes a 401 RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.authentication;

import java.net.HttpURLConnection;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestLocalAuthentication;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec.IStorageAuthenticationExecutor;
import com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec.StorageAuthenticationExecutorFactory;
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

public class PrivateLocalAuthenticationHandler extends DefaultObjectHandler {

	/**
	 * Passed unchanged as the first argument of each Authentication built in this handler.
	 */
	private final static long OUTSIDE_UK = -1L;
	
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PrivateLocalAuthenticationHandler.class);

	public PrivateLocalAuthenticationHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.PrivateAuthentication, rip);
		// Only POST on the collection URI is enabled, and that same method is exempted from a
		// prior login and from access-time updates and is served through handlePostMethodSync.
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.POST);
		setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.POST);
		setUpdateAccessTimeIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.POST);
		setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);
	}

	@Override
	public HttpResult<RestLocalAuthentication> handlePostMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handlePostMethodSync";
		Object[] logParam = { "query=" + query };
		logger.beginMethod(METHOD_NAME, logParam);
		
		RestLocalAuthentication resultResponse = new RestLocalAuthentication();

		try {
			
			// The body is cast to RestLocalAuthentication, and its user secret goes through
			// DmnUtil.decryptString before being stored in the Authentication.
			RestLocalAuthentication requestBody = (RestLocalAuthentication) query.getBodyRootModel();

			Authentication auth = new Authentication(OUTSIDE_UK, query.getStorage(), requestBody.getUserId(), DmnUtil.decryptString(requestBody.getUserSecret()));

			// The executor implementation depends on the series of the storage's model and is
			// given the environment, RAID manager controller and RMI API controller from the
			// context.
			IStorageAuthenticationExecutor executor = StorageAuthenticationExecutorFactory.createInstance(
					auth.getStorage().getModel().getSeries(),
					rip.getEnv(),
					rip.getRaidManagerCtrl(),
					rip.getRmiApiCtrl());

			// A null AccountInfo is the failure signal and is turned into HTTP 401 with the
			// REST_LOGIN_FAILED message, so the response fields below are only filled for a found
			// account.
			AccountInfo accountInfo = executor.authenticateOnLocalModule(auth, false, null);
			if(accountInfo == null){
				throw new RestException(HttpURLConnection.HTTP_UNAUTHORIZED, RipMessage.get().REST_LOGIN_FAILED());
			}

			// Both bitmaps are sent as long arrays rather than bitmap objects.
			resultResponse.setAuthorityList(accountInfo.getAuthBitmap().toLongArray());
			resultResponse.setResourceGroupList(accountInfo.getResourceGroupBitmap().toLongArray());
			resultResponse.setIsAllResourceGroup(accountInfo.isAllResourceGroup());
			
		} finally {
			// Running endMethod in finally pairs it with beginMethod even when the 401 or any
			// other exception leaves the method.
			logger.endMethod(METHOD_NAME);
		}
		return new HttpResult<>(HttpURLConnection.HTTP_OK, resultResponse);
	}
}
