/*
 * Cleans up one storage that is being removed: it stops the storage's periodic process, logs its
 * users out in a helper thread and waits for it up to a configured number of minutes, deletes the
 * storage's authentications, then starts a daemon InstancesExecutor to stop its instances. It runs
 * on CleaningStorageHolder's pool and unregisters itself from that holder in finally, whether the
 * steps succeed or throw, so the device can be registered again. Failures are only logged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.periodic.process.PeriodicProcessController;
import com.elbelio.hscs.focus.rip.rest.usr.LogoutStorageExecutor;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 *clean the local storage: stop periodic process, log out users and stop instances
 *
 */
public class LocalStorageCleaner implements Runnable {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LocalStorageCleaner.class);

    private RipManagerContext rip;

    private StorageEntity storage;

    /**
     * Constructor
     * @param rip
     * @param storage
     */
    public LocalStorageCleaner(RipManagerContext rip, StorageEntity storage) {
        this.rip = rip;
        this.storage = storage;
    }

    /**
     * StorageEntity to be cleaned
     * @return StorageEntity
     */
    public StorageEntity getStorage() {
        return this.storage;
    }

    @Override
    public void run() {
        final String METHOD_NAME = "run";
        logger.beginMethod(METHOD_NAME, this);
        try {
            final long currentTime = System.currentTimeMillis();
            // The wait time is configured in minutes and turned into an absolute deadline in
            // milliseconds; a value of 5 gives now + 300000.
            final long timeout = currentTime
                + rip.getEnv().getRestEnv().getLocalStorageDeletionWaitTime() * 60 * 1000;

            //stop storage periodic process
            PeriodicProcessController.getInstance().stopStorageProcess(this.storage.getDevId());

            // waiting for other request
            logoutStorageExecutor(timeout);

            //stop storage instances in another thread
            InstancesExecutor instancesExecutor = new InstancesExecutor(rip, storage, InstancesExecutor.INSTANCE_STOP);
            // Stopping instances runs on a separate daemon thread, so this cleaner unregisters
            // without waiting for the stop to finish.
            instancesExecutor.setDaemon(true);
            instancesExecutor.start();
        } catch (Throwable e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);

        } finally {
            //unregister it from cleaner
            CleaningStorageHolder.unregisterCleaningStorage(this.storage);
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * waiting for current processed user's execution done
     * @param timeout
     * @throws InterruptedException 
     */
    private void logoutStorageExecutor(long timeout) throws InterruptedException {
        // Logout runs on its own daemon thread so it can be given up on when the deadline passes.
        LogoutStorageExecutor logoutStorageExecutor = new LogoutStorageExecutor(this.storage);
        logoutStorageExecutor.setDaemon(true);
        logoutStorageExecutor.start();
        long currentTime = System.currentTimeMillis();
        // Polls once per second and ends early when the helper finishes; the time is read before
        // each check, so the wait can go past the deadline by up to one sleep.
        while (currentTime < timeout) {
            currentTime = System.currentTimeMillis();
            if (logoutStorageExecutor.isAlive()) {
                // An interruption of this sleep propagates to run, which logs it; authentication
                // deletion and the instance stop are then skipped.
                Thread.sleep(1000);
            } else {
                break;
            }
        }
        if (logoutStorageExecutor.isAlive()) {
            // A helper still running at the deadline is interrupted and not waited for; the
            // authentications are deleted in both cases.
            logoutStorageExecutor.interrupt();
        }
        RestUserController.getInstance().deleteAuthentication(this.storage);
    }
}
