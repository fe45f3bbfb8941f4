/*
 * Declares the remote queries for basic storage configuration, each returning one object or an
 * array of sanproject.common objects and reporting any remote failure as RmiInvocationException.
 * Several calls line up by type. The RJiLDKCIndex array returned by getLDKCIndex is the input of
 * getLDEVIndex, whose RJiLDEVIndex array is the input of getLDEVStatus and getLUSEInfoDetail. The
 * RJiPortIndex array from getPortIndex is the input of getLUPathIndex and getHostGroupInfoDetail,
 * and the RJiPGIndex array from getPgIndex is the input of getPGInfoDetail2. Methods without
 * parameters return their results with no caller-supplied selection.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

import sanproject.common.Robj_interface_AuditSyslogSettingEx;
import sanproject.common.Robj_interface_CVSgetPGEncryptionInfoEx;
import sanproject.common.Robj_interface_DISKgetDKCStatusInfo;
import sanproject.common.Robj_interface_DISKgetDKUStatusInfo;
import sanproject.common.Robj_interface_DISKgetLDEVCapacity2;
import sanproject.common.Robj_interface_DISKgetSubsystemInfoEx2;
import sanproject.common.Robj_interface_DKCgetAllPGNumber;
import sanproject.common.Robj_interface_DKCgetPDEVInfo2;
import sanproject.common.Robj_interface_LUNMgetLDEVStatus;
import sanproject.common.Robj_interface_RJSetGettingParamDeviceEx;
import sanproject.common.Robj_interface_RJSetGettingParamVol;
import sanproject.common.Robj_interface_RJiChaInfo;
import sanproject.common.Robj_interface_RJiDkaInfo;
import sanproject.common.Robj_interface_RJiFcoePortInfo;
import sanproject.common.Robj_interface_RJiHostGroupInfoDetail;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLDKCIndex;
import sanproject.common.Robj_interface_RJiLUPathIndex;
import sanproject.common.Robj_interface_RJiLUSEInfoDetail;
import sanproject.common.Robj_interface_RJiPGIndex;
import sanproject.common.Robj_interface_RJiPGInfoDetail2;
import sanproject.common.Robj_interface_RJiPortAttributeInfoDetail;
import sanproject.common.Robj_interface_RJiPortIndex;
import sanproject.common.Robj_interface_RJiPortInfoDetail;
import sanproject.common.Robj_interface_RJiVDEVIndex;
import sanproject.common.Robj_interface_RJiVDEVInfoDetail;

public interface IRmiInterfaceBasicInfoAdapter {
    Robj_interface_RJiLDKCIndex[] getLDKCIndex() throws RmiInvocationException;
    /**
     * Combines an LDKC index array, of the type getLDKCIndex returns, with an
     * RJSetGettingParamVol; the RJiLDEVIndex array it returns is the input type for getLDEVStatus
     * and getLUSEInfoDetail.
     */
    Robj_interface_RJiLDEVIndex[] getLDEVIndex(Robj_interface_RJiLDKCIndex[] ldkcIndexes, Robj_interface_RJSetGettingParamVol volParam) throws RmiInvocationException;
    Robj_interface_LUNMgetLDEVStatus[] getLDEVStatus(Robj_interface_RJiLDEVIndex[] ldevIndexes) throws RmiInvocationException;
    /**
     * Takes the same RJSetGettingParamDeviceEx parameter type as getPGEncryptionInfoEx, and its
     * RJiPGIndex array is the input type of getPGInfoDetail2.
     */
    Robj_interface_RJiPGIndex[] getPgIndex(Robj_interface_RJSetGettingParamDeviceEx deviceParam) throws RmiInvocationException;
    Robj_interface_RJiVDEVInfoDetail[] getVdevInfoDetail(Robj_interface_RJiVDEVIndex[] vdevIndexes) throws RmiInvocationException;
    Robj_interface_RJiPortIndex[] getPortIndex() throws RmiInvocationException;
    Robj_interface_RJiPortInfoDetail[] getPortInfoDetail() throws RmiInvocationException;
    Robj_interface_RJiPortAttributeInfoDetail[] getPortAttributeInfoDetail() throws RmiInvocationException;
    /**
     * Unlike getLUSEInfoDetail below, takes no LDEV index array; the two share the
     * RJiLUSEInfoDetail result type.
     */
    Robj_interface_RJiLUSEInfoDetail[] getLUSEInfoDetailForAllLuse() throws RmiInvocationException;
    Robj_interface_RJiLUSEInfoDetail[] getLUSEInfoDetail(Robj_interface_RJiLDEVIndex[] ldevIndexes) throws RmiInvocationException;
    /**
     * Both this and getHostGroupInfoDetail take the RJiPortIndex array type that getPortIndex
     * returns.
     */
    Robj_interface_RJiLUPathIndex[] getLUPathIndex(Robj_interface_RJiPortIndex[] portIndexes) throws RmiInvocationException;
    Robj_interface_RJiHostGroupInfoDetail[] getHostGroupInfoDetail(Robj_interface_RJiPortIndex[] portIndexes) throws RmiInvocationException;
    Robj_interface_DKCgetAllPGNumber[] getAllPGNumber() throws RmiInvocationException;
    Robj_interface_CVSgetPGEncryptionInfoEx[] getPGEncryptionInfoEx(Robj_interface_RJSetGettingParamDeviceEx deviceParam) throws RmiInvocationException;
    /**
     * This and the three methods after it return a single object rather than an array.
     */
    Robj_interface_DKCgetPDEVInfo2 getPDEVInfo2() throws RmiInvocationException;
    Robj_interface_DISKgetSubsystemInfoEx2 getSubsystemInfoEx() throws RmiInvocationException;
    Robj_interface_DISKgetDKCStatusInfo getDKCStatusInfo() throws RmiInvocationException;
    Robj_interface_DISKgetDKUStatusInfo getDKUStatusInfo() throws RmiInvocationException;
    Robj_interface_RJiChaInfo[] getChaLocation() throws RmiInvocationException;
    Robj_interface_RJiDkaInfo[] Robj_interface_RJiDkaInfo() throws RmiInvocationException;
    Robj_interface_DISKgetLDEVCapacity2 getLDEVCapacity2() throws RmiInvocationException;
    Robj_interface_RJiFcoePortInfo[] getFcoePortInfo() throws RmiInvocationException;
    Robj_interface_AuditSyslogSettingEx getAuditSyslogSettingEx() throws RmiInvocationException;
    Robj_interface_RJiPGInfoDetail2[] getPGInfoDetail2(Robj_interface_RJiPGIndex[] pgIndexes) throws RmiInvocationException;
}
