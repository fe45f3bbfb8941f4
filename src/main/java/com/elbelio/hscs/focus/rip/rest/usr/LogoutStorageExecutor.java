/*
 * Thread that logs out every REST authentication registered under one storage's key, then deletes
 * all authentications for that storage. Any failure is logged rather than thrown.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class LogoutStorageExecutor extends Thread {

    /** ロガー */
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(LogoutStorageExecutor.class);

    private StorageEntity storage;

    public LogoutStorageExecutor(StorageEntity storage) {
        this.storage = storage;
    }

    @Override
    public void run() {
        final String METHOD_NAME = "run";
        logger.beginMethod(METHOD_NAME, this);
        try {
            Map<String, RestAuthentication> restAuthMap =
                    RestUserController.getInstance().getRestAuthCtrl().getRestAuth(storage.getUk());
            // A null map skips the logouts, but the deletion below still runs.
            if (restAuthMap != null) {
                for (RestAuthentication restAuth : restAuthMap.values()) {
                    RestUserController.getInstance().logoutStorage(restAuth);
                    // 割り込まれた場合は残りのログアウトを中断する
                    if (isInterrupted()) break;
                }
            }
            // Also runs after an interrupt breaks the loop, so the remaining authentications are
            // deleted without a logout.
            RestUserController.getInstance().getRestAuthCtrl().deleteAllAuthentication(storage);
        } catch (Throwable e) {
            // Any Throwable, including one from a single logout, ends the pass and is logged. The
            // deletion is then skipped.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
