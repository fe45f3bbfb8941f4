/*
 * Static helpers for the REST lock layer. They resolve the caller's session from a request token,
 * reject requests that a lock blocks, build and split the userId@storageDevId unit key that
 * ServerLockController uses for its lock map, and recognise server-busy errors. Both session
 * lookups share one private routine that either returns null or throws, depending on its flag.
 */
package com.elbelio.hscs.focus.rip.rest.lock;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

public class LockUtil {

    /**
     * Lenient form: with the flag false the private routine returns null instead of throwing, so a
     * missing token and an unknown session both give null.
     */
    public static UserSession getSession(RestQuery query) {
        try {
            return getSession(query, false);
        } catch (RestException e) {
            return null;
        }
    }

    /**
     * Strict form: a missing token gives a 400 error, and a token with no session in the map gives
     * 401.
     */
    public static UserSession getSessionWithException(RestQuery query) throws RestException {
        return getSession(query, true);
    }

    private static UserSession getSession(RestQuery query, boolean doThrow) throws RestException {
        String token = query.getToken();
        if (token == null) {
            if (doThrow) {
                LogMsg msg = RipMessage.get().REST_SESSION_IS_NECESSARY();
                throw new RestException(400, msg);
            }
            return null;
        }
        UserSession session = query.getRestAuthentication().getUserSessionMap().get(token);
        if (session == null) {
            if (doThrow) {
                LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
                throw new RestException(401, msg);
            }
            return null;
        }

        return session;
    }

    /**
     * With no token the check uses the request's own authentication. With a token it uses the
     * session found in the map, which is null for an unknown token. Either way, a refusal from
     * LockController becomes a 403.
     */
    public static void checkExecutable(RestQuery query) throws RestException {
        boolean canExecute = false;
        String token = query.getToken();
        if (token == null) {
            Authentication auth = query.getRestAuthentication().getAuth();
            canExecute = LockController.getInstance().canExecute(auth);
        } else {
            UserSession session = query.getRestAuthentication().getUserSessionMap().get(token);
            canExecute = LockController.getInstance().canExecute(session);
        }
        if (!canExecute) {
            LogMsg msg = RipMessage.get().REST_REJECTED_BY_LOCKING();
            throw new RestException(403, msg);
        }
    }

    public static String getUnitString(UserSession session) {
        return getUnitString(session.getAuthentication());
    }

    public static String getUnitString(Authentication authentication) {
        return getUnitString(authentication.getUserId(), authentication.getStorage().getDevId());
    }

    /*
     * ex: userId=User1, storageDevId=123456789123 → User1@123456789123
     */
    public static String getUnitString(String userId, String storageDevId) {
        // A userId that contains @ yields a key with more than one separator;
        // ServerLockController.getLockInfo takes the last part as the device ID, so it still
        // matches.
        return userId + "@" + storageDevId;
    }

    /*
     * ex: User1@123456789123 → {User1, 123456789123}
     */
    public static String[] getParseUnitString(String unitString) {
        // split drops trailing empty strings, so User1@ gives {User1}, of length 1, which
        // getLockInfo skips.
        return unitString.split("@");
    }

    /**
     * True only when the exception's message ID equals that of the server-busy message without
     * info; every other error gives false.
     */
    public static boolean isRetryError(RipException exception) {
        String exceptionMsgID = exception.getMsg().getLogMsgDef().getMessageID();
        String checkMsgID = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO().getLogMsgDef().getMessageID();
        if (exceptionMsgID.equals(checkMsgID)) {
            return true;
        } else {
            return false;
        }
    }
}
