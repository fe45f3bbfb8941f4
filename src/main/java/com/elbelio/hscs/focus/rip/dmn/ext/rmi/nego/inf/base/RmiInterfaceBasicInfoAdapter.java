/*
 * Exposes the basic-information queries of IRmiInterfaceBasicInfoAdapter by casting the Remote
 * held in RmiInterfaceAdapterBase to a versioned RmiObj interface and forwarding each call
 * unchanged. Most methods need RmiObj_06_01_00, but getSubsystemInfoEx needs RmiObj_07_00_00,
 * getFcoePortInfo and getLDEVCapacity2 need RmiObj_06_02_00, and getAuditSyslogSettingEx needs
 * RmiObj_10_00_02. The Remote passed in must therefore implement every interface whose methods a
 * caller uses. RemoteException and the remote layer's SANRmiException or GetRmiException each go
 * through RmiUtils.translateToRmiInvocationException and are rethrown, so RmiInvocationException
 * is the only checked failure callers see. No state is kept beyond the shared Remote, and calls
 * may come in any order.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter;

import java.rmi.Remote;
import java.rmi.RemoteException;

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
import sanproject.serverux.data.GetRmiException;
import sanproject.serverux.data.RmiObj_06_01_00;
import sanproject.serverux.data.RmiObj_06_02_00;
import sanproject.serverux.data.RmiObj_07_00_00;
import sanproject.serverux.data.RmiObj_10_00_02;
import sanproject.serverux.data.SANRmiException;

/**
 * RMI-IFで提供される基本情報(BasicInfo)へのアクセスアダプタ－クラスを定義します。
 *
 */

