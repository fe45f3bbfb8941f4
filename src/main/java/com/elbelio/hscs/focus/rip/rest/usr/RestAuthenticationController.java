/*
 * Keeps the in-memory registry of REST authentications, keyed first by storage UK and then by user
 * id, and hands out the counters used for authentication UKs and session ids. Lookups read the
 * nested ConcurrentHashMaps directly. Registration, removal, counter advances and execute-count
 * updates are synchronized on the controller, so their check-then-update steps do not interleave.
 * Registration refuses an authentication that DisabledSessions has flagged and tears down its
 * sessions instead. restoreRestAuth re-registers a stored authentication and then moves the
 * session counters past the ids it already holds.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.DisabledSessions;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.ext.gum.session.JsonClientController;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class RestAuthenticationController {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestAuthenticationController.class);

	private static final int START_SESSION_ID_FOR_LOW_NUMBER = 1;
	/**
	 * Session ids are split at this value: DIRECT ids run from 1 to 2^30 - 1 and PROXY ids from
	 * 2^30 up to Integer.MAX_VALUE, and restoreRestAuth tells the two apart by this bound.
	 */
	private static final int START_SESSION_ID_FOR_HIGH_NUMBER = 0x40000000; // 2^30

	/**
	 * Not final because getAuthUk replaces it once it reaches Long.MAX_VALUE.
	 */
	private AtomicLong authUK = new AtomicLong();
	private final AtomicInteger sessionIdForLowNumber = new AtomicInteger(START_SESSION_ID_FOR_LOW_NUMBER);
	private final AtomicInteger sessionIdForHighNumber = new AtomicInteger(START_SESSION_ID_FOR_HIGH_NUMBER);

	/**
	 * Storage UK to (user id to authentication), so there is one entry per user per storage and
	 * registering the same user id again replaces the earlier entry.
	 */
	private final Map<Long, Map<String, RestAuthentication>> restAuthMap = new ConcurrentHashMap<>();

	/**
	 * Returns the field itself, so callers read and can change the registry without going through
	 * the synchronized methods.
	 */
	public Map<Long, Map<String, RestAuthentication>> getRestAuth() {
		return restAuthMap;
	}

	public Map<String, RestAuthentication> getRestAuth(long storageUk) {
		return restAuthMap.get(storageUk);
	}

	public RestAuthentication getRestAuth(long storageUk, String userId) {
		Map<String, RestAuthentication> userIdRestAuthMap = getRestAuth(storageUk);
		if (userIdRestAuthMap == null)
			return null;
		return userIdRestAuthMap.get(userId);
	}

	/**
	 * Scans every user of the storage for one whose session map holds the token; returns null if
	 * the storage is unknown, the token is null or no session matches.
	 */
	public RestAuthentication getRestAuthByToken(long storageUk, String token) {

		final String METHOD_NAME = "getRestAuthByToken";

		Map<String, RestAuthentication> userIdRestAuthMap = getRestAuth(storageUk);
		if (userIdRestAuthMap == null || token == null)
			return null;

		for ( RestAuthentication restAuth : userIdRestAuthMap.values() ) {
			UserSession userSession = restAuth.getUserSessionMap().get( token );
			if (userSession != null) {
				LogMsg msg = RipMessage.get().TRACE_DMN_USR_AUTH_INFO(restAuth.getAuth().getUK(), restAuth.getAuth().getUserId(), restAuth.getStorage().getUk(),restAuth.getStorage().getDevId());
				logger.put(METHOD_NAME, msg);
				return restAuth;
			}
		}
		return null;
	}

	/**
	 * Linear scan by authentication UK instead of user id; the first match is traced and returned,
	 * and an unknown storage or UK gives null.
	 */
	public RestAuthentication getRestAuth(long storageUk, long userUk) {

		final String METHOD_NAME = "getRestAuth";

		Map<String, RestAuthentication> userIdRestAuthMap = getRestAuth(storageUk);
		if (userIdRestAuthMap == null)
			return null;

		for ( RestAuthentication restAuth : userIdRestAuthMap.values() ) {
			if( restAuth.getAuth().getUK() ==userUk ) {
				LogMsg msg = RipMessage.get().TRACE_DMN_USR_AUTH_INFO(restAuth.getAuth().getUK(), restAuth.getAuth().getUserId(), restAuth.getStorage().getUk(),restAuth.getStorage().getDevId());
				logger.put(METHOD_NAME, msg);
				return restAuth;
			}
		}
		return null;
	}

	/**
	 * Synchronized entry point for registration; updateAuthMap reads the inner map and puts it
	 * back in separate steps, so it depends on this lock.
	 */
	synchronized public void updateSyncAuthMap(RestAuthentication restAuth) throws RestException {
		updateAuthMap(restAuth);
	}

	/**
	 * Tears down a flagged authentication without throwing: its sessions leave UserSessionKeeper,
	 * it is dropped from the registry with its GumDkc session info, and the flag is then cleared.
	 * An unflagged authentication is left as it is.
	 */
	synchronized public void cleanUpDisabledSession( RestAuthentication restAuth) {
		DisabledSessions disabledSessions = DisabledSessions.getInstance();
		if (disabledSessions.isDisabledSession(restAuth.getAuth())) {

			for (UserSession userSession : restAuth.getUserSessionMap().values()) {
				UserSessionKeeper.getInstance().remove(userSession);
			}

			deleteAuthentication(restAuth);
			disabledSessions.deleteSession(restAuth.getAuth());
		}
	}

	private void updateAuthMap(RestAuthentication restAuth) throws RestException {

		// A missing inner map is created here but only published by the final put, so a rejected
		// authentication leaves no empty storage entry behind.
		Map<String, RestAuthentication> userIdRestAuthMap = getRestAuth(restAuth.getStorage().getUk());
		if (userIdRestAuthMap == null)
			userIdRestAuthMap = new ConcurrentHashMap<String, RestAuthentication>();

		DisabledSessions disabledSessions = DisabledSessions.getInstance();
		if (disabledSessions.isDisabledSession(restAuth.getAuth())) {

			for (UserSession userSession : restAuth.getUserSessionMap().values()) {
				UserSessionKeeper.getInstance().remove(userSession);
			}

			deleteAuthentication(restAuth);
			disabledSessions.deleteSession(restAuth.getAuth());

			// Same teardown as cleanUpDisabledSession, but the caller also gets a 401, so the
			// request is refused after the cleanup.
			LogMsg msg = RipMessage.get().DMN_RMCLI_EX_ENAUTH();
			throw new RestException(401, msg);
		}

		userIdRestAuthMap.put(restAuth.getAuth().getUserId(), restAuth);
		restAuthMap.put(restAuth.getStorage().getUk(), userIdRestAuthMap);
	}

	/**
	 * Returns the current value and then advances it, so the first UK handed out is 0; after
	 * Long.MAX_VALUE is returned the counter restarts at 0 instead of overflowing.
	 */
	synchronized public long getAuthUk() {
		long result = authUK.longValue();
		if (authUK.longValue() >= Long.MAX_VALUE) {
			authUK = new AtomicLong();
		} else {
			authUK.incrementAndGet();
		}
		return result;
	}


	/**
	 * A null mode is treated as DIRECT; any mode other than DIRECT or PROXY throws.
	 */
	synchronized public int getSessionID(RequestMode requestMode) {
		int nextSessionId = -1;

		if (requestMode == null) {
			requestMode = RequestMode.DIRECT;
		}

		switch (requestMode) {
		case DIRECT:
			nextSessionId = sessionIdForLowNumber.intValue();
			// Example: when the counter holds 2^30 - 1, that id is returned and the counter goes
			// back to 1, so DIRECT ids never reach the PROXY range.
			if (START_SESSION_ID_FOR_HIGH_NUMBER - 1 <= nextSessionId) {
				sessionIdForLowNumber.set(START_SESSION_ID_FOR_LOW_NUMBER);
			} else {
				sessionIdForLowNumber.incrementAndGet();
			}
			break;
		case PROXY:
			// Example: at 2^30 the sum 2^30 + 1 is above the bound and the counter counts up; at
			// Integer.MAX_VALUE the sum wraps negative, so after returning that id the counter
			// restarts at 2^30.
			nextSessionId = sessionIdForHighNumber.intValue();
			// true only once nextSessionId + 1 has overflowed past Integer.MAX_VALUE
			if (nextSessionId + 1 <= START_SESSION_ID_FOR_HIGH_NUMBER - 1) {
				sessionIdForHighNumber.set(START_SESSION_ID_FOR_HIGH_NUMBER);
			} else {
				sessionIdForHighNumber.incrementAndGet();
			}
			break;
		default:
			throw Assert.unsupported();
		}

		return nextSessionId;
	}

	/**
	 * Removes the user's entry only if it is present, but the GumDkc session info of the given
	 * authentication is cleared either way.
	 */
	synchronized public void deleteAuthentication(RestAuthentication restAuth) {

		Map<String, RestAuthentication> userIdRestAuthMap = getRestAuth(restAuth.getStorage().getUk());
		if (userIdRestAuthMap != null && userIdRestAuthMap.containsKey(restAuth.getAuth().getUserId())) {
			userIdRestAuthMap.remove(restAuth.getAuth().getUserId());

			restAuthMap.put(restAuth.getStorage().getUk(), userIdRestAuthMap);
		}

		restAuth.getAuth().deleteAllGumDkcSessionInfo();
	}

	/**
	 * Clears GumDkc session info for each user of the storage before the whole storage entry is
	 * dropped; for an unknown storage only the remove runs.
	 */
	synchronized public void deleteAllAuthentication(StorageEntity storage) {
		Map<String, RestAuthentication> userIdRestAuthMap = restAuthMap.get(storage.getUk());
		if (userIdRestAuthMap != null) {
			for (RestAuthentication e : userIdRestAuthMap.values()) {
				e.getAuth().deleteAllGumDkcSessionInfo();
			}
		}
		restAuthMap.remove(storage.getUk());
	}

	/**
	 * Works on the currently registered authentication, found by storage and auth UK, not on the
	 * passed object; if the user is no longer registered, nothing changes.
	 */
	synchronized public void decrementExecuteCount(RestAuthentication restAuth, String token) {
		final String METHOD_NAME = "decrementExecuteCount";
		RestAuthentication newRestAuth = getRestAuth(restAuth.getStorage().getUk(),restAuth.getAuth().getUK());
		if (newRestAuth != null) {
			newRestAuth.getAuth().decrementExecuteCount();
			// With a token, the matching session is refreshed; a JsonInvocationException or
			// DbException is only logged, so the later steps still run and the count stays
			// decremented.
			if (token != null) {
				UserSession userSession = newRestAuth.getUserSessionMap().get(token);
				if (userSession != null) {
					try {
						JsonClientController.getInstance().updateJsonClientSession(userSession);
					} catch (JsonInvocationException e) {
						String stackTrace = ExceptionUtils.getStackTrace(e);
						logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
					}

					userSession.updateLastAccess();
					try {
						UserSessionKeeper.getInstance().save(userSession);
					} catch (DbException e) {
						String stackTrace = ExceptionUtils.getStackTrace(e);
						logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
					}

					// Reached even when the refresh or the save above failed.
					newRestAuth.setSingleUserSessionMap(userSession);
				}
			}
		}
	}

	/**
	 * After re-registering a stored authentication, moves each counter past the highest session id
	 * in its range so new ids do not collide; e.g. max id 5 with counter 3 sets the counter to 6.
	 */
	void restoreRestAuth(RestAuthentication restAuth) throws RestException {
		// Registration comes first; a disabled authentication throws 401 here and the counters
		// below are left as they were.
		updateSyncAuthMap(restAuth);

		// With no stored DIRECT id the DIRECT maximum is 0, which leaves that counter at least 1.
		int maxLowId = 0;
		int maxHighId = 0;
		for (UserSession session : restAuth.getUserSessionMap().values()) {
			int id = session.getSessionId();
			// Ids below 2^30 belong to the DIRECT range and all others to the PROXY range.
			if (id < START_SESSION_ID_FOR_HIGH_NUMBER) {
				maxLowId = Math.max(maxLowId, id);
			} else {
				maxHighId = Math.max(maxHighId, id);
			}
		}
		int currentLowId = sessionIdForLowNumber.get();
		sessionIdForLowNumber.set(Math.max(maxLowId + 1, currentLowId));
		// Skipped when no PROXY id was stored, because maxHighId then stays 0.
		if (maxHighId >= START_SESSION_ID_FOR_HIGH_NUMBER) {
			int currentHighId = sessionIdForHighNumber.get();
			sessionIdForHighNumber.set(Math.max(maxHighId + 1, currentHighId));
		}
	}

}
