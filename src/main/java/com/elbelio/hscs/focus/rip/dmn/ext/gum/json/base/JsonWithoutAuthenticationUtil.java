/*
 * Creates or reuses a GUM session for one target IP without a separate authentication step,
 * sending the caller's user ID and account bitmaps in a SystemCreateSession request, and also
 * closes such sessions. Sessions are stored on the Authentication object keyed by target IP, so an
 * existing entry short-circuits creation and a close removes the entry. Retryable invocation
 * failures become RestRetryException. Any failure after a session ID was obtained closes that
 * session before the exception is rethrown.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientWithoutAuthenticationForPfOnSvp;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterfaceV9;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemCreateSession;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemRemoveSession;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.GumDkcSessionInfo;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;

public class JsonWithoutAuthenticationUtil {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(JsonWithoutAuthenticationUtil.class);
	/**
	 * Eagerly created singleton; the class has no instance state, so every caller shares this
	 * object.
	 */
	private static JsonWithoutAuthenticationUtil instance = new JsonWithoutAuthenticationUtil();

	/**
	 * Size arguments passed to DmnUtil when converting the authority and resource-group bitmaps to
	 * hex.
	 */
	private static final int AUTH_BMP_SIZE = 20;
	private static final int RSC_BMP_SIZE = 128;
	private static final String ROLE_BMP_FULL = "1fff";
	private static final String ACCESS_INTERFACE = "00000500";

	private JsonWithoutAuthenticationUtil() {
	}

	public static JsonWithoutAuthenticationUtil getInstance() {
		return instance;
	}

	public GumDkcSessionInfo createJsonClientSessionWithoutAuthentication(Authentication auth, String targetGumIp) throws JsonInvocationException, RestRetryException {
		return createJsonClientSessionWithoutAuthentication(auth, targetGumIp, null);
	}

	/**
	 * Cloning differs from creating only in sending the original session's index and increment
	 * numbers. If the target IP already has a session, that session is returned and the original
	 * is ignored.
	 */
	public GumDkcSessionInfo cloneJsonClientSessionWithoutAuthentication(Authentication auth, String targetGumIp, GumDkcSessionInfo originalSessionInfo) throws JsonInvocationException, RestRetryException {
		return createJsonClientSessionWithoutAuthentication(auth, targetGumIp, originalSessionInfo);
	}

	private GumDkcSessionInfo createJsonClientSessionWithoutAuthentication(Authentication auth, String targetGumIp, GumDkcSessionInfo originalSessionInfo) throws JsonInvocationException, RestRetryException {
		String METHOD_NAME = "createJsonClientSessionWithoutAuthentication";

		String storageSessionId = null;
		GumDkcSessionInfo targetSessionInfo = auth.getGumDkcSessionInfo(targetGumIp);
		if ( targetSessionInfo == null ) {
			targetSessionInfo = new GumDkcSessionInfo();
		} else {
			// Reuse: a stored session for this IP is returned as is, with no request sent.
			return targetSessionInfo;
		}
		try {
			try (JsonClientWithoutAuthenticationForPfOnSvp jsonClient = new JsonClientWithoutAuthenticationForPfOnSvp(auth.getStorage(), targetGumIp)) {
				JsonSystemCreateSession jsonRequest = generateRequestBodyForSvpRaidSession(auth, originalSessionInfo);
				JsonBody<?> jsonResponse = jsonClient.execute(JsonInterfaceV9.SystemCreateSession, jsonRequest);
				// The session ID is read only after execute returns normally, so it stays null
				// when the create request itself fails.
				storageSessionId = jsonClient.getSessionId();
				setSessionInfoToAuth(auth, targetGumIp, targetSessionInfo, jsonResponse, storageSessionId);
			}catch(JsonInvocationRetryableException e) {
				// A communication failure gets the timeout message and any other retryable failure
				// gets the storage-busy message. Both are rethrown as retryable
				// RestRetryException.
				if(e.getCause().getCause() instanceof HttpCommunicationException) {
					logger.put(METHOD_NAME, e.getMsg());
					LogMsg msg = RipMessage.get().DMN_TIMEMOUT_OR_INTERNAL_ERROR();
					throw new RestRetryException(msg, e, true);
				}else {
					logger.put(METHOD_NAME, e.getMsg());
					LogMsg msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
					throw new RestRetryException(msg, e, true);
				}
			}
		} catch (Exception e) {
			closeJsonClientSessionWithoutAuthentication(auth, targetGumIp, storageSessionId);
			throw e;
		}
		return targetSessionInfo;
	}

	private JsonSystemCreateSession generateRequestBodyForSvpRaidSession(Authentication auth, GumDkcSessionInfo sessionInfo) {
		JsonSystemCreateSession jsonRequest = new JsonSystemCreateSession();
		String userId = auth.getUserId();
		String rscBmp = DmnUtil.bitSetToHexString(auth.getAccountInfo().getResourceGroupBitmap(), RSC_BMP_SIZE);
		String roleBmp = ROLE_BMP_FULL;
		String authBmp = DmnUtil.bitSetToHexString(auth.getAccountInfo().getAuthBitmap(), AUTH_BMP_SIZE);
		String authBmpEx = DmnUtil.bitSetToHexStringEx(auth.getAccountInfo().getAuthBitmap(), AUTH_BMP_SIZE);
		String accIf = ACCESS_INTERFACE;

		// Only the clone path sets these fields. Long.toHexString gives lowercase hex, for example
		// 255 becomes "ff".
		if( sessionInfo != null) {
			String indexNumber =Long.toHexString(sessionInfo.getIndexNumber());
			String incNumber =Long.toHexString(sessionInfo.getIncNumber());

			jsonRequest.setIndexNum(indexNumber);
			jsonRequest.setIncNum(incNumber);
		}

		jsonRequest.setUserId(userId);
		jsonRequest.setRscBmp(rscBmp);
		jsonRequest.setRoleBmp(roleBmp);
		jsonRequest.setAuthBmp(authBmp);
		jsonRequest.setAuthBmpEx(authBmpEx);
		jsonRequest.setAccessInterface(accIf);

		return jsonRequest;
	}

	private void setSessionInfoToAuth(Authentication auth, String targetGumIp, GumDkcSessionInfo targetSessionInfo,
			JsonBody<?> jsonResponse, String storageSessionId) throws JsonInvocationException {
		JsonSystemCreateSession jsonSvpRaidSessionInfo = jsonResponse.getBodyWithCast(JsonSystemCreateSession.class);
		// The session is accepted only with a non-null session ID and both numbers present and not
		// "ffffffff" (case ignored). Otherwise nothing is stored and a storage-busy error is
		// thrown.
		if (storageSessionId != null &&
				jsonSvpRaidSessionInfo.getIndexNum() != null && jsonSvpRaidSessionInfo.getIncNum() != null &&
				jsonSvpRaidSessionInfo.getIndexNum().compareToIgnoreCase("ffffffff") != 0 &&
				jsonSvpRaidSessionInfo.getIncNum().compareToIgnoreCase("ffffffff") != 0) {

			targetSessionInfo.setStorageSessionId(storageSessionId);
			// The numbers come back as hex text and are parsed with radix 16, so "1a" becomes 26,
			// matching the form sent by generateRequestBodyForSvpRaidSession.
			targetSessionInfo.setIndexNumber(Long.parseLong(jsonSvpRaidSessionInfo.getIndexNum(), 16));
			targetSessionInfo.setIncNumber(Long.parseLong(jsonSvpRaidSessionInfo.getIncNum(), 16));

			auth.setGumDkcSessionInfo(targetGumIp, targetSessionInfo);
		} else {
			throw new JsonInvocationException(RipMessage.get().COMMON_STORAGE_BUSY_ERROR());
		}
	}

	private void removeSessionInfoToAuth(Authentication auth, String targetGumIp) {
		auth.deleteGumDkcSessionInfo(targetGumIp);
	}

	/**
	 * Does nothing for a null session ID. The stored session info is deleted only after
	 * SystemRemoveSession succeeds, so a failed remove leaves the entry on the Authentication.
	 */
	public void closeJsonClientSessionWithoutAuthentication(Authentication auth, String targetGumIp, String sessionId) throws JsonInvocationException {
		if( sessionId != null) {
			try (JsonClientWithoutAuthenticationForPfOnSvp jsonClient = new JsonClientWithoutAuthenticationForPfOnSvp(auth.getStorage(), targetGumIp, sessionId)) {
				JsonSystemRemoveSession jsonRequest = new JsonSystemRemoveSession();
				jsonRequest.setCopyFlg(0);
				jsonClient.execute(JsonInterfaceV9.SystemRemoveSession, jsonRequest);
				removeSessionInfoToAuth(auth, targetGumIp);
			}
		}
	}
}
