/*
 * Synchronized front over a LocalPairPoolController for one RaidManagerContext, used to stop,
 * fetch, reserve and update pooled pair instances per storage. A stop request first retries with
 * unused-only stops, sleeping between attempts, and then makes one final attempt that follows the
 * caller's unUsedOnly flag. close finalizes the pooled instances.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.InstanceReservationStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.localpair.LocalPairPoolController;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

public class LocalPairInstanceController extends InstanceController implements AutoCloseable {

    private LocalPairPoolController poolController;

    /**
     * instanceConf is inherited and is read only after super(context) has run.
     */
    LocalPairInstanceController(RaidManagerContext context) throws RipException {
        super(context);
        poolController = new LocalPairPoolController(context, this.instanceConf);
    }

    /**
     * With unUsedOnly set, any reserved instance on the storage makes this return false without
     * stopping anything. Otherwise every reservation status is covered and no copy group filter
     * (null) is applied.
     */
    public boolean stopAllLocalPairInstance(StorageEntity storage, boolean unUsedOnly,
        int maxRetryCount, long retryInterval) throws RipException {

        if (unUsedOnly) {
            if (poolController.existsReservedInstance(storage)) {
                return false;
            }
        }

        return stopLocalPairInstance(storage.getUk(), unUsedOnly, InstanceReservationStatus.ALL,
            maxRetryCount, retryInterval, null);
    }

    /**
     * Same as the full overload, but limited to unreserved instances.
     */
    public synchronized boolean stopLocalPairInstance(long storageUk, boolean unUsedOnly,
            int maxRetryCount, long retryInterval, String copyGroupName) throws RipException {
        return stopLocalPairInstance(storageUk, unUsedOnly, InstanceReservationStatus.UNRESERVED,
            maxRetryCount, retryInterval, copyGroupName);
    }

    public synchronized boolean stopLocalPairInstance(long storageUk, boolean unUsedOnly,
            InstanceReservationStatus reservationStatus, int maxRetryCount,
            long retryInterval, String copyGroupName) throws RipException {

        // Each retry stops only unused instances, and a zero result from the pool means done. For
        // example, with maxRetryCount 3 and retryInterval 1000, three failed attempts each sleep 1
        // s before the final call. With maxRetryCount 0 the loop is skipped.
        for (int i = 1; i <= maxRetryCount; i++) {
            int resultCount = poolController.stopLocalPairInstance(storageUk, true,
                    reservationStatus, copyGroupName);
            if (resultCount == 0) {
                // stop all action completed
                return true;
            } else {
                try {
                    Thread.sleep(retryInterval);
                } catch (InterruptedException ie) {
                    final LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
                    throw new RipException(msg, ie);
                }
            }
        }

        // Only this final attempt uses the caller's unUsedOnly. When that flag is false, instances
        // still in use can be stopped here.
        int resultCount = poolController.stopLocalPairInstance(storageUk, unUsedOnly,
                reservationStatus, copyGroupName);

        if (resultCount == 0) {
            // stop all action completed
            return true;
        } else {
            return false;
        }
    }

    public synchronized LocalPairInstance getLocalPairInstance(StorageEntity storage, LocalPairInstanceDef localPair) throws RipException {
        return poolController.getLocalPairInstance(storage, localPair);
    }

    public void reserveInstances(StorageEntity storage) throws RipException {
        poolController.reserveInstances(storage);
    }

    public boolean existsReservedInstance(StorageEntity storage) {
        return poolController.existsReservedInstance(storage);
    }

    public synchronized void updateLocalPairInstance(StorageEntity storage, String copyGroupName) {
        poolController.updateInstance(storage, copyGroupName);
    }

    @Override
    public void close() throws ProcessInvocationException {
        poolController.finalizeLocalPairInstances();
    }

}
