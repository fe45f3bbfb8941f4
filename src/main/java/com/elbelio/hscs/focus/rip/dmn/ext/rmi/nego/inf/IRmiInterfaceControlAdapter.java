/*
 * Declares the RMI calls that control a storage session rather than read configuration: license
 * checking, error-code objects, storage type and version support, device, SVP and per-resource
 * locking, transaction start, CPRT data setting and commit, status polling, generic object
 * creation and server time. Every method can fail with RmiInvocationException. The interface
 * enforces no call order, so any sequencing of the lock, transaction and commit calls rests with
 * the caller.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

import java.util.BitSet;
import java.util.List;

import sanproject.common.Robj_interface_CloneMaker;
import sanproject.common.Robj_interface_RmiErrorChange;
import sanproject.common.Robj_interface_RmiErrorCodeManager;
import sanproject.common.Robj_interface_ServerDate;
import sanproject.serverux.dataimpl.BASEgetDkcLockList;

/**
 * <p>制御情報をコントロールするRMI-IFです。</p>
 */
public interface IRmiInterfaceControlAdapter {
    /**
     * Returns a plain Object, so callers must know and cast the concrete result type;
     * storageCapacity is the only numeric argument.
     */
    Object checkLicenseSx(String version, String storageType, int storageCapacity, String cacheCapacity, String solutionCode) throws RmiInvocationException;

    Robj_interface_RmiErrorChange getRmiErrorChange() throws RmiInvocationException;

    Robj_interface_RmiErrorCodeManager getRmiErrorCodeManager() throws RmiInvocationException;

    String getStorageType() throws RmiInvocationException;

    boolean supportsServerVersion(String version) throws RmiInvocationException;

    /**
     * Reports its outcome as an int, as unlock, getSetStatus and refreshUx do; remote failures
     * surface separately as RmiInvocationException.
     */
    int lock() throws RmiInvocationException;

    int unlock() throws RmiInvocationException;

    int getSetStatus() throws RmiInvocationException;

    int refreshUx(int s) throws RmiInvocationException;

    void logOff() throws RmiInvocationException;

    /**
     *
     * @return SVPのロックステータスが返却される。
     */
    int svpLock() throws RmiInvocationException;

    /**
     *
     * @return SVPのロックステータスが返却される。
     */
    int svpUnlock() throws RmiInvocationException;

    /**
     * @param classname (ロックを実行する業務名(ResourceGroupSettingUX等))
     * @param bitSet  (対象となるリソース数分のBitSet)
     * @return SVPのロックステータスが返却される。
     */
    int resourceLock(String classname, BitSet bitSet) throws RmiInvocationException;

    /**
     * @param classname (ロックを実行する業務名(ResourceGroupSettingUX等))
     * @param bitSet  (対象となるリソース数分のBitSet)
     * @return SVPのロックステータスが返却される。
     */
    int resourceUnlock(String classname, BitSet bitSet) throws RmiInvocationException;

    BASEgetDkcLockList[] getDkcLockList() throws RmiInvocationException;

    void setTransactionStart() throws RmiInvocationException;

    /**
     * Variant of setTransactionStart that also takes a long type argument.
     */
    void setTransactionStartEx(long type) throws RmiInvocationException;

    /**
     * <p>CPRTデータの設定を行います。</p>
     *
     * @param setObjList 設定対象とするCPRTデータリスト
     * @return 設定時に発生したエラーコードを返します。
     */
    int setMethods(List<Object> setObjList) throws RmiInvocationException;

    void setCommit() throws RmiInvocationException;

    int getStatusInfo() throws RmiInvocationException;

    Object getStatusInfoEx() throws RmiInvocationException;

    /**
     * Both createObj and getCmnData return Object, so the caller selects the kind by objType and
     * casts the result.
     */
    Object createObj(int objType) throws RmiInvocationException;

    Robj_interface_CloneMaker getCloneMaker() throws RmiInvocationException;

    Object getCmnData(Object objType) throws RmiInvocationException;

    <T> List<T> getDataChangeTable(List<String> listType) throws RmiInvocationException;


    /**
     * Server Time.
     */
    Robj_interface_ServerDate getServerTime()throws RmiInvocationException;
}
