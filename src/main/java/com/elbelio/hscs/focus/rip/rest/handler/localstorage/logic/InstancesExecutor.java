/*
 * Starts, stops or restarts the RAID manager instances of one storage through the controller in
 * the context, on its own thread so the caller does not wait. LocalStorageCleaner uses it with the
 * stop action on a daemon thread. Every Throwable is logged and not propagated, so the thread that
 * starts it never learns the outcome.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Start/stop instances on storage.
 * 
 */
public class InstancesExecutor extends Thread {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(InstancesExecutor.class);
    private RipManagerContext rip;
    private StorageEntity storage;
    /**
     * Compared to the constants with equals; any other value, including null, falls through to
     * restart.
     */
    private String action;

    /* action string for start*/
    public static final String INSTANCE_START = "start";

    /* action string for stop */
    public static final String INSTANCE_STOP = "stop";

    /* action string for restart */
    public static final String INSTANCE_RESTART = "restart";

    /**
     * Constructor
     * @param rip RipManagerContext
     * @param storage storage entity
     * @param action start or stop of instances
     */
    public InstancesExecutor(RipManagerContext rip, StorageEntity storage, String action) {
        this.rip = rip;
        this.storage = storage;
        this.action = action;
    }

    /**
     * main method for starting, stopping or restarting the instances
     */
    @Override
    public void run() {

        final String METHOD_NAME = "run";
        logger.beginMethod(METHOD_NAME, this);

        try {
            // Calling equals on the constant keeps a null action from throwing here.
            if (INSTANCE_START.equals(action)) {
                rip.getRaidManagerCtrl().startInstances(storage);
            } else if (INSTANCE_STOP.equals(action)) {
                rip.getRaidManagerCtrl().stopInstances(storage);
            } else {
                //restart
                rip.getRaidManagerCtrl().stopInstances(storage);
                rip.getRaidManagerCtrl().startInstances(storage);
            }

        } catch (Throwable e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
