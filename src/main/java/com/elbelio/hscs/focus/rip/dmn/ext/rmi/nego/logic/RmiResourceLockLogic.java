/*
 * Locks and unlocks resource groups on a storage with the two key-value RMI functions given at
 * construction, run through the negotiator's key-value negotiator. resourceLock builds an RmiLock
 * from the account's user id and password and a resource group bitmap chosen by the lock
 * condition. It executes the lock function, checks the response, and returns the lock id and
 * locked bitmap as RmiLockInfo. resourceUnlock sends that lock id and bitmap back through the
 * unlock function.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.ResourceLockCondition;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiExecuter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiLock;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.IRmiStorageNegotiator;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.BitSet;

public final class RmiResourceLockLogic {

    
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(RmiResourceLockLogic.class);
    
    private final IRmiStorageNegotiator negotiator;
    private final IRmiKeyValueFunction lockResourceFunction;
    private final IRmiKeyValueFunction unlockResourceFunction;
    
    /**
     * The function pair passed here decides which remote operations resourceLock and
     * resourceUnlock call; no check is made that they belong together.
     */
    public RmiResourceLockLogic(IRmiStorageNegotiator rmiNegotiator,IRmiKeyValueFunction rmiLockResourceFunction,IRmiKeyValueFunction rmiUnlockResourceFunction) {
        negotiator = rmiNegotiator;
        lockResourceFunction = rmiLockResourceFunction;
        unlockResourceFunction = rmiUnlockResourceFunction;
    }
    
    /**
     * リソースグループのロックを行う
     * 
     * @param accountInfo
     * アカウント情報 
     * @param resourceLockCondition
     * ロックするリソースグループの条件
     * @return ロック情報
     * @throws RmiInvocationException
     * RMI関連エラー
     */
    public RmiLockInfo resourceLock(AccountInfo accountInfo, ResourceLockCondition resourceLockCondition) throws RmiInvocationException {
        
        RmiLock inputData = new RmiLock();
        inputData.setUserName(accountInfo.getUserId());
        inputData.setPassword(accountInfo.getUserPassword());
        
        BitSet resourceGroupBitmap = null;
        switch (resourceLockCondition) {
        case AllResource:
            // The account's own bitmap is passed on unchanged.
            resourceGroupBitmap = accountInfo.getResourceGroupBitmap();
            break;
        case MetaOnly:
            // A fresh bitmap with only bit 0 set, so BitSet.toString gives "{0}".
            resourceGroupBitmap = new BitSet();
            resourceGroupBitmap.set(0);
            break;
        default:
            Assert.fail();
            break;
        }
        inputData.setResourceGroupBitmap(resourceGroupBitmap);
        
        RmiKeyValueResponse<RmiLock> response = RmiExecuter.execute(negotiator.getKeyValueNegotiator(),lockResourceFunction,inputData);
        RmiLock lock = response.getDataModel();
        RmiUtils.checkResponse(response, lockResourceFunction, negotiator);
        
        // Built only after checkResponse returns. It carries the lock id and bitmap reported by
        // the response, which may differ from the requested bitmap; resourceUnlock sends these
        // values back.
        RmiLockInfo lockInfo = new RmiLockInfo();
        lockInfo.setResourcelockId(lock.getResourcelockId());
        lockInfo.setLockRsgIdSet(lock.getResourceGroupBitmap());
        
        return lockInfo;
    }
    
    /**
     * リソースグループ間の排他制御を解除する。
     *
     * @param lockInfo
     * RMI情報 :: ロックしているリソースグループ情報
     * @throws RmiInvocationException
     * RMIエラー
     */
    public void resourceUnlock(RmiLockInfo lockInfo) throws RmiInvocationException {
        // Used as the logging key for the trace below.
        final String METHOD_NAME = "resourceUnlock"; 
        
        RmiLock inputData = new RmiLock();
        // Both values come straight from the RmiLockInfo, normally the one returned by
        // resourceLock.
        inputData.setResourcelockId(lockInfo.getResourcelockId());
        inputData.setResourceGroupBitmap(lockInfo.getLockRsgIdSet());

        RmiKeyValueResponse<RmiLock> response = RmiExecuter.execute(negotiator.getKeyValueNegotiator(), unlockResourceFunction, inputData);
        RmiUtils.checkResponse(response, unlockResourceFunction, negotiator);
        // After a successful check, any bitmap still reported by the unlock response is only
        // traced, for example "{0, 3}" from BitSet.toString. It is not treated as an error.
        if (response.getDataModel().getResourceGroupBitmap() != null) {
            LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_INFO("Locked resource groups : " + response.getDataModel().getResourceGroupBitmap());
            LOGGER.put(METHOD_NAME, traceMsg);
        }
    }
}
