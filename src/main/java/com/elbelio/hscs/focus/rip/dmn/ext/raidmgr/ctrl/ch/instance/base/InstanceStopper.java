/*
 * Stops one RAID manager instance and returns its reserved ports and instance id to the context's
 * reservers whether or not the stop succeeded. A failed stop is logged with its stack trace and
 * rethrown as a server-busy ProcessInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class InstanceStopper {

    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(InstanceStopper.class);

    private RaidManagerContext context;

    public InstanceStopper(RaidManagerContext context) {
        this.context = context;
    }

    /**
     * The finally block runs after the stop and after any rethrow, so a failed stop still frees
     * the ports and id; the config must still hold the values reserved at start.
     */
    public void execute(RaidManagerInstance instance)
            throws ProcessInvocationException {
        String METHOD_NAME = "execute";
        try {
            instance.stop();
        } catch (Throwable t) {
            LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED();
            logger.put(METHOD_NAME, trcMsg);
            String stackTrace = ExceptionUtils.getStackTrace(t);
            trcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, trcMsg);
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new ProcessInvocationException(msg, t);
        } finally {
            // Order matters: releasePort sends index 0 to the monitor port reserver and index 1 to
            // the initiator port reserver.
            InstanceUtils.releasePort(context, new int[] { instance.getConfig().getMonService(),
                    instance.getConfig().getInitiatorPort() });
            InstanceUtils.releaseId(context, instance.getConfig().getInstanceId());
        }
    }
}
