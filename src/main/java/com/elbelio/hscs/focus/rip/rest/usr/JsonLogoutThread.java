/*
 * Logs out a storage's JSON API sessions in the background and removes each one from
 * UserSessionKeeper. Sessions are taken in list order, and the first is used to poll the
 * maintenance status until it reads "0". After that, the remaining sessions are closed directly. A
 * TimeWatch started at the top of run limits the job: once 80 minutes have passed, the remaining
 * sessions are only removed.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.object.JsonDkcLockedSession;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonMaintenanceStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.ext.gum.session.JsonClientController;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class JsonLogoutThread implements Runnable {

    private static final ICommonLogger LOGGER =
            CommonLoggerFactory.getLogger(JsonLogoutThread.class);
    private static final String NOT_IN_MAINTENANCE = "0";

    private final StorageEntity storage;
    private final List<JsonDkcLockedSession> sessions;
    /**
     * The polling pause is 10 seconds. LIFESPAN is 80 minutes, or 4,800,000 milliseconds, counted
     * from the start of run.
     */
    private static final long WAIT_INTERVAL = 10 * 1000;
    private static final long LIFESPAN = 80 * 60 * 1000;

    public JsonLogoutThread(StorageEntity storage, List<JsonDkcLockedSession> sessions) {
        this.storage = storage;
        this.sessions = sessions;
    }

    @Override
    public void run() {
        final String METHOD_NAME = "run";
        try {
            TimeWatch watch = new TimeWatch();

            boolean canLogout = false;

            for (JsonDkcLockedSession session : this.sessions) {
                // 制限時間を超えた場合はログアウトせず、セッションの削除のみ行う
                if (watch.stop() <= LIFESPAN) {
                    // canLogout turns true once one session has seen status "0". If a session's
                    // polling times out or fails, canLogout stays false, so the next session polls
                    // again with its own token.
                    if (canLogout == true) {
                        try {
                            JsonClientController.getInstance()
                                    .closeJsonClients(this.storage, session.getToken());
                        } catch (JsonInvocationException ex) {
                            LOGGER.put(
                                    METHOD_NAME,
                                    RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(ex)));
                        }
                    } else {
                        canLogout = waitExitMaintenanceModeAndLogout(watch, session);
                    }
                }

                // Removal runs for every session, including those skipped after the time limit and
                // those whose close failed.
                UserSessionKeeper.getInstance().remove(session);
            }
        } finally {
            // The trace is written even if an unchecked exception ends the loop early.
            LOGGER.put(
                    METHOD_NAME,
                    RipMessage.get().TRACE_MAINTENANCE_NOTICE("Logout JSON API Sessions"));
        }
    }

    private boolean waitExitMaintenanceModeAndLogout(
            TimeWatch watch, JsonDkcLockedSession session) {
        final String METHOD_NAME = "waitExitMaintenanceModeAndLogout";
        // The client carries this session's token and is closed by try-with-resources however the
        // loop ends.
        try (JsonClient client = new JsonClient(this.storage, session.getToken(), true)) {

            // This loop uses < where run uses <=. At exactly 4,800,000 ms, run still calls in, but
            // no poll is made and false is returned.
            while (watch.stop() < LIFESPAN) {
                JsonBody<?> body = client.execute(JsonInterface.GetMaintenanceStatus);
                JsonMaintenanceStatus mntStatus =
                        body.getBodyWithCast(JsonMaintenanceStatus.class);
                String status = mntStatus.getStatus();

                LOGGER.put(
                        METHOD_NAME,
                        RipMessage.get().TRACE_MAINTENANCE_TRACE("Maintenance status: " + status));

                // Only the status string "0" ends polling. Any other value, null included, keeps
                // the loop going.
                if (NOT_IN_MAINTENANCE.equals(status)) {
                    return true;
                }

                waitInteval();
            }
        } catch (JsonInvocationException ex) {
            LOGGER.put(
                    METHOD_NAME,
                    RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(ex)));
        }
        return false;
    }

    /**
     * An interrupt only cuts the current pause short. The caller's loop continues until the status
     * or the time limit ends it.
     */
    private void waitInteval() {
        try {
            Thread.sleep(WAIT_INTERVAL);
        } catch (InterruptedException e) {
            // 握りつぶす.
        }
    }
}
