/*
 * Builds the general-parameter data and the requests that go through a key-value framework
 * adapter. createSanRequest first builds a general parameter for the NewRequest meta, then asks
 * the negotiator's adapter for a request and lets a parser fill it. The general parameter gets its
 * client, storage and account blocks only where the meta asks for them and the negotiator's role
 * and storage series allow. The block values come from an intermediate RmiGeneralParameter built
 * from the access, storage and lock info. Data errors from the SAN library are rethrown as
 * RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.IRmiKeyValueParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.RmiKeyValueDataId;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.RmiKeyValueRemoteMethod;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiAccountInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiClientInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiGeneralParameter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiStorageInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRequest;

public class RmiKeyValueUtils {

    /**
     * The request must exist before the parser runs, because the parser writes the input data into
     * the returned request. The general parameter used to create the request carries no lock info.
     */
    public static <T extends RmiKeyValueCommon> SanRequest createSanRequest(IRmiKeyValueNegotiator rmiKvNegotiator,
            IRmiKeyValueFunction function, T inputData, IRmiKeyValueParser<T> parser)
            throws RmiInvocationException {

        SanData generalParameter = createGeneralParameter(rmiKvNegotiator, RmiKeyValueRemoteMethod.NewRequest);

        IRmiKeyValueFrameworkAdapter frameworkAdapter = rmiKvNegotiator.getFrameworkAdapter();
        SanRequest sanRequest = frameworkAdapter.newRequest(generalParameter, function.getFunctionId());

        parser.setInputData(sanRequest, inputData);

        return sanRequest;
    }

    /**
     * Delegates with no lock info, so an account block built through this overload never carries a
     * resourcelock id.
     */
    public static SanData createGeneralParameter(IRmiKeyValueNegotiator rmiKvNegotiator, IRmiKeyValueMeta keyValueMeta)
            throws RmiInvocationException {
        return createGeneralParameter(rmiKvNegotiator, keyValueMeta, null);
    }

    /**
     * A null meta yields a fresh GeneralParameter data object with no blocks added. Otherwise each
     * block is added only when its needs check passes.
     */
    public static SanData createGeneralParameter(IRmiKeyValueNegotiator rmiKvNegotiator, IRmiKeyValueMeta keyValueMeta,
            RmiLockInfo lockInfo) throws RmiInvocationException {

        IRmiKeyValueFrameworkAdapter frameworkAdapter = rmiKvNegotiator.getFrameworkAdapter();
        SanData generalParameter = frameworkAdapter.newData(RmiKeyValueDataId.GeneralParameter.name());

        if (keyValueMeta == null) {
            return generalParameter;
        }
        // Built before the checks so that each add call reads from one converted snapshot. For a
        // supervisor negotiator the storage part is null, and that is fine because
        // needsStorageInfo returns false for supervisors.
        RmiGeneralParameter rmiGeneralParameter = convertToGeneralParameter(rmiKvNegotiator.getAccessInfo(),
                rmiKvNegotiator.getStorageInfo(), rmiKvNegotiator.isForSupervisor(), lockInfo);

        if (needsClientInfo(rmiKvNegotiator, keyValueMeta)) {
            RmiKeyValueUtils.addClientInfo(generalParameter, rmiGeneralParameter.getClient());
        }
        if (needsStorageInfo(rmiKvNegotiator, keyValueMeta)) {
            RmiKeyValueUtils.addStorageInfo(generalParameter, rmiGeneralParameter.getStorage());
        }
        if (needsAccountInfo(rmiKvNegotiator, keyValueMeta)) {
            // The meta's needsLock flag decides whether addAccountInfo writes a lock-id block or a
            // credentials block.
            RmiKeyValueUtils.addAccountInfo(generalParameter, rmiGeneralParameter.getAccount(),
                    keyValueMeta.needsLock());
        }

        return generalParameter;
    }

    /**
     * Adds a ClientInfo object that holds only HostName, and the host name stays unset when the
     * negotiator had no access info. Any SanDataException becomes an RmiInvocationException.
     */
    public static void addClientInfo(SanData sanData, RmiClientInfo client) throws RmiInvocationException {
        try {
            SanObject clientInfo = sanData.newObj("ClientInfo");
            clientInfo.putString("HostName", client.getHostName());
        } catch (SanDataException ex) {
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }

    /**
     * Writes Model and SerialNumber as ints into a new StorageInfo object. Model holds the output
     * model number taken from the storage model.
     */
    public static void addStorageInfo(SanData sanData, RmiStorageInfo storage) throws RmiInvocationException {
        try {
            SanObject storageInfo = sanData.newObj("StorageInfo");
            storageInfo.putInt("Model", storage.getModel());
            storageInfo.putInt("SerialNumber", storage.getSerialNumber());
        } catch (SanDataException ex) {
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }

    /**
     * Exactly one form is written. With needsLock only ResourcelockId is written, and nothing at
     * all when the id is null. Without needsLock only UserName and Password are written. For
     * example, a lock id of 42 with needsLock false is dropped and the credentials are sent
     * instead.
     */
    public static void addAccountInfo(SanData sanData, RmiAccountInfo account, boolean needsLock)
            throws RmiInvocationException {
        try {
            SanObject accountInfo = sanData.newObj("AccountInfo");
            if (needsLock) {
                Long resourcelockId = account.getResourcelockId();
                if (resourcelockId != null) {
                    accountInfo.putLong("ResourcelockId", resourcelockId);
                }
            } else {
                accountInfo.putString("UserName", account.getUserName());
                accountInfo.putString("Password", account.getPassword());
            }
        } catch (SanDataException ex) {
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }

    /**
     * The client object is always created. Storage is created only for a non-supervisor
     * negotiator, whose storage info must then be non-null. Account is created only when access or
     * lock info exists, and fields missing from both sources stay unset.
     */
    private static RmiGeneralParameter convertToGeneralParameter(AccessInfo access, StorageInfo storage,
            boolean isForSupervisor, RmiLockInfo lockInfo) {

        RmiGeneralParameter generalParameter = new RmiGeneralParameter();

        RmiClientInfo rmiClient = new RmiClientInfo();
        if (access != null) {
            rmiClient.setHostName(access.getHostName());
        }
        generalParameter.setClient(rmiClient);

        if (!isForSupervisor) {
            RmiStorageInfo rmiStorage = new RmiStorageInfo();
            rmiStorage.setModel(storage.getModel().getOutputModelNumber());
            rmiStorage.setSerialNumber(storage.getSerialNumber());
            generalParameter.setStorage(rmiStorage);
        }

        if ((access != null) || (lockInfo != null)) {
            RmiAccountInfo rmiAccount = new RmiAccountInfo();
            if (access != null) {
                rmiAccount.setUserName(access.getUserId());
                rmiAccount.setPassword(access.getUserPassword());
            }
            if (lockInfo != null) {
                rmiAccount.setResourcelockId(lockInfo.getResourcelockId());
            }
            generalParameter.setAccount(rmiAccount);
        }

        return generalParameter;
    }

    /**
     * Client info depends on the meta flag alone, with no role or series check.
     */
    private static boolean needsClientInfo(IRmiKeyValueNegotiator rmiKvNegotiator, IRmiKeyValueMeta keyValueMeta) {

        if (!keyValueMeta.needsClientInfo()) {
            return false;
        }

        return true;
    }

    /**
     * Three gates apply in order: the meta flag, the supervisor role, then the storage series. For
     * example, a non-supervisor R900 negotiator whose meta asks for storage info gets false.
     */
    private static boolean needsStorageInfo(IRmiKeyValueNegotiator rmiKvNegotiator, IRmiKeyValueMeta keyValueMeta) {

        if (!keyValueMeta.needsStorageInfo()) {
            return false;
        }

        if (rmiKvNegotiator.isForSupervisor()) {
            return false;
        }

        // R800 and R900 series take no storage info
        Assert.check(rmiKvNegotiator.getStorageInfo() != null);
        return !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                rmiKvNegotiator.getStorageInfo().getModel().getSeries(), StorageSeries.R800, StorageSeries.R900);
    }

    /**
     * Unlike the storage check, supervisors pass here and only R800 is excluded. So an R900
     * negotiator still gets account info when the meta asks for it.
     */
    private static boolean needsAccountInfo(IRmiKeyValueNegotiator rmiKvNegotiator, IRmiKeyValueMeta keyValueMeta) {

        if (!keyValueMeta.needsAccountInfo()) {
            return false;
        }

        // Checked before the storage info assertion, because a supervisor negotiator may have no
        // storage info; no storage series applies then.
        if (rmiKvNegotiator.isForSupervisor()) {
            return true;
        }

        // R800 series takes no account info
        Assert.check(rmiKvNegotiator.getStorageInfo() != null);
        return !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                rmiKvNegotiator.getStorageInfo().getModel().getSeries(), StorageSeries.R800);
    }

}
