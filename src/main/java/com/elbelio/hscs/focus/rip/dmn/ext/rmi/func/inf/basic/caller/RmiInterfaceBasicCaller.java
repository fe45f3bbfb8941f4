/*
 * Dispatches one basic RMI interface request to the matching method of the basic-information
 * adapter given at construction, and returns that method's result unchanged as an Object. The
 * caller passes interface metadata, which must be a RmiInterfaceBasicMeta constant, together with
 * a payload. The payload's runtime type depends on the constant: some constants ignore it, and
 * others expect an index array or a parameter object. The adapter is the only state, and nothing
 * else is kept between calls.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdevIndexCombination;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import sanproject.common.Robj_interface_RJSetGettingParamDeviceEx;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiPGIndex;
import sanproject.common.Robj_interface_RJiPortIndex;
import sanproject.common.Robj_interface_RJiVDEVIndex;

/**
 * RMIインタフェースを実行する。(基本パターン呼出)<br>
 * RMIインタフェースの種類毎の処理を実行する。
 *
 */
public class RmiInterfaceBasicCaller implements IRmiInterfaceCaller {


    // 基本情報Adaptorオブジェクト
    private IRmiInterfaceBasicInfoAdapter basicInfoAdapter;

    /**
     * コンストラクタ。
     * 
     * @param basicInfoAdapter
     *            基本情報取得Adapter
     */
    public RmiInterfaceBasicCaller(IRmiInterfaceBasicInfoAdapter basicInfoAdapter) {
        // The adapter is stored as given and used for every call. Nothing checks it here, so a
        // null adapter only fails with a NullPointerException when call reaches an adapter method.
        this.basicInfoAdapter = basicInfoAdapter;
    }


    /*
     * (非 Javadoc)
     * 
     * <p>RMIインタフェースの実行(基本)を実行する。</p>
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller#call
     * (com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta,
     * java.lang.Object)
     */
    @Override
    public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData)
            throws RmiInvocationException {

        // Any IRmiInterfaceMeta that is not a RmiInterfaceBasicMeta fails here with a
        // ClassCastException. A null meta passes the cast but makes the switch below throw a
        // NullPointerException.
        RmiInterfaceBasicMeta interfaceBasicMeta = (RmiInterfaceBasicMeta) interfaceMeta;
        switch (interfaceBasicMeta) {
            case GetLDKCIndex:
                return basicInfoAdapter.getLDKCIndex();
            case GetLDEVIndex:
                // The payload must match the constant. For example, GetLDEVIndex needs a
                // RmiInterfaceLdevIndexCombination, whose LDKC indexes and parameter volume become
                // the two adapter arguments. A payload of another type throws a ClassCastException
                // before the adapter is reached.
                RmiInterfaceLdevIndexCombination ldev =
                        (RmiInterfaceLdevIndexCombination) rmiData;
                return basicInfoAdapter.getLDEVIndex(ldev.getLdkcIndexes(), ldev.getParamVol());
            case GetLDEVStatus:
                // GetLDEVStatus and GetLUSEInfoDetail both take an LDEV index array, while
                // GetLUPathIndex and GetHostGroupInfoDetail both take a port index array. The
                // casts are the only payload checks, so a null payload passes them and reaches the
                // adapter as null.
                Robj_interface_RJiLDEVIndex[] ldevIndex =
                        (Robj_interface_RJiLDEVIndex[]) rmiData;
                return basicInfoAdapter.getLDEVStatus(ldevIndex);
            case GetPGIndex:
                Robj_interface_RJSetGettingParamDeviceEx pgIndex =
                        (Robj_interface_RJSetGettingParamDeviceEx) rmiData;
                return basicInfoAdapter.getPgIndex(pgIndex);
            case GetVDEVInfoDetail:
                Robj_interface_RJiVDEVIndex[] vdevInfoDetail =
                        (Robj_interface_RJiVDEVIndex[]) rmiData;
                return basicInfoAdapter.getVdevInfoDetail(vdevInfoDetail);
            case GetPortInfoDetail:
                // Constants like this one call an adapter method without arguments, so whatever
                // rmiData holds is ignored.
                return basicInfoAdapter.getPortInfoDetail();
            case GetPortAttributeInfoDetail:
                return basicInfoAdapter.getPortAttributeInfoDetail();
            case GetLUSEInfoDetailForAllLuse:
                return basicInfoAdapter.getLUSEInfoDetailForAllLuse();
            case GetLUSEInfoDetail:
                Robj_interface_RJiLDEVIndex[] lduseIndex =
                        (Robj_interface_RJiLDEVIndex[]) rmiData;
                return basicInfoAdapter.getLUSEInfoDetail(lduseIndex);
            case GetLUPathIndex:
                Robj_interface_RJiPortIndex[] lupathIndex =
                        (Robj_interface_RJiPortIndex[]) rmiData;
                return basicInfoAdapter.getLUPathIndex(lupathIndex);
            case GetHostGroupInfoDetail:
                Robj_interface_RJiPortIndex[] portIndexs =
                        (Robj_interface_RJiPortIndex[]) rmiData;
                return basicInfoAdapter.getHostGroupInfoDetail(portIndexs);
            case GetAllPGNumber:
                return basicInfoAdapter.getAllPGNumber();
            case GetPGEncryptionInfoEx:
                Robj_interface_RJSetGettingParamDeviceEx param =
                        (Robj_interface_RJSetGettingParamDeviceEx) rmiData;
                return basicInfoAdapter.getPGEncryptionInfoEx(param);
            case GetPDEVInfo2:
                return basicInfoAdapter.getPDEVInfo2();
            case GetSubsystemInfoEx:
                return basicInfoAdapter.getSubsystemInfoEx();
            case GetDKCStatusInfo:
                return basicInfoAdapter.getDKCStatusInfo();
            case GetDKUStatusInfo:
                return basicInfoAdapter.getDKUStatusInfo();
            case GetCHALocation:
                return basicInfoAdapter.getChaLocation();
            case GetDKALocation:
                // GetDKALocation is served by the adapter method named Robj_interface_RJiDkaInfo,
                // not by a get-prefixed method like the other cases.
                return basicInfoAdapter.Robj_interface_RJiDkaInfo();
            case GetLDEVCapacity2:
                return basicInfoAdapter.getLDEVCapacity2();
            case GetFcoePortInfo:
                return basicInfoAdapter.getFcoePortInfo();
            case GetAuditSyslogSettingEx:
                return basicInfoAdapter.getAuditSyslogSettingEx();
            case GetPGInfoDetail2:
                Robj_interface_RJiPGIndex[] pgInfoDetail2 =
                        (Robj_interface_RJiPGIndex[]) rmiData;
                return basicInfoAdapter.getPGInfoDetail2(pgInfoDetail2);
            default:
                // Constants with no case here end at this default and throw the exception built by
                // Assert.unsupported(). These include DKCgetLDEVInfoDetail, MNTgetSsdDriveInfo and
                // the SetAuditSyslog constants that the parser factory does handle.
                throw Assert.unsupported();

        }

    }

}
