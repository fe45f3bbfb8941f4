/*
 * Keeps external sessions alive by polling each session registered with ExternalSessionObserver.
 * For each one it sends a collection request through PrivatePollingClient, using that session's
 * storage and token. An HTTP 401 status means the remote side has dropped the session, so its
 * token is removed from the observer whatever its usage count is. Other failures are only logged.
 * Throwable is caught in run, so no exception leaves the task.
 */
package com.elbelio.hscs.focus.rip.rest.usr.session;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.PrivatePollingClient;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ExternalSessionKeeper implements Runnable {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(ExternalSessionKeeper.class);

    @Override
    public void run() {
        final String METHOD_NAME = "run";
        try {
            // getExternalSessions returns a copied list, so forceRemoveFromManaged called inside
            // this loop does not disturb the iteration.
            for (IExternalSession externalSession : ExternalSessionObserver.getExternalSessions()) {
                keepAlive(externalSession);
            }
        } catch (Throwable t) {
            String stackTrace = ExceptionUtils.getStackTrace(t);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            LOGGER.put(METHOD_NAME, msg);
        }
    }

    private void keepAlive(IExternalSession externalSession) throws RipException {
        final String METHOD_NAME = "keepAlive";
        try {
            PrivatePollingClient client = new PrivatePollingClient();
            // The response is discarded; only whether the request succeeds or fails is used.
            client.getCollection(externalSession.getStorage(), null, externalSession.getToken());
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_TRACE("Keep alive the session.");
            LOGGER.put(METHOD_NAME, msg);
        } catch (RestCipherProxyException e) {
            if (e.getStatusCode() == 401) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN("The session has already been discarded.");
                LOGGER.put(METHOD_NAME, msg);
                // The entry is dropped even when its use count is above zero. A later decrement
                // for this token then finds no entry and only logs a trace.
                ExternalSessionObserver.forceRemoveFromManaged(externalSession.getToken());
                LogMsg forceRemovedMsg = RipMessage.get().TRACE_MAINTENANCE_INFO("The external session was removed from the managed.");
                LOGGER.put(METHOD_NAME, forceRemovedMsg);
            } else {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                LOGGER.put(METHOD_NAME, msg);
            }
        } catch (Exception e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            LOGGER.put(METHOD_NAME, msg);
        }
    }
}
