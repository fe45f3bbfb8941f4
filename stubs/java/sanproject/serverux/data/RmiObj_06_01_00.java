/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sanproject.common.Robj_interface_CVSgetPGEncryptionInfoEx;
import sanproject.common.Robj_interface_CloneMaker;
import sanproject.common.Robj_interface_DISKgetDKCStatusInfo;
import sanproject.common.Robj_interface_DISKgetDKUStatusInfo;
import sanproject.common.Robj_interface_DKCgetPDEVInfo2;
import sanproject.common.Robj_interface_LUNMgetLDEVStatus;
import sanproject.common.Robj_interface_POOLIndex;
import sanproject.common.Robj_interface_POOLgetPbTSMMonitorOperationInfo;
import sanproject.common.Robj_interface_RJSetGettingParamDeviceEx;
import sanproject.common.Robj_interface_RJSetGettingParamVol;
import sanproject.common.Robj_interface_RJiHURgetPairsInfo;
import sanproject.common.Robj_interface_RJiHostGroupInfoDetail;
import sanproject.common.Robj_interface_RJiInputHurPairParam;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLDKCIndex;
import sanproject.common.Robj_interface_RJiLUPathIndex;
import sanproject.common.Robj_interface_RJiPGIndex;
import sanproject.common.Robj_interface_RJiPortAttributeInfoDetail;
import sanproject.common.Robj_interface_RJiPortIndex;
import sanproject.common.Robj_interface_RJiPortInfoDetail;
import sanproject.common.Robj_interface_RJiRMCPgetPair;
import sanproject.common.Robj_interface_RJiSIPairParm;
import sanproject.common.Robj_interface_RJiSIgetPairStatus;
import sanproject.common.Robj_interface_RJiVDEVIndex;

/**
 * Session object of the service processor's RMI server (interface version 06-01-00), looked up
 * under the bind name that the login returns. The calls that answer Object hand out the data
 * objects of sanproject.common (or arrays of them) named by the caller's cast.
 */
public interface RmiObj_06_01_00 extends Remote {

	// session and locking

	int lock() throws RemoteException, GetRmiException;

	int unlock() throws RemoteException, GetRmiException;

	int refreshUx(int nkind) throws RemoteException, SANRmiException;

	int getSetStatus() throws RemoteException, GetRmiException;

	void logOff() throws RemoteException;

	int getStatusInfo() throws RemoteException, GetRmiException;

	Object getStatusInfoEx() throws RemoteException, SANRmiException;

	Date getServerTime() throws RemoteException, SANRmiException;

	Object getDataChangeTable(ArrayList<String> tableList) throws RemoteException, GetRmiException;

	int useMonitor(boolean use) throws RemoteException, SANRmiException;

	// changes: setTransactionStart, then setMethods, then setCommit

	void setTransactionStart() throws RemoteException, SetRmiException;

	int setMethods(List<Object> method) throws RemoteException, SetRmiException;

	void setCommit() throws RemoteException, SetRmiException;

	// generic data objects

	/** Creates an empty data object of the given class ID. */
	Object createObj(int classId) throws RemoteException, SANRmiException;

	Robj_interface_CloneMaker getCloneMaker() throws RemoteException, SANRmiException;

	Object getCmnData(Object obj) throws RemoteException, SANRmiException;

	// information

	Robj_interface_RJiLDKCIndex[] getLDKCIndex() throws RemoteException, SANRmiException;

	Robj_interface_RJiLDEVIndex[] getLDEVIndex(Robj_interface_RJiLDKCIndex[] ldkcIndex,
			Robj_interface_RJSetGettingParamVol param) throws RemoteException, SANRmiException;

	Robj_interface_LUNMgetLDEVStatus[] getLDEVStatus(Robj_interface_RJiLDEVIndex[] ldevIndex)
			throws RemoteException, SANRmiException;

	Object getPGIndex(Robj_interface_RJSetGettingParamDeviceEx param) throws RemoteException, SANRmiException;

	Object getPGInfoDetail2(Robj_interface_RJiPGIndex[] pgIndex) throws RemoteException, SANRmiException;

	Robj_interface_CVSgetPGEncryptionInfoEx[] getPGEncryptionInfoEx(Robj_interface_RJSetGettingParamDeviceEx param)
			throws RemoteException, SANRmiException;

	Object getVDEVInfoDetail(Robj_interface_RJiVDEVIndex[] vdevIndex) throws RemoteException, SANRmiException;

	Robj_interface_RJiPortIndex[] getPortIndex() throws RemoteException, SANRmiException;

	Robj_interface_RJiPortInfoDetail[] getPortInfoDetail() throws RemoteException, SANRmiException;

	Robj_interface_RJiPortAttributeInfoDetail[] getPortAttributeInfoDetail() throws RemoteException, SANRmiException;

	Object getLUSEInfoDetail() throws RemoteException, SANRmiException;

	Object getLUSEInfoDetail(Robj_interface_RJiLDEVIndex[] ldevIndex) throws RemoteException, SANRmiException;

	Robj_interface_RJiLUPathIndex[] getLUPathIndex(Robj_interface_RJiPortIndex[] portIndex)
			throws RemoteException, SANRmiException;

	Robj_interface_RJiHostGroupInfoDetail[] getHostGroupInfoDetail(Robj_interface_RJiPortIndex[] portIndex)
			throws RemoteException, SANRmiException;

	Object getAllPGNumber() throws RemoteException, SANRmiException;

	Robj_interface_DKCgetPDEVInfo2 getPDEVInfo2() throws RemoteException, SANRmiException;

	Robj_interface_DISKgetDKUStatusInfo getDKUStatusInfo() throws RemoteException, GetRmiException;

	Robj_interface_DISKgetDKCStatusInfo getDKCStatusInfo() throws RemoteException, GetRmiException;

	Object getDKALocation() throws RemoteException, SANRmiException;

	Object getCHALocation() throws RemoteException, SANRmiException;

	Object getAllWWNList() throws RemoteException, SANRmiException;

	Robj_interface_POOLgetPbTSMMonitorOperationInfo[] getPbTSMMonitorOperationInfo(Robj_interface_POOLIndex[] poolIndex)
			throws RemoteException, SANRmiException;

	Robj_interface_RJiSIgetPairStatus getSIPairVolInf(Robj_interface_RJiSIPairParm param)
			throws RemoteException, SANRmiException;

	Robj_interface_RJiHURgetPairsInfo getHurPairsInfo(Robj_interface_RJiInputHurPairParam param)
			throws RemoteException, SANRmiException;

	Robj_interface_RJiRMCPgetPair getRmcpPair(int pairKind, Robj_interface_RJiLDEVIndex[] ldevIndex)
			throws RemoteException, GetRmiException;
}
