/*
 * Static helpers for the REST user layer. They parse the Authorization header into credentials or
 * a session token, and decide whether an idle authentication should be logged out, logged out and
 * back in, kept alive or left alone. They also run small queries over the registry held by
 * RestAuthenticationController. checkLogout drives that decision through canLogoutLogin, which
 * checks locks, the execute count and pending jobs via existsExecutingJob before any
 * re-authentication is tried. Session counts and lock keys come from the storage UK and user id
 * that key the registry.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Constants;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.lock.RestLockStatus;
import com.elbelio.hscs.focus.rip.rest.usr.enums.LogoutMode;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.glassfish.jersey.internal.util.Base64;

public class RestUserControllerUtils {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestUserControllerUtils.class);

	/**
	 * Returns user id and password for a Basic header, a one-element array with the token for a
	 * session header, or null when the header matches neither, fails decoding or has no colon;
	 * length or character errors throw 400 instead.
	 */
	public static String[] getUserAuthorization(String authenticationHeader) throws RestException {

		final String METHOD_NAME = "getUserAuthorization";

		String[] authHeaderStringList = null;

		Matcher basicMatcher = Constants.AUTH_PATTERN_BASIC.matcher(authenticationHeader);
		Matcher sessionMatcher = Constants.AUTH_PATTERN_SESSION.matcher(authenticationHeader);

		if (basicMatcher.matches()) {
			String value = basicMatcher.group(2);

			try {
				String decoded = new String(Base64.decode(value.getBytes("UTF-8")), StandardCharsets.UTF_8);
				// Splitting at the first colon only lets the password contain colons: "user:pa:ss"
				// gives "user" and "pa:ss".
				authHeaderStringList = decoded.split(":", 2);
			} catch (UnsupportedEncodingException e) {
				String stackTrace = ExceptionUtils.getStackTrace(e);
				LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(METHOD_NAME, msg);
				return null;
			}

			if (authHeaderStringList.length != 2) {
				LogMsg msg = RipMessage.get().TRACE_DMN_USR_NOT_LOGIN_INFORMATION();
				logger.put(METHOD_NAME, msg);
				return null;
			}

			// A part of 64 or more characters is rejected, so 63 is the longest accepted; this
			// check runs before the character checks.
			if ((64 <= authHeaderStringList[0].length()) ||
					(64 <= authHeaderStringList[1].length())) {
				LogMsg msg = RipMessage.get().REST_AUTHENTICATION_LENGTH_ERROR();
				throw new RestException(400, msg);
			}

			Matcher storageUserIdPattern = RAID_MANAGER_USER_NAME_PATTERN.matcher( authHeaderStringList[0]);
			Matcher storagePasswordPattern = RAID_MANAGER_PASSWORD_PATTERN.matcher( authHeaderStringList[1]);
			// Neither pattern matches an empty string, so "user:" splits into "user" and "" and is
			// refused here with 400 rather than returning null.
			if( !storageUserIdPattern.matches() || !storagePasswordPattern.matches()) {
				LogMsg msg = RipMessage.get().REST_AUTHENTICATION_INVALID_CHARACTER();
				throw new RestException(400, msg);
			}

		} else if (sessionMatcher.matches()) {
			// The session token is neither decoded nor checked here; the captured group is
			// returned as it is.
			authHeaderStringList = new String[] {sessionMatcher.group(2)};
		} else {

			LogMsg msg = RipMessage.get().TRACE_DMN_USR_AUTH_PATTERN_ERROR();
			logger.put(METHOD_NAME, msg);
			return null;
		}

		return authHeaderStringList;
	}

	/**
	 * Carries authorization, virtual auth and session map from the old entry over to the new one,
	 * so existing sessions stay attached to the replacement; returns the new entry.
	 */
	static RestAuthentication updateAuthorization(RestAuthentication newRestAuth, RestAuthentication oldRestAuth) {

		newRestAuth.getAuth().updateAuthorization(oldRestAuth.getAuth());
		newRestAuth.setVirtualAuth(oldRestAuth.getVirtualAuth());
		newRestAuth.setUserSessionMap(oldRestAuth.getUserSessionMap());

		return newRestAuth;
	}

	/**
	 * Decides in order: a missing storage gives Disable, and the logout-day check on the last
	 * execute time gives Logout. Next, the auto logout-login check applies when canLogoutLogin
	 * allows it: storage for which isR900PFOnSVP holds is re-authenticated, and other storage gets
	 * LogoutLogin. Every remaining case gives DoNothing.
	 */
	public static LogoutMode checkLogout(RipEnvironment env, DatabaseController db, RestAuthentication restAuth) {

		LogoutMode logoutFlg = LogoutMode.Logout;
		long currentTime = System.currentTimeMillis();
		StorageEntity storage = getStorageEntity(db, restAuth.getStorage().getUk());
		if( storage == null ) {
			return LogoutMode.Disable;
		}

		if (TimeUtil.checkTime(currentTime, restAuth.getAuth().getLastExecuteTime(), env.getUserEnv().getLogoutDay())) {
			logoutFlg = LogoutMode.Logout;
		} else if (TimeUtil.checkTime(currentTime, restAuth.getAuth().getLastAutoLogoutLoginTime(), env.getUserEnv().getAutoLogoutLoginTime())) {

			if (canLogoutLogin(db, restAuth)) {
				if (ArchitectureAnalyzer.getInstance().isR900PFOnSVP(restAuth.getStorage())) {

					// GumDkcセッション数上限を超えている場合はログアウト候補として登録
					RestAuthenticationController restAuthCtrl = RestUserController.getInstance().getRestAuthCtrl();
					Map<String, RestAuthentication> restAuths = restAuthCtrl.getRestAuth(restAuth.getStorage().getUk());
					// The size counts registered users of this storage, one entry per user id, not
					// their sessions; registering a candidate does not change the result below.
					if (restAuths.size() > env.getUserEnv().getMaxGumDkcSessionFromRestCount()) {
						LogoutExecutor.registerRestAuthCandidateToDelete(restAuth);
					}

					try {
						// Copied before authenticate so the comparison sees the bitmaps from
						// before that call.
						AccountInfo oldAccountInfo = new AccountInfo(restAuth.getAuth().getAccountInfo());
						AccountInfo accountInfo = RestUserController.getInstance().authenticate(restAuth);
						if (accountInfo == null) {
							logoutFlg = LogoutMode.Logout;
						} else if (!accountInfo.getAuthBitmap().equals(oldAccountInfo.getAuthBitmap()) || 
								!accountInfo.getResourceGroupBitmap().equals(oldAccountInfo.getResourceGroupBitmap())) {
							// permissions changed since the previous authentication
							logoutFlg = LogoutMode.LogoutLogin;
						} else {
							// Only this path refreshes the auto logout-login time; a null result
							// or a RipException gives Logout instead.
							restAuth.getAuth().updateLastAutoLogoutLoginTime();
							logoutFlg = LogoutMode.KeepAliveGumSession;
						}
					} catch (RipException e) {
						logoutFlg = LogoutMode.Logout;
					}
				} else {
					logoutFlg = LogoutMode.LogoutLogin;
				}
			} else {
				logoutFlg = LogoutMode.DoNothing;
			}
		} else {
			logoutFlg = LogoutMode.DoNothing;
		}
		return logoutFlg;
	}

	/**
	 * True only when no session is locked or marked as auto-logout deterrent, the execute count is
	 * 0 and no job is pending; an empty session map passes the session checks.
	 */
	static boolean canLogoutLogin(DatabaseController db, RestAuthentication restAuth) {

		final String METHOD_NAME = "canLogoutLogin";

		for (UserSession userSession : restAuth.getUserSessionMap().values()) {
			RestLockStatus restLockStatus = LockController.getInstance().getLockStatus(userSession);
			if (restLockStatus != RestLockStatus.Unlocked) {
				return false;
			}

			if (userSession.isAutoLogoutDeterrent()) {
				return false;
			}
		}

		if (restAuth.getAuth().getExecuteCount() > 0) {
			LogMsg msg = RipMessage.get().TRACE_DMN_USR_PROCESS_EXECUTING("ExecuteCount=" + (restAuth.getAuth().getExecuteCount()));
			logger.put(METHOD_NAME, msg);
			return false;
		}

		if( existsExecutingJob(db, restAuth)) {
			return false;
		}

		return true;
	}

	private static boolean existsExecutingJob(DatabaseController db, RestAuthentication restAuth) {

		final String METHOD_NAME = "existsExecutingJob";

		List<JobEntity> jobList = null;
		// Fetches every job of this storage and user id; any job whose status is not Completed
		// counts as executing.
		try (EntityAccessor<JobEntity> ea = db.openAccessor(JobEntity.class)) {
			jobList = ea.find(	"where storage_uk = ? AND user_id = ?",
					new Object[] {restAuth.getStorage().getUk(), restAuth.getAuth().getUserId()});
		} catch (DbException e) {
			// A database failure counts as a running job, so canLogoutLogin answers false when
			// jobs cannot be read.
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, msg);
			return true;
		}

		for( JobEntity job : jobList ) {
			if( job.getState().status() != JobStatus.Completed ) {
				LogMsg msg = RipMessage.get().TRACE_DMN_USR_PROCESS_EXECUTING(job.toString());
				logger.put(METHOD_NAME, msg);
				return true;
			}
		}

		return false;
	}

	public static StorageEntity getStorageEntity(DatabaseController db, long storageUK) {
		return StorageUtil.getStorageEntity(db, storageUK);
	}

	/**
	 * Logs the ids joined by " , ", for example "3 , 7", in the map's iteration order; nothing is
	 * logged for an empty map.
	 */
	public static void outputLogSessionIdList(Map<String, UserSession> userSessionMap) {

		final String METHOD_NAME = "outputLogSessionIdList";

		StringBuilder sb = new StringBuilder();
		for (UserSession userSession : userSessionMap.values()) {
			if (sb.length() == 0) {
				sb.append(userSession.getSessionId());
			} else {
				sb.append(" , " + userSession.getSessionId());
			}
		}
		if (sb.length() == 0)
			return;

		LogMsg msg = RipMessage.get().TRACE_REST_SESSION_DISCARD_BY_CHANGE_PASSWORD(sb.toString());
		logger.put(METHOD_NAME, msg);
	}

	/**
	 * Builds "<storage UK>-<user id>", for example "12-user1", so every authentication of one user
	 * on one storage gets the same key.
	 */
	public static Object generateLockKey(Authentication auth) {
		return auth.getStorage().getUk() + "-" +auth.getUserId();
	}

	/**
	 * Adds up sessions over all users of the storage, so users with 2 and 3 sessions give 5; an
	 * unknown storage gives 0.
	 */
	public static int getSessionCount(long storageUk) {

		int sessionCount = 0;
		Map<String, RestAuthentication> restAuthMap = RestUserController.getInstance().getRestAuthCtrl().getRestAuth(storageUk);
		if (restAuthMap == null)
			return sessionCount;

		for (RestAuthentication restAuth : restAuthMap.values()) {
			sessionCount = sessionCount + restAuth.getUserSessionMap().size();
		}

		return sessionCount;
	}

	/**
	 * User ids need one or more ASCII letters, digits, underscores or the listed punctuation;
	 * spaces are not accepted.
	 */
	public static final Pattern RAID_MANAGER_USER_NAME_PATTERN = Pattern.compile("^[\\w.@_!#$%&'*+/=?^`{}|~-]+$", Pattern.CASE_INSENSITIVE);
	/**
	 * Passwords allow a wider punctuation set that includes colon, quotes, brackets and backslash,
	 * but still no spaces.
	 */
	public static final Pattern RAID_MANAGER_PASSWORD_PATTERN  = Pattern.compile("^[\\w.!\"#$%&'()*+,./:;<=>?@\\[\\]^_`{|}~\\\\-]+$", Pattern.CASE_INSENSITIVE);
}
