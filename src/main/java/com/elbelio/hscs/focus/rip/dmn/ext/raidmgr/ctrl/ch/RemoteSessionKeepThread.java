/*
 * Keeps a remote session alive by calling keepRemoteSession on the client for one pair definition
 * and remote credential, once every interval seconds. Each pass sleeps first, so the first call
 * happens one full interval after start. The loop ends only through close(); any other error is
 * logged and the next pass goes ahead.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class RemoteSessionKeepThread extends Thread {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoteSessionKeepThread.class);

    private IRaidManagerRemoteClient client;
    private RemotePairInstanceDef def;
    private Credential remoteCredit;
    private boolean loop = true;
    /**
     * In seconds; the constructor always overwrites the default of 120.
     */
    private int interval = 120;

    public RemoteSessionKeepThread(IRaidManagerRemoteClient client,
        RemotePairInstanceDef def,
        Credential remoteCredit,
        int interval) {

        this.client = client;
        this.def = def;
        this.remoteCredit = remoteCredit;
        this.interval = interval;

        // Daemon, so a running keep-alive never keeps the JVM from exiting.
        setDaemon(true);
        this.setName("RemoteSessionKeepThread");
    }

    public void run() {
        final String METHOD_NAME = "run";
        while (loop) {
            try {
                // Multiplying by a long keeps the millisecond value from overflowing int for large
                // intervals.
                Thread.sleep(this.interval * 1000L);
                client.keepRemoteSession(def, remoteCredit);
            } catch(InterruptedException e) {
                LogMsg msg = RipMessage.get().TRACE_INTERRUPTED_THREAD(e.getMessage());
                logger.put(METHOD_NAME, msg);
                break;
            } catch(Throwable t) {
                String stackTrace = ExceptionUtils.getStackTrace(t);
                LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, msg);
            }
        }
    }

    public void close() {
        loop = false;
        // The interrupt wakes the sleep, so the thread ends at once rather than after up to a
        // whole interval.
        interrupt();
    }

}