public class RmiInterfaceBasicInfoAdapter
    extends RmiInterfaceAdapterBase
    implements IRmiInterfaceBasicInfoAdapter{

    /**
     * Takes the same Remote as the base class. The versioned interfaces that object implements
     * decide which methods below can succeed.
     */
    public RmiInterfaceBasicInfoAdapter(RmiApiEnv env, RmiConstants consts, Remote rmiObj) {
        super(env, consts, rmiObj);
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getLDKCIndex()
     */
    @Override
    public Robj_interface_RJiLDKCIndex[] getLDKCIndex() throws RmiInvocationException {
        // Casts to RmiObj_06_01_00 on every call. If the Remote does not implement it, the cast
        // throws ClassCastException; neither catch clause handles that, so it reaches the caller
        // unwrapped.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getLDKCIndex();
        } catch (RemoteException | SANRmiException e) {
            // The multi-catch sends both network failures and SANRmiException through one
            // translation, and both surface as RmiInvocationException.
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getLDEVIndex(Robj_interface_RJiLDKCIndex[], Robj_interface_RJSetGettingParamVol)
     */
    @Override
    public Robj_interface_RJiLDEVIndex[] getLDEVIndex(Robj_interface_RJiLDKCIndex[] ldkcIndexes,
                                          Robj_interface_RJSetGettingParamVol getIf) throws RmiInvocationException {
        // Passes the LDKC index array and the parameter object straight to the remote
        // getLDEVIndex. Nothing is checked here, so null or empty input reaches the remote call as
        // given.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getLDEVIndex(ldkcIndexes, getIf);
        } catch (RemoteException | SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getLDEVStatus(Robj_interface_RJiLDEVIndex[])
     */
    @Override
    public Robj_interface_LUNMgetLDEVStatus[] getLDEVStatus(Robj_interface_RJiLDEVIndex[] ldevIndexList) throws RmiInvocationException{
        // Same forwarding pattern. The LDEV index array, which has the element type getLDEVIndex
        // returns, goes to the remote getLDEVStatus unchanged.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getLDEVStatus(ldevIndexList);
        } catch (RemoteException | SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getPgIndex
     */
    @Override
    public Robj_interface_RJiPGIndex[] getPgIndex(
            Robj_interface_RJSetGettingParamDeviceEx getParam) throws RmiInvocationException {
        // The interface method getPgIndex maps onto the remote getPGIndex. The array cast
        // re-checks the returned type at run time, and a mismatch throws ClassCastException rather
        // than RmiInvocationException.
        try {
            return (Robj_interface_RJiPGIndex[])
                    ((RmiObj_06_01_00)this.rmiObj).getPGIndex(getParam);
        } catch (RemoteException e) {
            // Each checked failure is caught in its own block, translated and rethrown as
            // RmiInvocationException.
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getVdevInfoDetail(Robj_interface_RJiVDEVIndex[])
     */
    @Override
    public Robj_interface_RJiVDEVInfoDetail[] getVdevInfoDetail(
            Robj_interface_RJiVDEVIndex[] vdevIndexList) throws RmiInvocationException {
        // Maps getVdevInfoDetail onto the remote getVDEVInfoDetail, passing the VDEV index array
        // through and casting the returned array.
        try {
            return (Robj_interface_RJiVDEVInfoDetail[])
                    ((RmiObj_06_01_00)this.rmiObj).getVDEVInfoDetail(vdevIndexList);
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getPortIndex()
     */
    @Override
    public Robj_interface_RJiPortIndex[] getPortIndex() throws RmiInvocationException {
        // Takes no arguments. Its element type is the parameter type of both getLUPathIndex and
        // getHostGroupInfoDetail below.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getPortIndex();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getPortInfoDetail()
     */
    @Override
    public Robj_interface_RJiPortInfoDetail[] getPortInfoDetail() throws RmiInvocationException{
        // This compiles without a cast, so the remote method's declared return type is already
        // assignable to the port detail array type.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getPortInfoDetail();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getPortAttributeInfoDetail()
     */
    @Override
    public Robj_interface_RJiPortAttributeInfoDetail[] getPortAttributeInfoDetail()
            throws RmiInvocationException {
        // Same cast-and-forward pattern, for port attributes. Nothing is cached here, and each
        // call goes to the Remote object again.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getPortAttributeInfoDetail();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getLUSEInfoDetailForAllLuse()
     */
    @Override
    public Robj_interface_RJiLUSEInfoDetail[] getLUSEInfoDetailForAllLuse() throws RmiInvocationException {
        // Calls the no-argument overload of the remote getLUSEInfoDetail, which the interface
        // exposes as getLUSEInfoDetailForAllLuse. The variant below uses the overload that takes
        // LDEV indexes.
        try {
            return (Robj_interface_RJiLUSEInfoDetail[])
                    ((RmiObj_06_01_00)this.rmiObj).getLUSEInfoDetail();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getLUSEInfoDetail(Robj_interface_RJiLDEVIndex[])
     */
    @Override
    public Robj_interface_RJiLUSEInfoDetail[] getLUSEInfoDetail(Robj_interface_RJiLDEVIndex[] ldevIndexes) throws RmiInvocationException {
        // Uses the getLUSEInfoDetail overload that takes an LDEV index array and passes the array
        // through unchanged. The result cast runs only after the remote call returns.
        try {
            return (Robj_interface_RJiLUSEInfoDetail[])
                    ((RmiObj_06_01_00)this.rmiObj).getLUSEInfoDetail(ldevIndexes);
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getLUPathIndex
     */
    @Override
    public Robj_interface_RJiLUPathIndex[] getLUPathIndex(
            Robj_interface_RJiPortIndex[] getRequest)
    throws RmiInvocationException {
        // Takes port indexes, the element type getPortIndex returns, and forwards them to the
        // remote getLUPathIndex without change.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getLUPathIndex(getRequest);
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getHostGroupInfoDetail
     */
    @Override
    public Robj_interface_RJiHostGroupInfoDetail[] getHostGroupInfoDetail(
            Robj_interface_RJiPortIndex[] getReq)
    throws RmiInvocationException {
        // Has the same input type as getLUPathIndex. The port index array goes to the remote
        // getHostGroupInfoDetail unchanged.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getHostGroupInfoDetail(getReq);
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getAllPGNumber
     */
    @Override
    public Robj_interface_DKCgetAllPGNumber[] getAllPGNumber()
    throws RmiInvocationException {
        // No-argument call on RmiObj_06_01_00. The array cast re-checks the element type of what
        // the remote side returns.
        try {
            return (Robj_interface_DKCgetAllPGNumber[])
                    ((RmiObj_06_01_00)this.rmiObj).getAllPGNumber();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getSubsystemInfoEx
     */
    @Override
    public Robj_interface_DISKgetSubsystemInfoEx2 getSubsystemInfoEx()
    throws RmiInvocationException {
        // Unlike most methods here, this one needs the Remote to implement RmiObj_07_00_00. The
        // remote failure type caught is GetRmiException rather than SANRmiException.
        try {
            return (Robj_interface_DISKgetSubsystemInfoEx2)
                    ((RmiObj_07_00_00)this.rmiObj).getSubsystemInfoEx();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (GetRmiException e) {
            // GetRmiException goes through the same RmiUtils translation. Callers therefore get
            // the same checked type, RmiInvocationException, whichever remote exception occurred.
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }
    
    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getFcoePortInfo
     */
    @Override
    public Robj_interface_RJiFcoePortInfo[] getFcoePortInfo()
    throws RmiInvocationException {
        // Needs RmiObj_06_02_00. A Remote that does not implement it fails here with
        // ClassCastException before any remote call is made.
        try {
            return ((RmiObj_06_02_00)this.rmiObj).getFcoePortInfo();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getPGEncryptionInfoEx
     */
    @Override
    public Robj_interface_CVSgetPGEncryptionInfoEx[] getPGEncryptionInfoEx(Robj_interface_RJSetGettingParamDeviceEx getReq) throws RmiInvocationException {
        // Takes the same parameter type as getPgIndex and passes it to the remote
        // getPGEncryptionInfoEx as given.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getPGEncryptionInfoEx(getReq);
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getPDEVInfo2
     */
    @Override
    public Robj_interface_DKCgetPDEVInfo2 getPDEVInfo2()
    throws RmiInvocationException {
        // Returns a single object rather than an array, taken directly from the remote
        // getPDEVInfo2 on RmiObj_06_01_00.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getPDEVInfo2();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getDKUStatusInfo
     */
    @Override
    public Robj_interface_DISKgetDKUStatusInfo getDKUStatusInfo()
    throws RmiInvocationException {
        // Casts to RmiObj_06_01_00, but the remote failure caught here is GetRmiException, as for
        // getDKCStatusInfo and getSubsystemInfoEx.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getDKUStatusInfo();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (GetRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#Robj_interface_RJiDkaInfo
     */
    @Override
    public Robj_interface_RJiDkaInfo[] Robj_interface_RJiDkaInfo()
    throws RmiInvocationException {
        // The interface method named Robj_interface_RJiDkaInfo is served by the remote
        // getDKALocation. Its result is cast to the RJiDkaInfo array type.
        try {
            return (Robj_interface_RJiDkaInfo[])
                    ((RmiObj_06_01_00)this.rmiObj).getDKALocation();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }


    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getLDEVCapacity2
     */
    @Override
    public Robj_interface_DISKgetLDEVCapacity2 getLDEVCapacity2() throws RmiInvocationException {
        // The second method, along with getFcoePortInfo, that needs RmiObj_06_02_00. It returns
        // one capacity object, not an array.
        try {
            return ((RmiObj_06_02_00)this.rmiObj).getLDEVCapacity2();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getChaLocation
     */
    @Override
    public Robj_interface_RJiChaInfo[] getChaLocation() throws RmiInvocationException {
        // Maps getChaLocation onto the remote getCHALocation and casts the result to the
        // RJiChaInfo array type.
        try {
            return (Robj_interface_RJiChaInfo[])
                    ((RmiObj_06_01_00)this.rmiObj).getCHALocation();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getDKCStatusInfo()
     */
    @Override
    public Robj_interface_DISKgetDKCStatusInfo getDKCStatusInfo() throws RmiInvocationException {
        // Returns a single status object from RmiObj_06_01_00. As with getDKUStatusInfo, the
        // remote failure type caught is GetRmiException.
        try {
            return ((RmiObj_06_01_00)this.rmiObj).getDKCStatusInfo();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (GetRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getAuditSyslogSettingEx()
     */
    @Override
    public Robj_interface_AuditSyslogSettingEx getAuditSyslogSettingEx() throws RmiInvocationException {
        // Class.cast behaves like a cast expression. A Remote that does not implement
        // RmiObj_10_00_02 throws ClassCastException, and a null Remote passes the cast and then
        // fails on the call with NullPointerException.
        try {
            return RmiObj_10_00_02.class.cast(this.rmiObj).getAuditSyslogSettingEx();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

	/*
	 * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter#getPGInfoDetail2(Robj_interface_RJiPGIndex[])
	 */
	@Override
	public Robj_interface_RJiPGInfoDetail2[] getPGInfoDetail2(Robj_interface_RJiPGIndex[] pgIndexArray) 
			throws RmiInvocationException {
		// Forwards a PG index array, the element type getPgIndex returns, to the remote
		// getPGInfoDetail2 and casts the returned array.
		try {
            return (Robj_interface_RJiPGInfoDetail2[])
                    ((RmiObj_06_01_00)this.rmiObj).getPGInfoDetail2(pgIndexArray);
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
	}

}
