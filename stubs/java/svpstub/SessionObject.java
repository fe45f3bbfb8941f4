/*
 * Stand-in for the storage's service processor (SVP), a device this machine lacks: a small RMI
 * server that answers the program's RMI calls from a model of one storage array. Not the device's
 * own code; see stubs/svp/ for its seed file.
 */
package svpstub;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanList;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiErrorCode;
import com.elbelio.sanproject.rmi.SanRmiException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import sanproject.common.Robj_interface_ACCAddUserInfo;
import sanproject.common.Robj_interface_ACCAddUserInfo_IN;
import sanproject.common.Robj_interface_ACCAddUserInfo_OUT;
import sanproject.common.Robj_interface_ACCChangeUserInfo;
import sanproject.common.Robj_interface_ACCChangeUserInfo_IN;
import sanproject.common.Robj_interface_ACCChangeUserInfo_OUT;
import sanproject.common.Robj_interface_ACCDeleteUserInfo;
import sanproject.common.Robj_interface_ACCDeleteUserInfo_IN;
import sanproject.common.Robj_interface_ACCDeleteUserInfo_OUT;
import sanproject.common.Robj_interface_ACCUserGrpInfo;
import sanproject.common.Robj_interface_ACCgetUserGrpInfo_OUT;
import sanproject.common.Robj_interface_ACCgetUserInfo;
import sanproject.common.Robj_interface_ACCgetUserInfo_OUT;
import sanproject.common.Robj_interface_AuditSyslogSettingEx;
import sanproject.common.Robj_interface_CVSgetPGEncryptionInfoEx;
import sanproject.common.Robj_interface_ChangeDataString;
import sanproject.common.Robj_interface_CloneMaker;
import sanproject.common.Robj_interface_DISKgetDKCStatusInfo;
import sanproject.common.Robj_interface_DISKgetDKUStatusInfo;
import sanproject.common.Robj_interface_DISKgetLDEVCapacity2;
import sanproject.common.Robj_interface_DISKgetSubsystemInfoEx2;
import sanproject.common.Robj_interface_DKCgetLDEVInfoDetail_IN;
import sanproject.common.Robj_interface_DKCgetLDEVInfoDetail_OUT;
import sanproject.common.Robj_interface_DKCgetPDEVInfo2;
import sanproject.common.Robj_interface_DKCgetPDEVInfoEntry2;
import sanproject.common.Robj_interface_DKCgetPDEVInfoEntry7;
import sanproject.common.Robj_interface_GetTierInfo2;
import sanproject.common.Robj_interface_HIHsmManualPlanProgress2;
import sanproject.common.Robj_interface_HIHsmManualPlanProgress2_IN;
import sanproject.common.Robj_interface_HIHsmManualPlanProgress2_OUT;
import sanproject.common.Robj_interface_HUVMVirtualLdev;
import sanproject.common.Robj_interface_HUVMgetVirtualLDEVs_OUT;
import sanproject.common.Robj_interface_HUVMsetOperation_IN;
import sanproject.common.Robj_interface_HUVMsetOperation_OUT;
import sanproject.common.Robj_interface_HUVMsetVDKC;
import sanproject.common.Robj_interface_HUVMvboxIndex;
import sanproject.common.Robj_interface_LUNMgetLDEVStatus;
import sanproject.common.Robj_interface_MNTSsdDriveInfo;
import sanproject.common.Robj_interface_MNTgetSsdDriveInfo_OUT;
import sanproject.common.Robj_interface_MRCFgetQSPairInfo_IN;
import sanproject.common.Robj_interface_MRCFgetQSPairInfo_OUT;
import sanproject.common.Robj_interface_MRCFgetQSPairLdev2;
import sanproject.common.Robj_interface_MRCFgetQSPairParam;
import sanproject.common.Robj_interface_MRCFgetQSPairStatus3;
import sanproject.common.Robj_interface_MRCFgetSnapshotSetName;
import sanproject.common.Robj_interface_MRCFgetSnapshotSetName_OUT;
import sanproject.common.Robj_interface_MRCFgetTiPvolMu;
import sanproject.common.Robj_interface_MRCFgetTiSnapshotInfo_IN;
import sanproject.common.Robj_interface_MRCFgetTiSnapshotInfo_OUT;
import sanproject.common.Robj_interface_MRCFgetTiSnapshotPair;
import sanproject.common.Robj_interface_MRCFgetTiSnapshotPairList;
import sanproject.common.Robj_interface_POOLIndex;
import sanproject.common.Robj_interface_POOLInfoDetailSx6;
import sanproject.common.Robj_interface_POOLInfoDetailSx;
import sanproject.common.Robj_interface_POOLPGKindInfo;
import sanproject.common.Robj_interface_POOLgetAllPoolInfoSx3;
import sanproject.common.Robj_interface_POOLgetAllPoolInfoSx_IN;
import sanproject.common.Robj_interface_POOLgetAllPoolInfoSx_OUT;
import sanproject.common.Robj_interface_POOLgetPbTSMMonitorOperationInfo;
import sanproject.common.Robj_interface_PPKgetKeyLicenseStatus;
import sanproject.common.Robj_interface_PRMsetSendClass_IN;
import sanproject.common.Robj_interface_PRMsetSendClass_OUT;
import sanproject.common.Robj_interface_RJSetGettingParamDeviceEx;
import sanproject.common.Robj_interface_RJSetGettingParamLDEV;
import sanproject.common.Robj_interface_RJSetGettingParamVol;
import sanproject.common.Robj_interface_RJiCLPRClass2;
import sanproject.common.Robj_interface_RJiCLPRClass;
import sanproject.common.Robj_interface_RJiCUIndex;
import sanproject.common.Robj_interface_RJiCacheInfo;
import sanproject.common.Robj_interface_RJiChaInfo;
import sanproject.common.Robj_interface_RJiDkaInfo;
import sanproject.common.Robj_interface_RJiFcoePortInfo;
import sanproject.common.Robj_interface_RJiHURchange1MirrorOption;
import sanproject.common.Robj_interface_RJiHURchangeMirrorOption;
import sanproject.common.Robj_interface_RJiHURerrorDetail;
import sanproject.common.Robj_interface_RJiHURerrorSummary;
import sanproject.common.Robj_interface_RJiHURget1JNLG;
import sanproject.common.Robj_interface_RJiHURgetJNLG1Mirror;
import sanproject.common.Robj_interface_RJiHURgetJNLGrps;
import sanproject.common.Robj_interface_RJiHURgetJNLGrps_IN;
import sanproject.common.Robj_interface_RJiHURgetJNLGrps_OUT;
import sanproject.common.Robj_interface_RJiHAget1PairSummary;
import sanproject.common.Robj_interface_RJiHAget1PairSummaryEx;
import sanproject.common.Robj_interface_RJiHAgetPair;
import sanproject.common.Robj_interface_RJiHAgetPair_IN;
import sanproject.common.Robj_interface_RJiHAgetPair_OUT;
import sanproject.common.Robj_interface_RJiHURget1PairSummaryInfo;
import sanproject.common.Robj_interface_RJiHURget1PairSummaryInfoEx;
import sanproject.common.Robj_interface_RJiHURgetPairsInfo;
import sanproject.common.Robj_interface_RJiHURgetPairsInfo_IN;
import sanproject.common.Robj_interface_RJiHURgetPairsInfo_OUT;
import sanproject.common.Robj_interface_RJiHostGroup;
import sanproject.common.Robj_interface_RJiHostGroupInfoDetail;
import sanproject.common.Robj_interface_RJiInputHAPairParam;
import sanproject.common.Robj_interface_RJiInputHurPairParam;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail3;
import sanproject.common.Robj_interface_RJiLDKCIndex;
import sanproject.common.Robj_interface_RJiLUPathIndex;
import sanproject.common.Robj_interface_RJiPGIndex;
import sanproject.common.Robj_interface_RJiPGInfoDetail;
import sanproject.common.Robj_interface_RJiPGInfoDetail_IN;
import sanproject.common.Robj_interface_RJiPGInfoDetail_OUT;
import sanproject.common.Robj_interface_RJiPRMClass2;
import sanproject.common.Robj_interface_RJiPRMProgress;
import sanproject.common.Robj_interface_RJiPRMgetProgress_OUT;
import sanproject.common.Robj_interface_RJiPRMClass;
import sanproject.common.Robj_interface_RJiPortAttributeInfoDetail;
import sanproject.common.Robj_interface_RJiPortIndex;
import sanproject.common.Robj_interface_RJiPortInfoDetail;
import sanproject.common.Robj_interface_RJiRMCPget1PairSummary2;
import sanproject.common.Robj_interface_RJiRMCPget1PairSummary;
import sanproject.common.Robj_interface_RJiRMCPget1PairSummaryEx;
import sanproject.common.Robj_interface_RJiRMCPgetHorcPairLU;
import sanproject.common.Robj_interface_RJiRMCPgetPair2;
import sanproject.common.Robj_interface_RJiRMCPgetPair;
import sanproject.common.Robj_interface_RJiRMCPgetPairOption;
import sanproject.common.Robj_interface_RJiSIPairParm;
import sanproject.common.Robj_interface_RJiSLPRClass2;
import sanproject.common.Robj_interface_RJiSLPRClass;
import sanproject.common.Robj_interface_RJiSIgetPairInf;
import sanproject.common.Robj_interface_RJiSIgetPairInfEx;
import sanproject.common.Robj_interface_RJiSIgetPairLdev;
import sanproject.common.Robj_interface_RJiSIgetPairStatus;
import sanproject.common.Robj_interface_RJiSigetPairFilter;
import sanproject.common.Robj_interface_RJiVDEVIndex;
import sanproject.common.Robj_interface_RJiVDEVInfoDetail;
import sanproject.common.Robj_interface_RJiVDEVInfoDetail2;
import sanproject.common.Robj_interface_RJiVDEVLDEVInfoDetail;
import sanproject.common.Robj_interface_RJiWWN;
import sanproject.common.Robj_interface_RSGHostGroupIndex;
import sanproject.common.Robj_interface_RSGIndex;
import sanproject.common.Robj_interface_RSGInfoEx;
import sanproject.common.Robj_interface_RSGgetRsgEx;
import sanproject.common.Robj_interface_RSGgetRsgsEx_OUT;
import sanproject.common.Robj_interface_RSGsetHostGroup;
import sanproject.common.Robj_interface_RSGsetLdev;
import sanproject.common.Robj_interface_RSGsetMigrateRsc_IN;
import sanproject.common.Robj_interface_RSGsetMigrateRsc_OUT;
import sanproject.common.Robj_interface_RSGsetMigrate_1Rsg;
import sanproject.common.Robj_interface_RSGsetPg;
import sanproject.common.Robj_interface_RSGsetPort;
import sanproject.common.Robj_interface_RSGsetRSGEx;
import sanproject.common.Robj_interface_ServerDate;
import sanproject.common.Robj_interface_SetPRMClass;
import sanproject.common.Robj_interface_SetPRMDetail;
import sanproject.common.Robj_interface_SetPRMResult;
import sanproject.common.Robj_interface_SetPRMSendClass;
import sanproject.serverux.data.GetRmiException;
import sanproject.serverux.data.RmiObj_10_00_02;
import sanproject.serverux.data.SANRmiException;
import sanproject.serverux.data.SetRmiException;
import sanproject.serverux.dataimpl.BASEgetDkcLockList;
import sanproject.serverux.sn.RmiObj_Webcon;

/**
 * The session object of one login. It answers the interface calls the program's RMI adapters
 * make for the array (all RmiObj_* versions up to 10-00-02 and RmiObj_Webcon) and the key-value
 * functions (SanRemote) of the SNMP settings. A call it does not serve fails with the fixed error
 * of {@link SvpErrors#notServed(String)}; a key-value function it does not serve fails with
 * SanRmiErrorCode.INVALID_FUNCTION_ID.
 */
final class SessionObject implements RmiObj_10_00_02, RmiObj_Webcon, SanRemote {

	// class IDs of createObj
	static final int ID_LDEV_INDEX = 0x06010011;
	static final int ID_LDKC_INDEX = 0x06010012;
	static final int ID_GETTING_PARAM_VOL = 0x0601001c;
	static final int ID_GET_USER_GROUPS = 0x07000005;
	static final int ID_GET_USERS = 0x07070000;
	static final int ID_ADD_USER_IN = 0x07070001;
	static final int ID_ADD_USER = 0x07070002;
	static final int ID_DELETE_USER_IN = 0x07070003;
	static final int ID_DELETE_USER = 0x07070004;
	static final int ID_CHANGE_USER_IN = 0x07070005;
	static final int ID_CHANGE_USER = 0x07070006;
	static final int ID_PG_INDEX = 0x06010014;
	static final int ID_GETTING_PARAM_DEVICE = 0x0601001a;
	static final int ID_PG_INFO_DETAIL_IN = 0x07020000;
	static final int ID_GET_SSD_DRIVES = 0x07080101;
	static final int ID_GET_RESOURCE_GROUPS = 0x0801003f;
	static final int ID_SET_RESOURCE_GROUP = 0x08010000;
	static final int ID_SET_VDKC = 0x08010034;
	static final int ID_VDKC_OPERATION_IN = 0x08010035;
	static final int ID_VBOX_INDEX = 0x0801003a;
	static final int ID_MIGRATE_IN = 0x06020002;
	static final int ID_MIGRATE_1RSG = 0x06020004;
	static final int ID_RSG_INDEX = 0x06020005;
	static final int ID_MIGRATE_LDEV = 0x06020006;
	static final int ID_MIGRATE_PG = 0x06020007;
	static final int ID_MIGRATE_PORT = 0x06020008;
	static final int ID_MIGRATE_HOST_GROUP = 0x06020009;
	static final int ID_LDEV_DETAIL_IN = 0x06020107;
	static final int ID_GETTING_PARAM_LDEV = 0x0601001b;
	static final int ID_TRAP_TEST = 0x10000300;
	static final int ID_CLPR = 0x07080000;
	static final int ID_CLPR_PROGRESS = 0x07080001;
	static final int ID_SET_CLPRS_IN = 0x07080002;
	static final int ID_SET_CLPRS = 0x07080003;
	static final int ID_SET_CLPRS_COMMAND = 0x07080004;
	static final int ID_GET_JOURNAL_GROUPS_IN = 0x07050500;
	static final int ID_CHANGE_MIRROR_OPTION = 0x060100b8;
	static final int ID_CHANGE_1MIRROR_OPTION = 0x060100b9;
	static final int ID_SI_PAIR_PARAM = 0x060100c6;
	static final int ID_SI_PAIR_FILTER = 0x060100c7;
	static final int ID_MIGRATION_PROGRESS_IN = 0x08010100;
	static final int ID_TI_SNAPSHOT_INFO_IN = 0x08020605;
	static final int ID_SNAPSHOT_SET_NAMES = 0x07050001;
	static final int ID_QS_PAIR_INFO_IN = 0x07020500;
	static final int ID_QS_PAIR_PARAM = 0x07020502;
	static final int ID_HA_PAIRS_IN = 0x08010204;
	static final int ID_HA_PAIR_PARAM = 0x08010206;
	static final int ID_UR_PAIRS_IN = 0x07050501;
	static final int ID_UR_PAIR_PARAM = 0x060100b2;
	static final int ID_GET_VIRTUAL_LDEVS = 0x08010030;
	static final int ID_PORT_INDEX = 0x06010016;
	static final int ID_GET_ALL_POOL_INFO_IN = 0x08000001;
	static final int ID_VDEV_INDEX = 0x06010017;

	/** Operations of HUVMsetOperation served: create and delete resource groups. */
	private static final int OPERATION_CREATE_RSG = 2;
	private static final int OPERATION_DELETE_RSG = 3;

	// key-value functions
	static final String GENERAL_PARAMETER = "GeneralParameter";
	static final String SNMP_READ = "SNMPreadSnmpSetting";
	static final String SNMP_UPDATE = "SNMPupdateSnmpSetting";
	static final String SNMP_SETTING = "SnmpSetting";
	static final String SNAPSHOT_TREE_PAIRS = "MRCFreadSnapshotTreePairs";
	static final String SNAPSHOT_ROOT_LDEVS = "MRCFreadSnapshotRootLdevInfo";
	static final String ISCSI_READ_ALL_PORTS = "iSCSIreadAllPortInfo";
	static final String ISCSI_READ_NETWORK_CONDITIONS = "iSCSIreadPortNetworkConditions";
	static final String LUNM_READ_ISCSI_PORTS = "LUNMreadAllPortiScsiInfoEx";
	static final String LUNM_READ_ISCSI_AUTH = "LUNMreadAllPortiScsiAuthInfo";
	static final List<String> ISCSI_FUNCTIONS = Arrays.asList(ISCSI_READ_ALL_PORTS, ISCSI_READ_NETWORK_CONDITIONS,
			LUNM_READ_ISCSI_PORTS, LUNM_READ_ISCSI_AUTH);
	static final String ISCSI_PORTS = "iScsiPorts";

	/** Answer of lock and the other lock calls (RmiConstants: locked 1, unlocked 0). */
	private static final int LOCKED = 1;
	private static final int UNLOCKED = 0;
	/** The CLPRs an SLPR can hold. */
	private static final short MAX_CLPRS = 32;
	/** Answer of setMethods (RmiConstants.getRmiApiSuccess). */
	private static final int SET_SUCCESS = 1;

	private final ArrayState state;
	private final Registry registry;
	private final String sessionName;
	private final String userName;

	// transaction: setTransactionStart, setMethods, setCommit, then getStatusInfo(Ex)
	private boolean transactionOpen;
	private List<Object> methods = new ArrayList<Object>();
	private Object statusInfoEx;

	SessionObject(ArrayState state, Registry registry, String sessionName, String userName) {
		this.state = state;
		this.registry = registry;
		this.sessionName = sessionName;
		this.userName = userName;
	}

	String getSessionName() {
		return sessionName;
	}

	String getUserName() {
		return userName;
	}

	// ================================================================ session and locking

	@Override
	public int lock() throws RemoteException, GetRmiException {
		if (!state.lockStorage(this)) {
			throw SvpErrors.locked();
		}
		return LOCKED;
	}

	@Override
	public int unlock() throws RemoteException, GetRmiException {
		state.unlockStorage(this);
		return UNLOCKED;
	}

	@Override
	public int svpLock() throws RemoteException, GetRmiException, SanRmiException {
		if (!state.lockSvp(this)) {
			throw SvpErrors.locked();
		}
		return LOCKED;
	}

	@Override
	public int svpUnlock() throws RemoteException, GetRmiException, SanRmiException {
		state.unlockSvp(this);
		return UNLOCKED;
	}

	@Override
	public int resourceLock(String lockKey, BitSet resourceGroupIds)
			throws RemoteException, GetRmiException, SanRmiException {
		if (!state.lockResourceGroups(this, resourceGroupIds)) {
			throw SvpErrors.locked();
		}
		return LOCKED;
	}

	@Override
	public int resourceUnlock(String lockKey, BitSet resourceGroupIds)
			throws RemoteException, GetRmiException, SanRmiException {
		state.unlockResourceGroups(this, resourceGroupIds);
		return UNLOCKED;
	}

	/**
	 * Ends the session: releases its locks, unbinds its name and unexports it.
	 */
	@Override
	public void logOff() throws RemoteException {
		state.releaseLocks(this);
		try {
			registry.unbind(sessionName);
		} catch (NotBoundException e) {
			// already gone
		}
		try {
			UnicastRemoteObject.unexportObject(this, true);
		} catch (NoSuchObjectException e) {
			// already unexported
		}
		Main.SESSIONS.remove(this);
		Main.log("log-off of " + userName + " (" + sessionName + ")");
	}

	@Override
	public BASEgetDkcLockList[] getDkcLockList() throws RemoteException, SANRmiException {
		List<BASEgetDkcLockList> list = new ArrayList<BASEgetDkcLockList>();
		for (Object[] lock : state.locks()) {
			list.add(new BASEgetDkcLockList((Integer) lock[0], (Integer) lock[1], (Date) lock[2], (String) lock[3],
					(String) lock[4]));
		}
		return list.toArray(new BASEgetDkcLockList[list.size()]);
	}

	@Override
	public Date getServerTime() throws RemoteException, SANRmiException {
		return new Robj_interface_ServerDate(System.currentTimeMillis(), TimeZone.getDefault().getID());
	}

	// ================================================================ changes

	/**
	 * Opens a transaction. A session of another user holding the storage lock refuses it.
	 */
	@Override
	public synchronized void setTransactionStart() throws RemoteException, SetRmiException {
		if (state.isLockedByAnotherUser(this)) {
			throw SvpErrors.lockedSet();
		}
		transactionOpen = true;
		methods = new ArrayList<Object>();
		statusInfoEx = null;
	}

	/**
	 * Takes the gates of the transaction; the user add, change and delete gates, the resource
	 * group gates (HUVMsetOperation, RSGsetMigrateRsc) and the journal mirror options gate
	 * (RJiHURchangeMirrorOption) are served.
	 */
	@Override
	public synchronized int setMethods(List<Object> method) throws RemoteException, SetRmiException {
		if (!transactionOpen) {
			throw SvpErrors.notServedSet("setMethods without setTransactionStart");
		}
		for (Object gate : method) {
			if (!(gate instanceof Robj_interface_ACCAddUserInfo_IN || gate instanceof Robj_interface_ACCChangeUserInfo_IN
					|| gate instanceof Robj_interface_ACCDeleteUserInfo_IN || gate instanceof Robj_interface_HUVMsetOperation_IN
					|| gate instanceof Robj_interface_RSGsetMigrateRsc_IN || gate instanceof Robj_interface_PRMsetSendClass_IN
					|| gate instanceof Robj_interface_RJiHURchangeMirrorOption)) {
				throw SvpErrors.notServedSet("setMethods of " + (gate == null ? "null" : gate.getClass().getName()));
			}
		}
		methods.addAll(method);
		return SET_SUCCESS;
	}

	/**
	 * Applies the gates of the transaction to the array. The output of the last one is then
	 * answered by getStatusInfoEx.
	 */
	@Override
	public synchronized void setCommit() throws RemoteException, SetRmiException {
		if (!transactionOpen) {
			throw SvpErrors.notServedSet("setCommit without setTransactionStart");
		}
		Object output = null;
		for (Object gate : methods) {
			if (gate instanceof Robj_interface_ACCAddUserInfo_IN) {
				output = addUser((Robj_interface_ACCAddUserInfo) userData(gate));
			} else if (gate instanceof Robj_interface_ACCChangeUserInfo_IN) {
				output = changeUser((Robj_interface_ACCChangeUserInfo) userData(gate));
			} else if (gate instanceof Robj_interface_HUVMsetOperation_IN) {
				output = vdkcOperation(gate);
			} else if (gate instanceof Robj_interface_RSGsetMigrateRsc_IN) {
				output = migrateResources(gate);
			} else if (gate instanceof Robj_interface_PRMsetSendClass_IN) {
				output = setClprs((Robj_interface_SetPRMSendClass) field(gate, "param"));
			} else if (gate instanceof Robj_interface_RJiHURchangeMirrorOption) {
				output = changeMirrorOptions((Robj_interface_RJiHURchangeMirrorOption) gate);
			} else {
				output = deleteUser((Robj_interface_ACCDeleteUserInfo) userData(gate));
			}
		}
		transactionOpen = false;
		methods = new ArrayList<Object>();
		statusInfoEx = output;
	}

	/**
	 * @return 1 once the last transaction is committed (changes are applied at once), 0 while one
	 *         is open
	 */
	@Override
	public synchronized int getStatusInfo() throws RemoteException, GetRmiException {
		return transactionOpen ? 0 : 1;
	}

	/**
	 * @return the output of the last committed gate, null while a transaction is open
	 */
	@Override
	public synchronized Object getStatusInfoEx() throws RemoteException, SANRmiException {
		return transactionOpen ? null : statusInfoEx;
	}

	private Robj_interface_ACCAddUserInfo_OUT addUser(Robj_interface_ACCAddUserInfo data) {
		int result = state.addUser(data.getUserName(), data.getPasswd(), data.getAuthPtn(), data.getGrpName(),
				data.isEnable());
		Main.log("add user " + data.getUserName() + ": " + result);
		mirrorUser(result, data.getUserName(), data.getPasswd());
		data.setPasswd(null);
		data.setErrorDetect(result == ArrayState.USER_OK ? 0 : ArrayState.USER_ERROR_DETECT);
		data.setErrorCode(result);
		Robj_interface_ACCAddUserInfo_OUT out = new Robj_interface_ACCAddUserInfo_OUT();
		out.setOutputData(new Robj_interface_ACCAddUserInfo[] { data });
		return out;
	}

	private Robj_interface_ACCChangeUserInfo_OUT changeUser(Robj_interface_ACCChangeUserInfo data) {
		int result = state.changeUser(data.getCmdKind(), data.getUserName(), data.getPasswd(), data.getGrpName());
		Main.log("change user " + data.getUserName() + " (kind " + data.getCmdKind() + "): " + result);
		if (data.getCmdKind() == 2) {
			mirrorUser(result, data.getUserName(), data.getPasswd());
		} else if (result == ArrayState.USER_OK) {
			state.mirrorRoles();
		}
		data.setPasswd(null);
		data.setErrorDetect(result == ArrayState.USER_OK ? 0 : ArrayState.USER_ERROR_DETECT);
		data.setErrorCode(result);
		Robj_interface_ACCChangeUserInfo_OUT out = new Robj_interface_ACCChangeUserInfo_OUT();
		out.setOutputData(new Robj_interface_ACCChangeUserInfo[] { data });
		return out;
	}

	private Robj_interface_ACCDeleteUserInfo_OUT deleteUser(Robj_interface_ACCDeleteUserInfo data) {
		int result = state.deleteUser(data.getUserName());
		Main.log("delete user " + data.getUserName() + ": " + result);
		mirrorUser(result, data.getUserName(), null);
		data.setErrorDetect(result == ArrayState.USER_OK ? 0 : ArrayState.USER_ERROR_DETECT);
		data.setErrorCode(result);
		Robj_interface_ACCDeleteUserInfo_OUT out = new Robj_interface_ACCDeleteUserInfo_OUT();
		out.setOutputData(new Robj_interface_ACCDeleteUserInfo[] { data });
		return out;
	}

	/** Keeps the RAID Manager stand-in's users (raidcom -login) and their roles in step with this array's users. */
	private void mirrorUser(int result, String name, String password) {
		if (result == ArrayState.USER_OK) {
			try {
				state.raidManagerState.setUser(name, password);
			} catch (IOException e) {
				Main.log("cannot update the RAID Manager stand-in's users: " + e);
			}
			state.mirrorRoles();
		}
	}

	/**
	 * The data object a user gate (*_IN) carries. The gates have a setter for it but no getter,
	 * so it is read from the field.
	 */
	private static Object userData(Object gate) throws SetRmiException {
		try {
			Field field = gate.getClass().getDeclaredField("userData");
			field.setAccessible(true);
			return field.get(gate);
		} catch (ReflectiveOperationException e) {
			throw SvpErrors.notServedSet("the gate " + gate.getClass().getName());
		}
	}

	// ================================================================ generic data objects

	/**
	 * Creates the data objects and gates of the calls served.
	 */
	@Override
	public Object createObj(int classId) throws RemoteException, SANRmiException {
		switch (classId) {
		case ID_LDEV_INDEX:
			return new Robj_interface_RJiLDEVIndex();
		case ID_LDKC_INDEX:
			return new Robj_interface_RJiLDKCIndex();
		case ID_GETTING_PARAM_VOL:
			return new Robj_interface_RJSetGettingParamVol();
		case ID_GET_USER_GROUPS:
		case ID_GET_USERS:
			// A read gate that carries no input: the caller passes it back to getCmnData
			// unchanged, so its class ID (a plain Integer, which the program needs no stand-in
			// class to receive) is all it holds.
			return Integer.valueOf(classId);
		case ID_ADD_USER_IN:
			return new Robj_interface_ACCAddUserInfo_IN();
		case ID_ADD_USER:
			return new Robj_interface_ACCAddUserInfo();
		case ID_DELETE_USER_IN:
			return new Robj_interface_ACCDeleteUserInfo_IN();
		case ID_DELETE_USER:
			return new Robj_interface_ACCDeleteUserInfo();
		case ID_CHANGE_USER_IN:
			return new Robj_interface_ACCChangeUserInfo_IN();
		case ID_CHANGE_USER:
			return new Robj_interface_ACCChangeUserInfo();
		case ID_PG_INDEX:
			return new Robj_interface_RJiPGIndex();
		case ID_PORT_INDEX:
			return new Robj_interface_RJiPortIndex();
		case ID_GET_ALL_POOL_INFO_IN:
			return new Robj_interface_POOLgetAllPoolInfoSx_IN();
		case ID_VDEV_INDEX:
			return new Robj_interface_RJiVDEVIndex();
		case ID_GETTING_PARAM_DEVICE:
			return new Robj_interface_RJSetGettingParamDeviceEx();
		case ID_PG_INFO_DETAIL_IN:
			return new Robj_interface_RJiPGInfoDetail_IN();
		case ID_GET_RESOURCE_GROUPS:
		case ID_GET_SSD_DRIVES:
		case ID_GET_VIRTUAL_LDEVS:
			// a read gate without input, as ID_GET_USERS
			return Integer.valueOf(classId);
		case ID_SET_RESOURCE_GROUP:
			return new Robj_interface_RSGsetRSGEx();
		case ID_SET_VDKC:
			return new Robj_interface_HUVMsetVDKC();
		case ID_VDKC_OPERATION_IN:
			return new Robj_interface_HUVMsetOperation_IN();
		case ID_VBOX_INDEX:
			return new Robj_interface_HUVMvboxIndex();
		case ID_MIGRATE_IN:
			return new Robj_interface_RSGsetMigrateRsc_IN();
		case ID_MIGRATE_1RSG:
			return new Robj_interface_RSGsetMigrate_1Rsg();
		case ID_RSG_INDEX:
			return new Robj_interface_RSGIndex();
		case ID_MIGRATE_LDEV:
			return new Robj_interface_RSGsetLdev();
		case ID_MIGRATE_PG:
			return new Robj_interface_RSGsetPg();
		case ID_MIGRATE_PORT:
			return new Robj_interface_RSGsetPort();
		case ID_MIGRATE_HOST_GROUP:
			return new Robj_interface_RSGsetHostGroup();
		case ID_LDEV_DETAIL_IN:
			return new Robj_interface_DKCgetLDEVInfoDetail_IN();
		case ID_GETTING_PARAM_LDEV:
			return new Robj_interface_RJSetGettingParamLDEV();
		case ID_TRAP_TEST:
		case ID_CLPR_PROGRESS:
			// a gate without input, as ID_GET_USERS
			return Integer.valueOf(classId);
		case ID_CLPR:
			return new Robj_interface_RJiCLPRClass2();
		case ID_SET_CLPRS_IN:
			return new Robj_interface_PRMsetSendClass_IN();
		case ID_SET_CLPRS:
			return new Robj_interface_SetPRMSendClass();
		case ID_SET_CLPRS_COMMAND:
			return new Robj_interface_SetPRMClass();
		case ID_GET_JOURNAL_GROUPS_IN:
			return new Robj_interface_RJiHURgetJNLGrps_IN();
		case ID_CHANGE_MIRROR_OPTION:
			return new Robj_interface_RJiHURchangeMirrorOption();
		case ID_CHANGE_1MIRROR_OPTION:
			return new Robj_interface_RJiHURchange1MirrorOption();
		case ID_SI_PAIR_PARAM:
			return new Robj_interface_RJiSIPairParm();
		case ID_SI_PAIR_FILTER:
			return new Robj_interface_RJiSigetPairFilter();
		case ID_MIGRATION_PROGRESS_IN:
			return new Robj_interface_HIHsmManualPlanProgress2_IN();
		case ID_TI_SNAPSHOT_INFO_IN:
			return new Robj_interface_MRCFgetTiSnapshotInfo_IN();
		case ID_SNAPSHOT_SET_NAMES:
			// a read gate without input, as ID_GET_USERS
			return Integer.valueOf(classId);
		case ID_QS_PAIR_INFO_IN:
			return new Robj_interface_MRCFgetQSPairInfo_IN();
		case ID_QS_PAIR_PARAM:
			return new Robj_interface_MRCFgetQSPairParam();
		case ID_HA_PAIRS_IN:
			return new Robj_interface_RJiHAgetPair_IN();
		case ID_HA_PAIR_PARAM:
			return new Robj_interface_RJiInputHAPairParam();
		case ID_UR_PAIRS_IN:
			return new Robj_interface_RJiHURgetPairsInfo_IN();
		case ID_UR_PAIR_PARAM:
			return new Robj_interface_RJiInputHurPairParam();
		default:
			throw SvpErrors.notServed("createObj(0x" + Integer.toHexString(classId) + ")");
		}
	}

	@Override
	public Robj_interface_CloneMaker getCloneMaker() throws RemoteException, SANRmiException {
		return new Robj_interface_CloneMaker();
	}

	/**
	 * Answers the output of a read gate: the users, the user groups, the parity group details, the
	 * LDEV details, the resource groups, the SSDs, the test trap, the journals, the virtual LDEVs and the
	 * pools.
	 */
	@Override
	public Object getCmnData(Object obj) throws RemoteException, SANRmiException {
		if (obj instanceof Robj_interface_RJiPGInfoDetail_IN) {
			return parityGroupDetails((Robj_interface_RJiPGIndex[]) field(obj, "rJiPGIndex"));
		}
		if (obj instanceof Robj_interface_DKCgetLDEVInfoDetail_IN) {
			return ldevDetails((Robj_interface_RJiLDEVIndex[]) field(obj, "rJiLDEVIndex"));
		}
		if (obj instanceof Robj_interface_RJiHURgetJNLGrps_IN) {
			return journalGroups();
		}
		if (obj instanceof Robj_interface_HIHsmManualPlanProgress2_IN) {
			return migrationProgress((Robj_interface_RJiLDEVIndex[]) field(obj, "sourceRJiLDEVIndex"));
		}
		if (obj instanceof Robj_interface_MRCFgetTiSnapshotInfo_IN) {
			return snapshotInfo();
		}
		if (obj instanceof Robj_interface_POOLgetAllPoolInfoSx_IN) {
			return allPoolInfo();
		}
		if (obj instanceof Robj_interface_RJiHAgetPair_IN) {
			return remotePairsHA((Robj_interface_RJiLDEVIndex[]) field(field(obj, "param"), "lDEVs"));
		}
		if (obj instanceof Robj_interface_RJiHURgetPairsInfo_IN) {
			return remotePairsUR((Robj_interface_RJiLDEVIndex[]) field(field(obj, "hurPairParamIn"), "lDEVs"));
		}
		if (obj instanceof Robj_interface_MRCFgetQSPairInfo_IN) {
			// the RAID Manager stand-in's snapshots are all answered by MRCFgetTiSnapshotInfo and
			// MRCFreadSnapshotTreePairs: none of the older kind
			Robj_interface_MRCFgetQSPairStatus3 status = new Robj_interface_MRCFgetQSPairStatus3();
			status.setQSPairLdev2(new Robj_interface_MRCFgetQSPairLdev2[0]);
			Robj_interface_MRCFgetQSPairInfo_OUT out = new Robj_interface_MRCFgetQSPairInfo_OUT();
			out.setQSPairStatus(status);
			return out;
		}
		int classId = obj instanceof Integer ? ((Integer) obj).intValue() : -1;
		switch (classId) {
		case ID_GET_RESOURCE_GROUPS:
			return resourceGroups();
		case ID_GET_USERS:
			return getUsers();
		case ID_GET_USER_GROUPS:
			return getUserGroups();
		case ID_GET_SSD_DRIVES:
			return ssdDrives();
		case ID_TRAP_TEST:
			return trapTest();
		case ID_CLPR_PROGRESS:
			return clprProgress();
		case ID_SNAPSHOT_SET_NAMES:
			return snapshotSetNames();
		case ID_GET_VIRTUAL_LDEVS:
			return virtualLdevs();
		default:
			throw SvpErrors.notServed("getCmnData(" + obj + ")");
		}
	}

	private Robj_interface_ACCgetUserInfo_OUT getUsers() {
		List<Robj_interface_ACCgetUserInfo> list = new ArrayList<Robj_interface_ACCgetUserInfo>();
		for (ArrayState.User user : state.users()) {
			Robj_interface_ACCgetUserInfo info = new Robj_interface_ACCgetUserInfo();
			info.setUserName(user.name);
			info.setAuthPtn(user.authentication);
			info.setGrpName(user.groups.toArray(new String[0]));
			info.setEnable(user.enabled);
			info.setBuiltin(user.builtin);
			list.add(info);
		}
		Robj_interface_ACCgetUserInfo_OUT out = new Robj_interface_ACCgetUserInfo_OUT();
		out.setOutputData(list.toArray(new Robj_interface_ACCgetUserInfo[list.size()]));
		return out;
	}

	private Robj_interface_ACCgetUserGrpInfo_OUT getUserGroups() {
		List<Robj_interface_ACCUserGrpInfo> list = new ArrayList<Robj_interface_ACCUserGrpInfo>();
		for (ArrayState.UserGroup group : state.userGroups()) {
			Robj_interface_ACCUserGrpInfo info = new Robj_interface_ACCUserGrpInfo();
			info.setGroupName(group.name);
			info.setRole(group.roles.clone());
			info.setAuthBit((BitSet) group.authBits.clone());
			info.setRscGrpBit((BitSet) group.resourceGroupBits.clone());
			info.setAllRscGrp(group.allResourceGroups);
			info.setBuiltin(group.builtin);
			list.add(info);
		}
		Robj_interface_ACCgetUserGrpInfo_OUT out = new Robj_interface_ACCgetUserGrpInfo_OUT();
		out.setOutputData(list.toArray(new Robj_interface_ACCUserGrpInfo[list.size()]));
		return out;
	}

	// ================================================================ information

	@Override
	public Object getSubsystemInfoEx() throws RemoteException, GetRmiException {
		Robj_interface_DISKgetSubsystemInfoEx2 info = new Robj_interface_DISKgetSubsystemInfoEx2();
		info.setNDKCSerialNumber(state.serialNumber);
		info.setStrDKCFullSerialNumber(state.fullSerialNumber);
		info.setStrDKCProductName(state.productName);
		info.setStrDKCMainVersion(state.mainVersion);
		info.setStrDKCMibVersion(state.mibVersion);
		info.setStrServProgVersion(state.servProgVersion);
		info.setStrDKCsysContact(state.sysContact);
		info.setStrDKCsysName(state.sysName);
		info.setStrDKCsysLocation(state.sysLocation);
		info.setStrLocalNetworkAddress(state.localNetworkAddress);
		info.setStrLocalNetworkSubnetMask(state.localNetworkSubnetMask);
		return info;
	}

	/**
	 * @return the licence keys configured for the array, never more
	 */
	@Override
	public Object getKeyLicenseStatus() throws RemoteException, SANRmiException {
		List<Robj_interface_PPKgetKeyLicenseStatus> list = new ArrayList<Robj_interface_PPKgetKeyLicenseStatus>();
		for (ArrayState.LicenseKey key : state.licenseKeys()) {
			Robj_interface_PPKgetKeyLicenseStatus status = new Robj_interface_PPKgetKeyLicenseStatus();
			status.setStrPPID(key.ppId);
			status.setStrPPName(key.name);
			status.setNKeyKind(key.keyKind);
			status.setNInstallStatus(key.installStatus);
			status.setNDetailStatus(key.detailStatus);
			status.setNPermitVolume(key.permitVolume);
			list.add(status);
		}
		return list.toArray(new Robj_interface_PPKgetKeyLicenseStatus[list.size()]);
	}

	@Override
	public Object getCHALocation() throws RemoteException, SANRmiException {
		List<Robj_interface_RJiChaInfo> list = new ArrayList<Robj_interface_RJiChaInfo>();
		for (ArrayState.ChannelBoard board : state.channelBoards()) {
			Robj_interface_RJiChaInfo info = new Robj_interface_RJiChaInfo();
			info.setSID(board.id);
			info.setStrLocation(board.location);
			info.setSChassis(board.chassis);
			info.setSCL(board.cluster);
			info.setByCHAPackageType(board.packageType);
			list.add(info);
		}
		return list.toArray(new Robj_interface_RJiChaInfo[list.size()]);
	}

	/**
	 * @return the LDKCs that have LDEVs
	 */
	@Override
	public Robj_interface_RJiLDKCIndex[] getLDKCIndex() throws RemoteException, SANRmiException {
		Set<Short> ldkcs = new HashSet<Short>();
		List<Robj_interface_RJiLDKCIndex> list = new ArrayList<Robj_interface_RJiLDKCIndex>();
		for (short[] ldev : state.ldevs()) {
			if (ldkcs.add(ldev[0])) {
				Robj_interface_RJiLDKCIndex index = new Robj_interface_RJiLDKCIndex();
				index.setSLDKC(ldev[0]);
				list.add(index);
			}
		}
		return list.toArray(new Robj_interface_RJiLDKCIndex[list.size()]);
	}

	/**
	 * @return the defined LDEVs of the given LDKCs (all volumes; the stand-in has no other filter)
	 */
	@Override
	public Robj_interface_RJiLDEVIndex[] getLDEVIndex(Robj_interface_RJiLDKCIndex[] ldkcIndex,
			Robj_interface_RJSetGettingParamVol param) throws RemoteException, SANRmiException {
		Set<Short> ldkcs = new HashSet<Short>();
		for (Robj_interface_RJiLDKCIndex index : ldkcIndex) {
			ldkcs.add(index.getSLDKC());
		}
		List<Robj_interface_RJiLDEVIndex> list = new ArrayList<Robj_interface_RJiLDEVIndex>();
		for (short[] ldev : state.ldevs()) {
			if (ldkcs.contains(ldev[0])) {
				Robj_interface_RJiLDEVIndex index = new Robj_interface_RJiLDEVIndex();
				index.setLDEVIndex(ldev[0], ldev[1], ldev[2]);
				list.add(index);
			}
		}
		return list.toArray(new Robj_interface_RJiLDEVIndex[list.size()]);
	}

	// ================================================================ parity groups and resource groups

	/**
	 * @return the details of the requested parity groups that the array has
	 */
	private Robj_interface_RJiPGInfoDetail_OUT parityGroupDetails(Robj_interface_RJiPGIndex[] indexes)
			throws SANRmiException {
		List<Robj_interface_RJiPGInfoDetail> list = new ArrayList<Robj_interface_RJiPGInfoDetail>();
		List<String> emulations = emulationTypes();
		for (Robj_interface_RJiPGIndex index : indexes) {
			for (Map<String, Object> group : raidManagerItems("extGroups")) {
				if (((String) group.get("id")).equals(index.getIFB4() + "-" + index.getIPG())) {
					Robj_interface_RJiPGInfoDetail detail = new Robj_interface_RJiPGInfoDetail();
					detail.setIFB4(index.getIFB4());
					detail.setIPG(index.getIPG());
					detail.setSCLPR(((Number) group.get("clpr")).shortValue());
					detail.setIBaseEmulationType(emulations.indexOf(group.get("emulation")) + 1);
					list.add(detail);
				}
			}
			for (ArrayState.ParityGroup pg : state.parityGroups()) {
				if (pg.fb4 == index.getIFB4() && pg.pg == index.getIPG()) {
					Robj_interface_RJiPGInfoDetail detail = new Robj_interface_RJiPGInfoDetail();
					detail.setIFB4(pg.fb4);
					detail.setIPG(pg.pg);
					detail.setByDriveType(pg.driveType);
					detail.setByDriveTypeDetail(pg.driveTypeDetail);
					detail.setNHDDrpm(pg.rpm);
					detail.setICopyBackMode(pg.copyBackMode);
					list.add(detail);
				}
			}
		}
		Robj_interface_RJiPGInfoDetail_OUT out = new Robj_interface_RJiPGInfoDetail_OUT();
		out.setPGInfoDetail(list.toArray(new Robj_interface_RJiPGInfoDetail[list.size()]));
		return out;
	}

	/**
	 * @return the details of the requested LDEVs that the RAID Manager stand-in's state defines:
	 *         open CVS volumes of the internal parity groups or, for DP volumes, virtual volumes of
	 *         their pool, each with its capacity, LU paths, CLPR and pool volume flag
	 */
	private Robj_interface_DKCgetLDEVInfoDetail_OUT ldevDetails(Robj_interface_RJiLDEVIndex[] indexes)
			throws SANRmiException {
		Map<Integer, RaidManagerState.Ldev> ldevs;
		try {
			ldevs = state.raidManagerState.ldevs();
		} catch (IOException e) {
			throw SvpErrors.notServed("LDEV details without the RAID Manager stand-in's state (" + e + ")");
		}
		List<Robj_interface_RJiLDEVInfoDetail3> list = new ArrayList<Robj_interface_RJiLDEVInfoDetail3>();
		for (Robj_interface_RJiLDEVIndex index : indexes) {
			RaidManagerState.Ldev ldev = ldevs == null ? null
					: ldevs.get((index.getSLDKC() << 16) | (index.getSCU() << 8) | index.getSLDEV());
			if (ldev == null) {
				continue;
			}
			Robj_interface_RJiLDEVInfoDetail3 detail = new Robj_interface_RJiLDEVInfoDetail3();
			detail.setLDEVIndex(index.getSLDKC(), index.getSCU(), index.getSLDEV());
			detail.setLLDEVLBASize(ldev.blocks);
			detail.setLLDEVSize(ldev.blocks);
			detail.setILUPathNumber(ldev.paths);
			detail.setSLUSEElmCount((short) 1);
			detail.setSCLPR((short) ldev.clpr);
			detail.setOpenVolume(true);
			detail.setBCvsVolume(true);
			detail.setInternalVolume(ldev.pool < 0);
			detail.setVvol(ldev.pool >= 0);
			detail.setAOUVvol(ldev.pool >= 0);
			detail.setSPoolID((short) (ldev.pool >= 0 ? ldev.pool : ldev.poolVolumeOf));
			detail.setBPoolVol(ldev.poolVolumeOf >= 0);
			detail.setBLUPathCmdDev(ldev.commandDevice);
			list.add(detail);
		}
		Robj_interface_DKCgetLDEVInfoDetail_OUT out = new Robj_interface_DKCgetLDEVInfoDetail_OUT();
		out.setLDEVInfoDetail(list.toArray(new Robj_interface_RJiLDEVInfoDetail3[list.size()]));
		return out;
	}

	/**
	 * Sends the test trap to the trap managers of the array's SNMP settings (the stand-in logs
	 * it). SNMP must be enabled.
	 *
	 * @return the number of managers the trap went to
	 */
	private Integer trapTest() throws SANRmiException {
		SanObject setting = state.snmpSetting();
		List<String> managers = new ArrayList<String>();
		try {
			if (!setting.getBoolean("SnmpAvailable")) {
				throw SvpErrors.notServed("the test trap with SNMP disabled");
			}
			SanObject v1v2c = setting.getObj("V1V2c");
			if (v1v2c != null && v1v2c.memberKeyList().contains("TrapSettings")) {
				for (SanObject trap : v1v2c.getList("TrapSettings")) {
					for (SanObject manager : trap.getList("Managers")) {
						managers.add(address(manager) + " (community " + trap.getString("CommunityName") + ")");
					}
				}
			}
			SanObject v3 = setting.getObj("V3");
			SanObject v3Trap = v3 == null ? null : v3.getObj("TrapSetting");
			if (v3Trap != null && v3Trap.memberKeyList().contains("Managers")) {
				for (SanObject manager : v3Trap.getList("Managers")) {
					managers.add(address(manager) + " (SNMP v3)");
				}
			}
		} catch (SanDataException e) {
			throw SvpErrors.notServed("the test trap: " + e.getMessage());
		}
		for (String manager : managers) {
			Main.log("test trap for " + userName + " sent to " + manager);
		}
		return Integer.valueOf(managers.size());
	}

	/** The address of an SNMP manager: IPv4 (IpType 0) or IPv6. */
	private static String address(SanObject manager) throws SanDataException {
		if (manager.getInt("IpType") == 0) {
			int[] ipv4 = manager.getIntArray("Ipv4Address");
			return ipv4[0] + "." + ipv4[1] + "." + ipv4[2] + "." + ipv4[3];
		}
		return String.valueOf(manager.getMember("Ipv6Address"));
	}

	/**
	 * @return the encryption setting of every parity group of the array
	 */
	@Override
	public Robj_interface_CVSgetPGEncryptionInfoEx[] getPGEncryptionInfoEx(Robj_interface_RJSetGettingParamDeviceEx param)
			throws RemoteException, SANRmiException {
		List<Robj_interface_CVSgetPGEncryptionInfoEx> list = new ArrayList<Robj_interface_CVSgetPGEncryptionInfoEx>();
		for (ArrayState.ParityGroup pg : state.parityGroups()) {
			Robj_interface_CVSgetPGEncryptionInfoEx info = new Robj_interface_CVSgetPGEncryptionInfoEx();
			info.setIFB4(pg.fb4);
			info.setIPG(pg.pg);
			info.setIEncrypt(pg.encryption);
			list.add(info);
		}
		return list.toArray(new Robj_interface_CVSgetPGEncryptionInfoEx[list.size()]);
	}

	/**
	 * @return the array's drives, each in the newest entry version, as data drives in normal
	 *         status
	 */
	@Override
	public Robj_interface_DKCgetPDEVInfo2 getPDEVInfo2() throws RemoteException, SANRmiException {
		List<Robj_interface_DKCgetPDEVInfoEntry2> list = new ArrayList<Robj_interface_DKCgetPDEVInfoEntry2>();
		for (ArrayState.Drive drive : state.drives()) {
			Robj_interface_DKCgetPDEVInfoEntry7 entry = new Robj_interface_DKCgetPDEVInfoEntry7();
			entry.setStrHDDLocation(drive.location);
			entry.setICDEV(drive.cdev);
			entry.setIRDEV(drive.rdev);
			entry.setStrHDDSerialNo(drive.serialNumber);
			entry.setStrHDDKind(drive.kind);
			entry.setStrHDDSpecCapa(drive.specCapacity);
			entry.setLHDDCapa2(drive.blocks);
			// in MB
			entry.setLHDDCapa(drive.blocks / 2048);
			entry.setByDriveType(drive.parityGroup.driveType);
			entry.setByDriveTypeDetail(drive.parityGroup.driveTypeDetail);
			entry.setIHDDrpm(drive.parityGroup.rpm);
			// data drive, normal status
			entry.setIDriveKind(1);
			entry.setHDDStatus(0);
			Robj_interface_RJiPGIndex index = new Robj_interface_RJiPGIndex();
			index.setPGIndex(drive.parityGroup.fb4, drive.parityGroup.pg);
			index.setDisplayFB4No(drive.parityGroup.fb4);
			index.setDisplayPGNo(drive.parityGroup.pg);
			entry.setObjPGIndex(index);
			list.add(entry);
		}
		Robj_interface_DKCgetPDEVInfo2 info = new Robj_interface_DKCgetPDEVInfo2();
		info.setIDataCount(list.size());
		info.setObjEntry(list.toArray(new Robj_interface_DKCgetPDEVInfoEntry2[list.size()]));
		return info;
	}

	/**
	 * @return the SSD details of the array's drives: none, the stand-in's drive model has no SSD
	 *         details (an SSD's drive type name stays unknown)
	 */
	private Robj_interface_MNTgetSsdDriveInfo_OUT ssdDrives() {
		Robj_interface_MNTgetSsdDriveInfo_OUT out = new Robj_interface_MNTgetSsdDriveInfo_OUT();
		out.setSsdDriveInfo(new Robj_interface_MNTSsdDriveInfo[0]);
		return out;
	}

	/**
	 * @return the array's one SLPR (0) with its CLPRs as the RAID Manager stand-in holds them: each
	 *         with its cache (MB) and parity groups, and no resident cache
	 */
	@Override
	public Robj_interface_RJiPRMClass getPRMClass() throws RemoteException, SANRmiException {
		List<Robj_interface_RJiCLPRClass2> clprs = new ArrayList<Robj_interface_RJiCLPRClass2>();
		try {
			for (RaidManagerState.Clpr c : state.raidManagerState.clprDetails()) {
				Robj_interface_RJiCLPRClass2 clpr = new Robj_interface_RJiCLPRClass2();
				clpr.setSCLPR((short) c.id);
				clpr.setCLPRName(c.name);
				clpr.setICacheCapacity(c.cacheMB);
				List<Robj_interface_RJiPGIndex> pgs = new ArrayList<Robj_interface_RJiPGIndex>();
				for (String id : c.parityGroups) {
					String[] n = id.split("-");
					Robj_interface_RJiPGIndex index = new Robj_interface_RJiPGIndex();
					index.setPGIndex(Integer.parseInt(n[0]), Integer.parseInt(n[1]));
					index.setDisplayFB4No(Integer.parseInt(n[0]));
					index.setDisplayPGNo(Integer.parseInt(n[1]));
					pgs.add(index);
				}
				clpr.setPGIndex(pgs.toArray(new Robj_interface_RJiPGIndex[pgs.size()]));
				clprs.add(clpr);
			}
		} catch (IOException e) {
			throw SvpErrors.notServed("reading the RAID Manager stand-in's state (" + e + ")");
		}
		Robj_interface_RJiSLPRClass slpr = new Robj_interface_RJiSLPRClass();
		slpr.setObjCLPRClass(clprs.toArray(new Robj_interface_RJiCLPRClass[clprs.size()]));
		slpr.setCUIndex(new Robj_interface_RJiCUIndex[0]);
		slpr.setPortIndex(new Robj_interface_RJiPortIndex[0]);
		Robj_interface_RJiSLPRClass2 slpr2 = new Robj_interface_RJiSLPRClass2();
		slpr2.setObjCLPRClass2(clprs.toArray(new Robj_interface_RJiCLPRClass2[clprs.size()]));
		Robj_interface_RJiPRMClass2 prm = new Robj_interface_RJiPRMClass2();
		prm.setObjSLPRClass(new Robj_interface_RJiSLPRClass[] { slpr });
		prm.setObjSLPRClass2(slpr2);
		prm.setSCLPRMax(MAX_CLPRS);
		return prm;
	}

	/**
	 * Sets the CLPRs (PRMsetSendClass): each command's CLPR list becomes the array's CLPRs, and the
	 * CLPRs named for deletion are gone.
	 *
	 * @return the result: representError 0, or the error code with one detail
	 */
	private Robj_interface_PRMsetSendClass_OUT setClprs(Robj_interface_SetPRMSendClass send) throws SetRmiException {
		List<Integer> deleted = new ArrayList<Integer>();
		short[] deleteClprs = (short[]) field(send, "deleteCLPR");
		for (short clpr : deleteClprs == null ? new short[0] : deleteClprs) {
			deleted.add((int) clpr);
		}
		int result = RaidManagerState.RSG_OK;
		try {
			for (Robj_interface_SetPRMClass command : (Robj_interface_SetPRMClass[]) field(send, "param")) {
				Robj_interface_RJiSLPRClass2 slpr = (Robj_interface_RJiSLPRClass2) field(command, "param");
				List<RaidManagerState.Clpr> clprs = new ArrayList<RaidManagerState.Clpr>();
				for (Robj_interface_RJiCLPRClass2 clpr : slpr.getObjCLPRClass2()) {
					List<String> pgs = new ArrayList<String>();
					for (Robj_interface_RJiPGIndex pg : clpr.getPGIndex()) {
						pgs.add(pg.getIFB4() + "-" + pg.getIPG());
					}
					clprs.add(new RaidManagerState.Clpr(clpr.getSCLPR(), clpr.getCLPRName(), clpr.getICacheCapacity(), pgs));
				}
				result = state.raidManagerState.setClprs(clprs, deleted);
				if (result != RaidManagerState.RSG_OK) {
					break;
				}
			}
		} catch (IOException e) {
			throw SvpErrors.notServedSet("setting the CLPRs without the RAID Manager stand-in's state (" + e + ")");
		}
		Main.log("set CLPRs (deleted " + deleted + ") by " + userName + ": " + result);
		Robj_interface_SetPRMResult out = new Robj_interface_SetPRMResult();
		List<Robj_interface_SetPRMDetail> details = new ArrayList<Robj_interface_SetPRMDetail>();
		if (result != RaidManagerState.RSG_OK) {
			out.setRepresentDetect(RaidManagerState.RSG_ERROR_PART);
			out.setRepresentError(result);
			Robj_interface_SetPRMDetail detail = new Robj_interface_SetPRMDetail();
			detail.setDetect(RaidManagerState.RSG_ERROR_PART);
			detail.setErrorCode(result);
			detail.setSubinfo(new String[0]);
			details.add(detail);
		}
		out.setResultDetail(details.toArray(new Robj_interface_SetPRMDetail[details.size()]));
		Robj_interface_PRMsetSendClass_OUT output = new Robj_interface_PRMsetSendClass_OUT();
		output.setPRMResult(out);
		return output;
	}

	/**
	 * @return the progress of the CLPR changes: none running (they are applied at once)
	 */
	private Robj_interface_RJiPRMgetProgress_OUT clprProgress() {
		Robj_interface_RJiPRMProgress progress = new Robj_interface_RJiPRMProgress();
		progress.setStatus((short) 0);
		progress.setProgress((short) 100);
		Robj_interface_RJiPRMgetProgress_OUT out = new Robj_interface_RJiPRMgetProgress_OUT();
		out.setPRMProgress(progress);
		return out;
	}

	/**
	 * @return the resource groups with their LDEVs, parity groups, ports and host groups
	 */
	private Robj_interface_RSGgetRsgsEx_OUT resourceGroups() throws SANRmiException {
		List<Robj_interface_RSGgetRsgEx> list = new ArrayList<Robj_interface_RSGgetRsgEx>();
		for (RaidManagerState.ResourceGroup group : raidManagerGroups()) {
			Robj_interface_HUVMvboxIndex box = new Robj_interface_HUVMvboxIndex();
			box.setVboxId(group.virtualBoxId);
			Robj_interface_RSGInfoEx info = new Robj_interface_RSGInfoEx();
			info.setRsgId(group.id);
			info.setNickname(group.name);
			info.setRobjVboxIndex(box);
			List<Object> ldevs = new ArrayList<Object>();
			for (int ldev : group.ldevs) {
				ldevs.add(ldevIndex(ldev));
			}
			List<Object> vdevs = new ArrayList<Object>();
			for (String pg : group.parityGroups) {
				String[] n = pg.split("-");
				Robj_interface_RJiPGIndex index = new Robj_interface_RJiPGIndex();
				index.setPGIndex(Integer.parseInt(n[0]), Integer.parseInt(n[1]));
				vdevs.add(index);
			}
			List<Object> ports = new ArrayList<Object>();
			for (String port : group.ports) {
				Robj_interface_RJiPortIndex index = new Robj_interface_RJiPortIndex();
				index.setSPort(RaidManagerState.portNumber(port));
				ports.add(index);
			}
			List<Object> hostGroups = new ArrayList<Object>();
			for (Object[] hostGroup : group.hostGroups) {
				Robj_interface_RSGHostGroupIndex index = new Robj_interface_RSGHostGroupIndex();
				index.setSPort(RaidManagerState.portNumber((String) hostGroup[0]));
				index.setSHostGroupId(((Integer) hostGroup[1]).shortValue());
				hostGroups.add(index);
			}
			Robj_interface_RSGgetRsgEx rsg = new Robj_interface_RSGgetRsgEx();
			rsg.setRsg(info);
			rsg.setLdevs(ldevs);
			rsg.setVdevs(vdevs);
			rsg.setPorts(ports);
			rsg.setHostGrps(hostGroups);
			list.add(rsg);
		}
		Robj_interface_RSGgetRsgsEx_OUT out = new Robj_interface_RSGgetRsgsEx_OUT();
		out.setRsgs(list);
		return out;
	}

	private List<RaidManagerState.ResourceGroup> raidManagerGroups() throws SANRmiException {
		try {
			return state.raidManagerState.resourceGroups();
		} catch (IOException e) {
			throw SvpErrors.notServed("reading the RAID Manager stand-in's state (" + e + ")");
		}
	}

	/**
	 * Creates (operation 2) or deletes (operation 3) the resource groups of the gate's VDKC box.
	 * The created groups get their IDs in the answer.
	 */
	private Robj_interface_HUVMsetOperation_OUT vdkcOperation(Object gate) throws SetRmiException {
		int operation = ((Integer) field(gate, "operation")).intValue();
		Robj_interface_HUVMsetVDKC vdkc = (Robj_interface_HUVMsetVDKC) field(gate, "robjVDKC");
		int result = RaidManagerState.RSG_OK;
		try {
			for (Robj_interface_RSGsetRSGEx rsg : vdkc.getRsgs()) {
				if (operation == OPERATION_CREATE_RSG) {
					int[] created = state.raidManagerState.createResourceGroup(rsg.getNickname(),
							rsg.getRobjVboxIndex().getVboxId());
					result = created[0];
					rsg.setRsgId(created[1]);
				} else if (operation == OPERATION_DELETE_RSG) {
					result = state.raidManagerState.deleteResourceGroup(rsg.getRsgId());
				} else {
					throw SvpErrors.notServedSet("HUVMsetOperation " + operation);
				}
				Main.log("resource group operation " + operation + " of " + rsg.getNickname() + " (" + rsg.getRsgId()
						+ "): " + result);
				if (result != RaidManagerState.RSG_OK) {
					break;
				}
			}
		} catch (IOException e) {
			throw SvpErrors.notServedSet("changing the RAID Manager stand-in's state (" + e + ")");
		}
		Robj_interface_HUVMsetOperation_OUT out = new Robj_interface_HUVMsetOperation_OUT();
		out.setOperation(operation);
		out.setRobjVDKC(vdkc);
		out.setRslt(result);
		out.setErrPart(result == RaidManagerState.RSG_OK ? 0 : RaidManagerState.RSG_ERROR_PART);
		return out;
	}

	/**
	 * Moves the gate's LDEVs, parity groups, ports and host groups to the resource group each entry
	 * names.
	 */
	private Robj_interface_RSGsetMigrateRsc_OUT migrateResources(Object gate) throws SetRmiException {
		@SuppressWarnings("unchecked")
		List<Robj_interface_RSGsetMigrate_1Rsg> rsgs = (List<Robj_interface_RSGsetMigrate_1Rsg>) field(gate, "rsgs");
		int result = RaidManagerState.RSG_OK;
		try {
			for (Robj_interface_RSGsetMigrate_1Rsg rsg : rsgs) {
				List<Integer> ldevs = new ArrayList<Integer>();
				for (Object item : items(rsg.getLdevs())) {
					Robj_interface_RSGsetLdev ldev = (Robj_interface_RSGsetLdev) item;
					ldevs.add(ldev.getSCU() * 256 + ldev.getSLDEV());
				}
				List<String> parityGroups = new ArrayList<String>();
				for (Object item : items(rsg.getVdevs())) {
					Robj_interface_RSGsetPg pg = (Robj_interface_RSGsetPg) item;
					parityGroups.add(pg.getIFB4() + "-" + pg.getIPG());
				}
				List<String> ports = new ArrayList<String>();
				for (Object item : items(rsg.getPorts())) {
					ports.add(RaidManagerState.portName(((Robj_interface_RSGsetPort) item).getSPort()));
				}
				List<Object[]> hostGroups = new ArrayList<Object[]>();
				for (Object item : items(rsg.getHostGrps())) {
					Robj_interface_RSGsetHostGroup hostGroup = (Robj_interface_RSGsetHostGroup) item;
					hostGroups.add(new Object[] { RaidManagerState.portName(hostGroup.getSPort()),
							Integer.valueOf(hostGroup.getSHostGroupId()) });
				}
				result = state.raidManagerState.migrate(rsg.getRsgTo().getRsgId(), ldevs, parityGroups, ports,
						hostGroups);
				Main.log("move of LDEVs " + ldevs + ", parity groups " + parityGroups + ", ports " + ports
						+ " and " + hostGroups.size() + " host groups to resource group " + rsg.getRsgTo().getRsgId()
						+ ": " + result);
				if (result != RaidManagerState.RSG_OK) {
					break;
				}
			}
		} catch (IOException e) {
			throw SvpErrors.notServedSet("changing the RAID Manager stand-in's state (" + e + ")");
		}
		Robj_interface_RSGsetMigrateRsc_OUT out = new Robj_interface_RSGsetMigrateRsc_OUT();
		out.setRsgs(rsgs);
		out.setRslt(result);
		out.setErrPart(result == RaidManagerState.RSG_OK ? 0 : RaidManagerState.RSG_ERROR_PART);
		return out;
	}

	private static List<?> items(List<?> list) {
		return list == null ? new ArrayList<Object>() : list;
	}

	/**
	 * A field of a gate or data object that has a setter for it but no getter.
	 */
	private static Object field(Object obj, String name) {
		try {
			Field field = obj.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(obj);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("the field " + name + " of " + obj.getClass().getName(), e);
		}
	}

	// ================================================================ ports, host groups, LU paths, virtual LDEVs

	/** Host mode numbers of the host mode names the RAID Manager stand-in holds. */
	private static final Map<String, Byte> HOST_MODES = new LinkedHashMap<String, Byte>();
	static {
		String[] names = { "LINUX/IRIX", "VMWARE", "HP-UX", "OVMS", "TRU64", "HP-XP", "SOLARIS", "NETWARE", "WIN", "AIX",
				"VMWARE_EX", "WIN_EX", "UVM" };
		int[] numbers = { 0, 1, 3, 5, 7, 8, 9, 10, 12, 15, 33, 44, 76 };
		for (int i = 0; i < names.length; i++) {
			HOST_MODES.put(names[i], (byte) numbers[i]);
		}
	}

	private static byte hostModeNumber(String name) {
		Byte number = HOST_MODES.get(name);
		return number == null ? 0 : number;
	}

	/** The host mode option numbers as bits. */
	private static BitSet hostModeOptions(Object options) {
		BitSet bits = new BitSet();
		if (options instanceof List) {
			for (Object option : (List<?>) options) {
				bits.set(((Number) option).intValue());
			}
		}
		return bits;
	}

	/** A WWN written in hexadecimal, as its 8 bytes. */
	private static byte[] wwnBytes(String wwn) {
		byte[] bytes = new byte[8];
		for (int i = 0; i < 8; i++) {
			bytes[i] = (byte) Integer.parseInt(wwn.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/**
	 * @return the defined LDEVs with their virtual LDEV: the one mapped to them in the RAID Manager
	 *         stand-in (65534 there = reserved for a GAD pair, 65535 = none), else the LDEV itself,
	 *         and the virtual storage machine box of their resource group
	 */
	private Robj_interface_HUVMgetVirtualLDEVs_OUT virtualLdevs() throws SANRmiException {
		Map<Integer, Integer> boxes = new HashMap<Integer, Integer>();
		for (RaidManagerState.ResourceGroup group : raidManagerGroups()) {
			boxes.put(group.id, group.virtualBoxId);
		}
		List<Robj_interface_HUVMVirtualLdev> list = new ArrayList<Robj_interface_HUVMVirtualLdev>();
		for (Map<String, Object> ldev : raidManagerItems("ldevs")) {
			int id = ((Number) ldev.get("id")).intValue();
			Object virtualId = ldev.get("virtualId");
			int virtual = virtualId == null ? id : ((Number) virtualId).intValue();
			if (virtual == 65534) {
				virtual = 0xFFFF;
			}
			Robj_interface_RJiLDEVIndex virtualIndex = ldevIndex(virtual);
			Object rsgid = ldev.get("rsgid");
			Robj_interface_HUVMvboxIndex box = new Robj_interface_HUVMvboxIndex();
			box.setVboxId(boxes.getOrDefault(rsgid == null ? 0 : ((Number) rsgid).intValue(), 0));
			Robj_interface_HUVMVirtualLdev entry = new Robj_interface_HUVMVirtualLdev();
			entry.setSLDKC((short) (id / 65536));
			entry.setSCU((short) (id / 256 % 256));
			entry.setSLDEV((short) (id % 256));
			entry.setRobjVirtualLdev(virtualIndex);
			entry.setRobjVboxIndex(box);
			entry.setVCvs(true);
			// the GAD reserve attribute
			entry.setVAttrHuvm((short) (virtualId != null && ((Number) virtualId).intValue() == 65534 ? 0x2000 : 0));
			list.add(entry);
		}
		Robj_interface_HUVMgetVirtualLDEVs_OUT out = new Robj_interface_HUVMgetVirtualLDEVs_OUT();
		out.setVLdevs(list);
		return out;
	}

	/**
	 * @return the pools of the RAID Manager stand-in with their thresholds, pool volume count,
	 *         capacity and used capacity in MB (the capacity of their pool volumes, the used blocks of
	 *         their DP volumes; no capacity saving, so physical = logical), none tiered
	 */
	private Robj_interface_POOLgetAllPoolInfoSx_OUT allPoolInfo() throws SANRmiException {
		List<Map<String, Object>> ldevs = raidManagerItems("ldevs");
		List<Robj_interface_POOLInfoDetailSx> list = new ArrayList<Robj_interface_POOLInfoDetailSx>();
		for (Map<String, Object> pool : raidManagerItems("pools")) {
			Object id = pool.get("id");
			int volumes = 0;
			long blocks = 0;
			long used = 0;
			for (Map<String, Object> ldev : ldevs) {
				if (id.equals(ldev.get("poolVol"))) {
					volumes++;
					blocks += ((Number) ldev.get("blocks")).longValue();
				} else if (id.equals(ldev.get("pool"))) {
					used += ((Number) ldev.getOrDefault("used", 0)).longValue();
				}
			}
			Robj_interface_POOLInfoDetailSx6 info = new Robj_interface_POOLInfoDetailSx6();
			info.setSPoolId(((Number) id).shortValue());
			info.setSPoolThreshold(((Number) pool.getOrDefault("warning", 70)).shortValue());
			info.setSPoolDepletionThreshold(((Number) pool.getOrDefault("depletion", 80)).shortValue());
			info.setIPoolVolNum(volumes);
			info.setLPoolCapa(blocks / 2048);
			info.setLPoolUsed(used / 2048);
			info.setLPoolActualCapa(blocks / 2048);
			info.setLPoolActualUsedCapa(used / 2048);
			info.setObjGetTierInfo(new Robj_interface_GetTierInfo2[0]);
			info.setObjPOOLPGKindInfo(new Robj_interface_POOLPGKindInfo[0]);
			info.setObjFPTVolLDEVInfo(new Robj_interface_RJiLDEVIndex[0]);
			info.setObjDDSVolLDEVInfo(new Robj_interface_RJiLDEVIndex[0]);
			list.add(info);
		}
		Robj_interface_POOLgetAllPoolInfoSx3 all = new Robj_interface_POOLgetAllPoolInfoSx3();
		all.setObjPoolInfo(list.toArray(new Robj_interface_POOLInfoDetailSx[list.size()]));
		Robj_interface_POOLgetAllPoolInfoSx_OUT out = new Robj_interface_POOLgetAllPoolInfoSx_OUT();
		out.setDataObject(all);
		return out;
	}

	private List<Map<String, Object>> raidManagerItems(String kind) throws SANRmiException {
		try {
			return state.raidManagerState.items(kind);
		} catch (IOException e) {
			throw SvpErrors.notServed("reading the RAID Manager stand-in's state (" + e + ")");
		}
	}

	// ================================================================ key-value functions

	@Override
	public SanData newData(String dataId) throws RemoteException, SanRmiException {
		return generalParameter(dataId);
	}

	/** A new, empty general parameter, the one data ID of the key-value functions. */
	static SanData generalParameter(String dataId) throws SanRmiException {
		if (!GENERAL_PARAMETER.equals(dataId)) {
			throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_DATA_ID, dataId);
		}
		return new SanData(dataId);
	}

	@Override
	public List<String> functionList(SanData generalParameter) throws RemoteException, SanRmiException {
		List<String> functions = new ArrayList<String>(Arrays.asList(SNMP_READ, SNMP_UPDATE, SNAPSHOT_TREE_PAIRS,
				SNAPSHOT_ROOT_LDEVS));
		functions.addAll(ISCSI_FUNCTIONS);
		return functions;
	}

	@Override
	public SanRequest newRequest(SanData generalParameter, String functionId) throws RemoteException, SanRmiException {
		checkFunction(functionId);
		return new SanRequest(functionId);
	}

	@Override
	public SanResponse newResponse(SanData generalParameter, String functionId)
			throws RemoteException, SanRmiException {
		throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_FUNCTION_ID, "newResponse(" + functionId
				+ ") is not served by the service processor stand-in");
	}

	/**
	 * Runs the SNMP settings functions (the read answers the array's settings tree, the update
	 * replaces it with the request's one) and the iSCSI port reads.
	 */
	@Override
	public SanResponse invoke(SanData generalParameter, SanRequest request) throws RemoteException, SanRmiException {
		checkFunction(request.id());
		try {
			SanResponse response = new SanResponse(request.id());
			response.putInt(SanResponse.KEY_ERROR_CODE, 0);
			if (SNAPSHOT_TREE_PAIRS.equals(request.id()) || SNAPSHOT_ROOT_LDEVS.equals(request.id())) {
				snapshotRootLdevs(request, response);
			} else if (ISCSI_FUNCTIONS.contains(request.id())) {
				iscsiPorts(request, response.newList(ISCSI_PORTS));
			} else if (SNMP_READ.equals(request.id())) {
				response.putMember(SNMP_SETTING, state.snmpSetting());
			} else {
				SanObject setting = request.getObj(SNMP_SETTING);
				if (setting == null) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.NULL_REQUEST, SNMP_SETTING);
				}
				state.setSnmpSetting(setting);
				Main.log("SNMP settings updated by " + userName);
			}
			return response;
		} catch (SanDataException | SANRmiException e) {
			throw SanRmiErrorCode.newException(SanRmiErrorCode.UNKNOWN_ERROR, e);
		}
	}

	private static void checkFunction(String functionId) throws SanRmiException {
		if (!SNMP_READ.equals(functionId) && !SNMP_UPDATE.equals(functionId) && !SNAPSHOT_TREE_PAIRS.equals(functionId)
				&& !SNAPSHOT_ROOT_LDEVS.equals(functionId) && !ISCSI_FUNCTIONS.contains(functionId)) {
			throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_FUNCTION_ID, functionId);
		}
	}

	// ================================================================ journals

	/**
	 * The journals of the RAID Manager stand-in's state, each with its mirror 0 (the copy speed of
	 * a journal is changed over RMI on this model).
	 */
	private Robj_interface_RJiHURgetJNLGrps_OUT journalGroups() throws SANRmiException {
		List<Object> groups = new ArrayList<Object>();
		try {
			for (RaidManagerState.Journal journal : state.raidManagerState.journals()) {
				Robj_interface_RJiHURgetJNLG1Mirror mirror = new Robj_interface_RJiHURgetJNLG1Mirror();
				mirror.setMirrorID(0);
				mirror.setTransferRate(journal.transferRate);
				mirror.setPathBlockWatchTime(journal.pathBlockWatch);
				mirror.setLineSpeed(journal.lineSpeed);
				Robj_interface_RJiHURget1JNLG group = new Robj_interface_RJiHURget1JNLG();
				group.setJnlGrpNumber(journal.id);
				group.setValidity(1);
				group.setDataOverflowWatch(journal.dataOverflowWatch);
				group.setJnlVols(journal.ldevs);
				group.setMirrors(new ArrayList<Object>(Arrays.asList(mirror)));
				groups.add(group);
			}
		} catch (IOException e) {
			throw SvpErrors.notServed("reading the RAID Manager stand-in's state (" + e + ")");
		}
		Robj_interface_RJiHURgetJNLGrps data = new Robj_interface_RJiHURgetJNLGrps();
		data.setJnlGroups(groups);
		Robj_interface_RJiHURgetJNLGrps_OUT out = new Robj_interface_RJiHURgetJNLGrps_OUT();
		out.setDataObject(data);
		return out;
	}

	/** Sets the transfer rate, path blockade watch and line speed of journal mirrors. */
	private Robj_interface_RJiHURerrorSummary changeMirrorOptions(Robj_interface_RJiHURchangeMirrorOption gate)
			throws SetRmiException {
		ArrayList<Robj_interface_RJiHURerrorDetail> details = new ArrayList<Robj_interface_RJiHURerrorDetail>();
		try {
			for (Robj_interface_RJiHURchange1MirrorOption option : gate.getMirrorOpt()) {
				int result = state.raidManagerState.changeMirror(option.getJnlg(), option.getTransferRate(),
						option.getPathBlockWatchTime(), option.getLineSpeed());
				Main.log("mirror " + option.getMirrorID() + " of journal " + option.getJnlg() + ": line speed "
						+ option.getLineSpeed() + ": " + result);
				Robj_interface_RJiHURerrorDetail detail = new Robj_interface_RJiHURerrorDetail();
				detail.setErrCode(result);
				detail.setErrPart(result == RaidManagerState.RSG_OK ? 0 : RaidManagerState.RSG_ERROR_PART);
				details.add(detail);
			}
		} catch (IOException e) {
			throw SvpErrors.notServedSet("changing the RAID Manager stand-in's state (" + e + ")");
		}
		Robj_interface_RJiHURerrorSummary out = new Robj_interface_RJiHURerrorSummary();
		out.setErrorDetail(details);
		return out;
	}

	// ================================================================ pairs

	/** Pair status codes of the local clone pairs' information, by the status the pair shows. */
	private static final Map<String, Short> SI_STATUS = Map.of("COPY", (short) 16, "PAIR", (short) 32,
			"PSUS", (short) 48, "RCPY", (short) 72, "PSUE", (short) 80);
	/** Volume attribute bit of a volume that is the primary volume of a local clone pair. */
	private static final short SI_PVOL = 4;

	private List<RaidManagerState.Copy> copies(String kind) throws SANRmiException {
		try {
			return state.raidManagerState.copies(kind);
		} catch (IOException e) {
			throw SvpErrors.notServed("reading the RAID Manager stand-in's state (" + e + ")");
		}
	}

	/**
	 * The local clone pairs (not volume migrations) of each LDEV the filter names, one entry per
	 * LDEV in the filter's order.
	 */
	@Override
	public Robj_interface_RJiSIgetPairStatus getSIPairVolInf(Robj_interface_RJiSIPairParm param)
			throws RemoteException, SANRmiException {
		int[] ldevs = (int[]) field(field(param, "siFlt"), "lDEVIndex");
		List<RaidManagerState.Copy> pairs = copies("pairs");
		Robj_interface_RJiSIgetPairLdev[] out = new Robj_interface_RJiSIgetPairLdev[ldevs.length];
		for (int i = 0; i < ldevs.length; i++) {
			List<Robj_interface_RJiSIgetPairInf> infs = new ArrayList<Robj_interface_RJiSIgetPairInf>();
			for (RaidManagerState.Copy pair : pairs) {
				if (pair.pvol != ldevs[i] || !"local".equals(pair.kind) || !"N".equals(pair.copyMode)) {
					continue;
				}
				Robj_interface_RJiSIgetPairInfEx inf = new Robj_interface_RJiSIgetPairInfEx();
				inf.setSLDKC((short) (pair.svol >> 16));
				inf.setSCU((short) ((pair.svol >> 8) & 0xff));
				inf.setSLDEV((short) (pair.svol & 0xff));
				inf.setMuNum((short) pair.mu);
				inf.setPairStatus(SI_STATUS.get(pair.status));
				inf.setSplitGrp((short) (pair.ctg == null ? -1 : pair.ctg));
				inf.setSnapshotTime(pair.splitTime == null ? null : String.valueOf(pair.splitTime));
				infs.add(inf);
			}
			Robj_interface_RJiSIgetPairLdev ldev = new Robj_interface_RJiSIgetPairLdev();
			ldev.setSLDKC((short) (ldevs[i] >> 16));
			ldev.setSCU((short) ((ldevs[i] >> 8) & 0xff));
			ldev.setSLDEV((short) (ldevs[i] & 0xff));
			ldev.setVolAtrb(infs.isEmpty() ? 0 : SI_PVOL);
			ldev.setPoolId(-1);
			ldev.setPairInf(infs.toArray(new Robj_interface_RJiSIgetPairInf[infs.size()]));
			out[i] = ldev;
		}
		Robj_interface_RJiSIgetPairStatus status = new Robj_interface_RJiSIgetPairStatus();
		status.setPairLdev(out);
		return status;
	}

	/**
	 * The volume migrations whose source is one of the given LDEVs: running (3) while copying,
	 * split (4) once copied, suspended (2) on failure.
	 */
	private Robj_interface_HIHsmManualPlanProgress2_OUT migrationProgress(Robj_interface_RJiLDEVIndex[] sources)
			throws SANRmiException {
		Set<Integer> ids = new HashSet<Integer>();
		for (Robj_interface_RJiLDEVIndex index : sources == null ? new Robj_interface_RJiLDEVIndex[0] : sources) {
			ids.add(ldevNumber(index));
		}
		List<Robj_interface_HIHsmManualPlanProgress2> plans = new ArrayList<Robj_interface_HIHsmManualPlanProgress2>();
		for (RaidManagerState.Copy pair : copies("pairs")) {
			if (!"C".equals(pair.copyMode) || !ids.contains(pair.pvol)) {
				continue;
			}
			Robj_interface_HIHsmManualPlanProgress2 plan = new Robj_interface_HIHsmManualPlanProgress2();
			plan.setSourceRJiLDEVIndex(ldevIndex(pair.pvol));
			plan.setTargetRJiLDEVIndex(ldevIndex(pair.svol));
			plan.setStatus("COPY".equals(pair.status) ? 3 : "PSUE".equals(pair.status) ? 2 : 4);
			plan.setProgress(pair.progress);
			plan.setOwnerID(-1);
			plans.add(plan);
		}
		Robj_interface_HIHsmManualPlanProgress2_OUT out = new Robj_interface_HIHsmManualPlanProgress2_OUT();
		out.setPlans(plans.toArray(new Robj_interface_HIHsmManualPlanProgress2[plans.size()]));
		return out;
	}

	// ================================================================ remote pairs
	// The RAID Manager stand-in's remote pairs ("remotePairs", alike in both arrays' states): synchronous
	// ones and, with fence ASYNC, journal ones. It makes no active-active pairs: as the volume of one,
	// every LDEV asked for is simplex (pair status 0).

	/** Pair status codes of a remote pair's volume, by the status it shows on its side. */
	private static final Map<String, Integer> REMOTE_STATUS = Map.of("COPY", 1, "PAIR", 2, "PSUS", 3, "SSUS", 5,
			"SSWS", 5, "PSUE", 6);
	/** Storage type of the other array of a remote pair, by its model. */
	private static final Map<String, Integer> REMOTE_TYPE = Map.of("R800", 7, "R900", 8, "HM800", 18, "HM850", 18,
			"HM900", 18);
	/** Fence level bits of a synchronous pair's behaviour (NEVER: 0). */
	private static final Map<String, Integer> FENCE_BITS = Map.of("DATA", 4, "STATUS", 8);

	/** The remote pair of an LDEV of this array, a journal pair or a synchronous one; null: none. */
	private RaidManagerState.Copy remotePair(List<RaidManagerState.Copy> remotePairs, int ldev, boolean journal) {
		for (RaidManagerState.Copy pair : remotePairs) {
			if ((pvolHere(pair) ? pair.pvol : pair.svol) == ldev && "ASYNC".equals(pair.raw.get("fence")) == journal) {
				return pair;
			}
		}
		return null;
	}

	private boolean pvolHere(RaidManagerState.Copy pair) {
		return ((Number) pair.raw.get("pserial")).intValue() == state.serialNumber;
	}

	/** The status a remote pair's volume on this array shows, as the RAID Manager stand-in shows it. */
	private String remoteStatus(RaidManagerState.Copy pair) {
		return pvolHere(pair) ? ("SSWS".equals(pair.status) ? "PSUS" : pair.status)
				: ("PSUS".equals(pair.status) ? "SSUS" : pair.status);
	}

	private int otherSerial(RaidManagerState.Copy pair) {
		return ((Number) pair.raw.get(pvolHere(pair) ? "sserial" : "pserial")).intValue();
	}

	/** The other array's storage type, by its model in its state. */
	private int otherType(RaidManagerState.Copy pair) throws IOException {
		return REMOTE_TYPE.getOrDefault(state.raidManagerState.model(otherSerial(pair)), -1);
	}

	/** The remote (synchronous) pair summary of each LDEV asked for. */
	@Override
	public Robj_interface_RJiRMCPgetPair getRmcpPair(int pairKind, Robj_interface_RJiLDEVIndex[] ldevIndex)
			throws RemoteException, GetRmiException {
		Robj_interface_RJiLDEVIndex[] ldevs = ldevIndex == null ? new Robj_interface_RJiLDEVIndex[0] : ldevIndex;
		Robj_interface_RJiRMCPget1PairSummary[] summaries = new Robj_interface_RJiRMCPget1PairSummary[ldevs.length];
		Robj_interface_RJiRMCPget1PairSummary2[] summaries2 = new Robj_interface_RJiRMCPget1PairSummary2[ldevs.length];
		try {
			List<RaidManagerState.Copy> remotePairs = state.raidManagerState.copies("remotePairs");
			for (int i = 0; i < ldevs.length; i++) {
				Robj_interface_RJiRMCPget1PairSummaryEx summary = new Robj_interface_RJiRMCPget1PairSummaryEx();
				summary.setSLDKC(ldevs[i].getSLDKC());
				summary.setSCU(ldevs[i].getSCU());
				summary.setSLDEV(ldevs[i].getSLDEV());
				summary.setPairOption(new Robj_interface_RJiRMCPgetPairOption());
				summary.setPairLU(new Robj_interface_RJiRMCPgetHorcPairLU());
				RaidManagerState.Copy pair = remotePair(remotePairs, ldevNumber(ldevs[i]), false);
				summary.setPairStatus(pair == null ? 0 : REMOTE_STATUS.get(remoteStatus(pair)));
				if (pair != null) {
					int other = pvolHere(pair) ? pair.svol : pair.pvol;
					summary.setType(pvolHere(pair) ? 0 : 2);
					summary.setsHostPairStatus(remoteStatus(pair));
					summary.setPairSN(String.valueOf(otherSerial(pair)));
					summary.setPairControllerID(otherType(pair));
					summary.setPairLDKC((short) (other >> 16));
					summary.setPairCUNo((short) ((other >> 8) & 0xff));
					summary.setPairLDEVNo((short) (other & 0xff));
					summary.setTracks(128 + ((Number) pair.raw.get("pace")).intValue());
					summary.getPairOption().setBehavior(FENCE_BITS.getOrDefault(pair.raw.get("fence"), 0)
							| (pair.ctg == null ? 0 : 0x2000));
					summary.setAsync(pair.ctg == null ? 0 : pair.ctg & 0x3ff);
				}
				summaries[i] = summary;
				summaries2[i] = new Robj_interface_RJiRMCPget1PairSummary2();
			}
		} catch (IOException e) {
			throw SvpErrors.notServedGet("reading the RAID Manager stand-in's state (" + e + ")");
		}
		Robj_interface_RJiRMCPgetPair2 pairs = new Robj_interface_RJiRMCPgetPair2();
		pairs.setPairSummary(summaries);
		pairs.setPairSummary2(summaries2);
		return pairs;
	}

	/** A journal of a journal pair as the RAID Manager stand-in keeps it: a number or the text of -jp/-js. */
	private static int journal(Object id) {
		return id == null ? -1 : Integer.decode(String.valueOf(id));
	}

	private static int ldevNumber(Robj_interface_RJiLDEVIndex index) {
		return (index.getSLDKC() << 16) | ((index.getSCU() & 0xff) << 8) | (index.getSLDEV() & 0xff);
	}

	/** The active-active pair summary of each LDEV asked for. */
	private static Robj_interface_RJiHAgetPair_OUT remotePairsHA(Robj_interface_RJiLDEVIndex[] ldevIndex) {
		Robj_interface_RJiLDEVIndex[] ldevs = ldevIndex == null ? new Robj_interface_RJiLDEVIndex[0] : ldevIndex;
		Robj_interface_RJiHAget1PairSummary[] summaries = new Robj_interface_RJiHAget1PairSummary[ldevs.length];
		for (int i = 0; i < ldevs.length; i++) {
			Robj_interface_RJiHAget1PairSummaryEx summary = new Robj_interface_RJiHAget1PairSummaryEx();
			summary.setLDEV(ldevNumber(ldevs[i]));
			summary.setPairLU(new Robj_interface_RJiRMCPgetHorcPairLU());
			summary.setPairStatus(0);
			summaries[i] = summary;
		}
		Robj_interface_RJiHAgetPair pairs = new Robj_interface_RJiHAgetPair();
		pairs.setPairSummary(summaries);
		Robj_interface_RJiHAgetPair_OUT out = new Robj_interface_RJiHAgetPair_OUT();
		out.setDataObject(pairs);
		return out;
	}

	/** The journal-based pair summary of each LDEV asked for. */
	private Robj_interface_RJiHURgetPairsInfo_OUT remotePairsUR(Robj_interface_RJiLDEVIndex[] ldevIndex)
			throws SANRmiException {
		List<Robj_interface_RJiHURget1PairSummaryInfo> summaries = new ArrayList<Robj_interface_RJiHURget1PairSummaryInfo>();
		try {
			List<RaidManagerState.Copy> remotePairs = state.raidManagerState.copies("remotePairs");
			for (Robj_interface_RJiLDEVIndex ldev : ldevIndex == null ? new Robj_interface_RJiLDEVIndex[0] : ldevIndex) {
				Robj_interface_RJiHURget1PairSummaryInfoEx summary = new Robj_interface_RJiHURget1PairSummaryInfoEx();
				RaidManagerState.Copy pair = remotePair(remotePairs, ldevNumber(ldev), true);
				int other = pair == null ? 0 : pvolHere(pair) ? pair.svol : pair.pvol;
				Robj_interface_RJiLUPathIndex here = new Robj_interface_RJiLUPathIndex();
				here.setSLDKC(ldev.getSLDKC());
				here.setSCU(ldev.getSCU());
				here.setSLDEV(ldev.getSLDEV());
				Robj_interface_RJiLUPathIndex there = new Robj_interface_RJiLUPathIndex();
				there.setSLDKC((short) (other >> 16));
				there.setSCU((short) ((other >> 8) & 0xff));
				there.setSLDEV((short) (other & 0xff));
				summary.setPVolInfo(pair == null || pvolHere(pair) ? here : there);
				summary.setSVolInfo(pair == null || pvolHere(pair) ? there : here);
				summary.setPairStatus(pair == null ? 0 : REMOTE_STATUS.get(remoteStatus(pair)));
				if (pair != null) {
					summary.setPairKind(pvolHere(pair) ? 0 : 1);
					summary.setHostPairStatus(remoteStatus(pair));
					summary.setPairSN(String.valueOf(otherSerial(pair)));
					summary.setModelID(otherType(pair));
					summary.setCtgEnable(pair.ctg != null);
					summary.setCTGrp(pair.ctg == null ? 0 : pair.ctg);
					summary.setMjnlGrp(journal(pair.raw.get("jp")));
					summary.setRjnlGrp(journal(pair.raw.get("js")));
					summary.setMirrorID(pair.mu);
				}
				summaries.add(summary);
			}
		} catch (IOException e) {
			throw SvpErrors.notServed("reading the RAID Manager stand-in's state (" + e + ")");
		}
		Robj_interface_RJiHURgetPairsInfo pairs = new Robj_interface_RJiHURgetPairsInfo();
		pairs.setPairInfo(summaries);
		Robj_interface_RJiHURgetPairsInfo_OUT out = new Robj_interface_RJiHURgetPairsInfo_OUT();
		out.setDataObject(pairs);
		return out;
	}

	// ================================================================ snapshots

	/** Snapshot pair status codes, by the status the snapshot shows. */
	private static final Map<String, Integer> TI_STATUS = Map.of("COPY", 528, "PAIR", 544, "PSUS", 560, "RCPY", 584,
			"PSUE", 592);

	/** The snapshot group names in name order: a group's ID is its place in this list plus 1. */
	private static List<String> snapshotGroups(List<RaidManagerState.Copy> snapshots) {
		Set<String> names = new TreeSet<String>();
		for (RaidManagerState.Copy snapshot : snapshots) {
			names.add(snapshot.group);
		}
		return new ArrayList<String>(names);
	}

	/** The snapshot groups with the primary volume and MU of each of their snapshots. */
	private Robj_interface_MRCFgetTiSnapshotInfo_OUT snapshotInfo() throws SANRmiException {
		List<RaidManagerState.Copy> snapshots = copies("snapshots");
		List<String> groups = snapshotGroups(snapshots);
		Robj_interface_MRCFgetTiSnapshotPair[] pairs = new Robj_interface_MRCFgetTiSnapshotPair[groups.size()];
		for (int i = 0; i < pairs.length; i++) {
			List<Robj_interface_MRCFgetTiPvolMu> members = new ArrayList<Robj_interface_MRCFgetTiPvolMu>();
			for (RaidManagerState.Copy snapshot : snapshots) {
				if (snapshot.group.equals(groups.get(i))) {
					Robj_interface_MRCFgetTiPvolMu member = new Robj_interface_MRCFgetTiPvolMu();
					member.setMu((short) snapshot.mu);
					member.setRobjPvol(ldevIndex(snapshot.pvol));
					members.add(member);
				}
			}
			pairs[i] = new Robj_interface_MRCFgetTiSnapshotPair();
			pairs[i].setSnapshotID(i + 1);
			pairs[i].setRobjPvolMu(members.toArray(new Robj_interface_MRCFgetTiPvolMu[members.size()]));
		}
		Robj_interface_MRCFgetTiSnapshotPairList list = new Robj_interface_MRCFgetTiSnapshotPairList();
		list.setRobjTiSnapshotPair(pairs);
		Robj_interface_MRCFgetTiSnapshotInfo_OUT out = new Robj_interface_MRCFgetTiSnapshotInfo_OUT();
		out.setSnapshotPairList(list);
		return out;
	}

	private Robj_interface_MRCFgetSnapshotSetName_OUT snapshotSetNames() throws SANRmiException {
		List<String> groups = snapshotGroups(copies("snapshots"));
		Robj_interface_MRCFgetSnapshotSetName[] names = new Robj_interface_MRCFgetSnapshotSetName[groups.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = new Robj_interface_MRCFgetSnapshotSetName();
			names[i].setSSnapshotSetID((short) (i + 1));
			names[i].setStrSnapshotSetName(groups.get(i));
		}
		Robj_interface_MRCFgetSnapshotSetName_OUT out = new Robj_interface_MRCFgetSnapshotSetName_OUT();
		out.setSnapshotSetNameInfo(names);
		return out;
	}

	/**
	 * Answers the request's root LDEVs ({LDKC, CU, LDEV}): with MRCFreadSnapshotTreePairs the
	 * snapshots of each, with MRCFreadSnapshotRootLdevInfo its snapshot count and pool.
	 */
	private void snapshotRootLdevs(SanRequest request, SanResponse response) throws SanDataException, SanRmiException {
		List<RaidManagerState.Copy> snapshots;
		try {
			snapshots = copies("snapshots");
		} catch (SANRmiException e) {
			throw SanRmiErrorCode.newException(SanRmiErrorCode.UNKNOWN_ERROR, e);
		}
		List<String> groups = snapshotGroups(snapshots);
		SanList roots = response.newList("RootLdevs");
		SanList asked = request.getList("RootLdevs");
		for (SanObject root : asked == null ? new SanList("RootLdevs") : asked) {
			int[] id = root.getIntArray("Id");
			int ldev = (id[0] << 16) | (id[1] << 8) | id[2];
			SanObject answer = roots.addObj();
			answer.putMember("Id", id.clone());
			List<RaidManagerState.Copy> mine = new ArrayList<RaidManagerState.Copy>();
			for (RaidManagerState.Copy snapshot : snapshots) {
				if (snapshot.pvol == ldev) {
					mine.add(snapshot);
				}
			}
			if (SNAPSHOT_ROOT_LDEVS.equals(request.id())) {
				if (!mine.isEmpty()) {
					SanObject info = answer.newObj("RootLdevInfo");
					info.putInt("PairNum", mine.size());
					info.putInt("SuspendErrorPairNum", 0);
					info.putBoolean("Cascade", false);
					SanObject pool = info.newObj("Pool");
					pool.putInt("Id", mine.get(0).pool);
					pool.putLong("UsedCapacity", 0L);
				}
				continue;
			}
			SanList pairs = answer.newList("TiPairs");
			for (RaidManagerState.Copy snapshot : mine) {
				SanObject pair = pairs.addObj();
				pair.newObj("PrimaryVolume").newObj("Ldev").putMember("Id", ldevId(snapshot.pvol));
				if (snapshot.svol != null) {
					SanObject svol = pair.newObj("SecondaryVolume");
					svol.newObj("Ldev").putMember("Id", ldevId(snapshot.svol));
					svol.putInt("WriteHistory", Boolean.TRUE.equals(snapshot.raw.get("written")) ? 1 : 0);
				}
				pair.putInt("MirrorUnit", snapshot.mu);
				pair.putInt("Status", TI_STATUS.get(snapshot.status));
				pair.putInt("SynchronousRate", snapshot.progress);
				if (snapshot.splitTime != null) {
					Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
					at.setTimeInMillis(snapshot.splitTime * 1000L);
					pair.putMember("SnapshotDate", new int[] { at.get(Calendar.YEAR),
							at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH),
							at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE),
							at.get(Calendar.SECOND) });
				}
				if (Boolean.TRUE.equals(snapshot.raw.get("ctg"))) {
					pair.newObj("Ctg").putInt("Id", groups.indexOf(snapshot.group) + 1);
				}
				pair.putBoolean("Cascade", Boolean.TRUE.equals(snapshot.raw.get("cascade")));
				pair.putBoolean("Clone", Boolean.TRUE.equals(snapshot.raw.get("clone")));
				pair.putInt("CopyPace", 3);
			}
		}
	}

	private static int[] ldevId(int ldev) {
		return new int[] { ldev >> 16, (ldev >> 8) & 0xff, ldev & 0xff };
	}

	private static Robj_interface_RJiLDEVIndex ldevIndex(int ldev) {
		Robj_interface_RJiLDEVIndex index = new Robj_interface_RJiLDEVIndex();
		index.setLDEVIndex((short) (ldev >> 16), (short) ((ldev >> 8) & 0xff), (short) (ldev & 0xff));
		return index;
	}

	/**
	 * Answers the iSCSI ports of the array (all of them, or those the request names for the network
	 * conditions), each with what the function reads: its address settings as the RAID Manager
	 * stand-in reports them (IPv6, iSNS and VLAN tagging off), its targets (host groups) with the
	 * host iSCSI names registered in them, or the targets' authentication settings.
	 */
	private void iscsiPorts(SanRequest request, SanList ports) throws SanDataException, SANRmiException {
		String function = request.id();
		Set<Integer> asked = null;
		if (ISCSI_READ_NETWORK_CONDITIONS.equals(function)) {
			asked = new HashSet<Integer>();
			for (SanObject port : request.getList(ISCSI_PORTS)) {
				asked.add(port.getInt("Id"));
			}
		}
		List<Map<String, Object>> hostGroups = raidManagerItems("hostGroups");
		List<Map<String, Object>> iscsiNames = raidManagerItems("iscsiNames");
		for (Map<String, Object> p : raidManagerItems("ports")) {
			String portName = (String) p.get("id");
			int id = RaidManagerState.portNumber(portName);
			if (!"ISCSI".equals(p.get("type")) || (asked != null && !asked.contains(id))) {
				continue;
			}
			SanObject port = ports.addObj();
			port.putInt("Id", id);
			if (ISCSI_READ_ALL_PORTS.equals(function)) {
				SanObject ipv4 = port.newObj("Ipv4");
				ipv4.putMember("IpAddress", ipv4((String) p.get("ipv4")));
				ipv4.putMember("SubNetMask", ipv4((String) p.get("ipv4Mask")));
				ipv4.putMember("DefaultGateway", ipv4((String) p.getOrDefault("ipv4Gateway", "0.0.0.0")));
				port.newObj("Ipv6").putBoolean("Available", false);
				port.putInt("TcpPortNumber", ((Number) p.getOrDefault("tcpPort", 3260)).intValue());
				port.putBoolean("AvailableSelectiveAck", true);
				port.putBoolean("AvailableDelayedAck", true);
				port.putInt("TcpWindowSize", Integer.parseInt(((String) p.getOrDefault("windowSize", "64KB")).replace("KB", "")));
				port.newObj("EthernetMtuSize").putInt("Mtu", ((Number) p.getOrDefault("mtu", 1500)).intValue());
				port.newObj("Vlan").putBoolean("AvailableTagging", false);
				port.putInt("KeepAliveTimer", ((Number) p.getOrDefault("keepAlive", 60)).intValue());
				port.newObj("iSnsServer").putBoolean("Enabled", false);
				port.putString("MacAddress", (String) p.get("mac"));
			} else if (!ISCSI_READ_NETWORK_CONDITIONS.equals(function)) {
				SanList targets = port.newList("iScsiTargets");
				for (Map<String, Object> hg : hostGroups) {
					if (!portName.equals(hg.get("port"))) {
						continue;
					}
					SanObject target = targets.addObj();
					target.putInt("Id", ((Number) hg.get("gid")).intValue());
					if (LUNM_READ_ISCSI_PORTS.equals(function)) {
						target.putString("Name", (String) hg.get("iqn"));
						target.putString("Alias", (String) hg.get("name"));
						target.putInt("HostModeId", hostModeNumber((String) hg.get("hostMode")));
						target.putMember("HostModeOption", hostModeOptions(hg.get("hmo")));
					} else {
						// CHAP 1, NONE 2, BOTH 3; one-way (S) 0, mutual (D) 1
						target.putInt("UserAuthSwitch", Arrays.asList("CHAP", "NONE", "BOTH").indexOf(hg.get("authMode")) + 1);
						target.putInt("AuthMode", "D".equals(hg.get("direction")) ? 1 : 0);
					}
				}
				if (LUNM_READ_ISCSI_PORTS.equals(function)) {
					Map<String, SanObject> names = new LinkedHashMap<String, SanObject>();
					SanList remoteNames = port.newList("RemoteiScsiNames");
					for (Map<String, Object> name : iscsiNames) {
						if (!portName.equals(name.get("port"))) {
							continue;
						}
						SanObject remoteName = names.get(name.get("name"));
						if (remoteName == null) {
							remoteName = remoteNames.addObj();
							remoteName.putString("Name", (String) name.get("name"));
							remoteName.putString("NickName", (String) name.get("nick"));
							remoteName.newList("iScsiTargets");
							names.put((String) name.get("name"), remoteName);
						}
						remoteName.getList("iScsiTargets").addObj().putInt("Id", ((Number) name.get("gid")).intValue());
					}
				}
			}
		}
	}

	/** An IPv4 address as its 4 numbers. */
	private static int[] ipv4(String address) {
		String[] octets = address.split("\\.");
		int[] ipv4 = new int[4];
		for (int i = 0; i < 4; i++) {
			ipv4[i] = Integer.parseInt(octets[i]);
		}
		return ipv4;
	}

	// ================================================================ not served

	/**
	 * Refreshes what the session answers from the array: the RAID Manager stand-in's state of it is
	 * read again (the LDEVs, the cache), so that a state it can't read fails the refresh.
	 *
	 * @param nkind 0 (normal) or 1 (manual collection)
	 * @return 0 once the refresh is done
	 */
	@Override
	public int refreshUx(int nkind) throws RemoteException, SANRmiException {
		if (nkind != 0 && nkind != 1) {
			throw SvpErrors.notServed("refreshUx(" + nkind + ")");
		}
		try {
			Map<Integer, RaidManagerState.Ldev> ldevs = state.raidManagerState.ldevs();
			Main.log("refresh (kind " + nkind + ") by " + userName + ": " + (ldevs == null ? "the seed's" : ldevs.size())
					+ " LDEVs, " + state.raidManagerState.cacheMB() + " MB cache");
		} catch (IOException e) {
			throw SvpErrors.notServed("refreshUx without the RAID Manager stand-in's state (" + e + ")");
		}
		return 0;
	}

	@Override
	public int getSetStatus() throws RemoteException, GetRmiException {
		throw SvpErrors.notServedGet("getSetStatus");
	}

	/**
	 * @return per table asked for, its entries: the emulation type table (EmulationID) only, the IDs
	 *         and names of the array's emulation types
	 */
	@Override
	public Object getDataChangeTable(ArrayList<String> tableList) throws RemoteException, GetRmiException {
		ArrayList<Robj_interface_ChangeDataString[]> tables = new ArrayList<Robj_interface_ChangeDataString[]>();
		for (String table : tableList) {
			if (!"EmulationID".equals(table)) {
				throw SvpErrors.notServedGet("getDataChangeTable(" + table + ")");
			}
			List<String> emulations;
			try {
				emulations = emulationTypes();
			} catch (SANRmiException e) {
				throw SvpErrors.notServedGet("getDataChangeTable (" + e.getMessage() + ")");
			}
			Robj_interface_ChangeDataString[] entries = new Robj_interface_ChangeDataString[emulations.size()];
			for (int i = 0; i < entries.length; i++) {
				entries[i] = new Robj_interface_ChangeDataString();
				entries[i].setNMibData(i + 1);
				entries[i].setStrChangeData1(emulations.get(i));
			}
			tables.add(entries);
		}
		return tables;
	}

	@Override
	public int useMonitor(boolean use) throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("useMonitor");
	}

	@Override
	public void setTransactionStartEx(long resourceLockId) throws RemoteException, SetRmiException {
		throw SvpErrors.notServedSet("setTransactionStartEx");
	}

	@Override
	public Robj_interface_LUNMgetLDEVStatus[] getLDEVStatus(Robj_interface_RJiLDEVIndex[] ldevIndex)
			throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getLDEVStatus");
	}

	/**
	 * @return the parity groups of the kinds the parameter asks for, as the RAID Manager stand-in
	 *         holds them: its parity groups (internal) and its external volume groups (external)
	 */
	@Override
	public Object getPGIndex(Robj_interface_RJSetGettingParamDeviceEx param) throws RemoteException, SANRmiException {
		List<Robj_interface_RJiPGIndex> list = new ArrayList<Robj_interface_RJiPGIndex>();
		List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
		if (Boolean.TRUE.equals(field(param, "bAllDevice")) || Boolean.TRUE.equals(field(param, "bInternalDevice"))) {
			groups.addAll(raidManagerItems("parityGroups"));
		}
		if (Boolean.TRUE.equals(field(param, "bAllDevice")) || Boolean.TRUE.equals(field(param, "bExternalDevice"))) {
			groups.addAll(raidManagerItems("extGroups"));
		}
		for (Map<String, Object> pg : groups) {
			String[] n = ((String) pg.get("id")).split("-");
			Robj_interface_RJiPGIndex index = new Robj_interface_RJiPGIndex();
			index.setPGIndex(Integer.parseInt(n[0]), Integer.parseInt(n[1]));
			index.setDisplayFB4No(Integer.parseInt(n[0]));
			index.setDisplayPGNo(Integer.parseInt(n[1]));
			list.add(index);
		}
		return list.toArray(new Robj_interface_RJiPGIndex[list.size()]);
	}

	@Override
	public Object getPGInfoDetail2(Robj_interface_RJiPGIndex[] pgIndex) throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getPGInfoDetail2");
	}


	/**
	 * @return the VDEV of each parity group or external volume group asked for (its one VDEV): the
	 *         group's LDEVs in order, then its free space (status 3), as the RAID Manager stand-in
	 *         lays them out
	 */
	@Override
	public Object getVDEVInfoDetail(Robj_interface_RJiVDEVIndex[] vdevIndex) throws RemoteException, SANRmiException {
		List<Robj_interface_RJiVDEVInfoDetail> list = new ArrayList<Robj_interface_RJiVDEVInfoDetail>();
		List<String> emulations = emulationTypes();
		for (Robj_interface_RJiVDEVIndex index : vdevIndex) {
			int fb4 = (Integer) field(index, "iFB4");
			int pg = (Integer) field(index, "iPG");
			for (Map<String, Object> group : vdevGroups()) {
				if (!((String) group.get("id")).equals(fb4 + "-" + pg)) {
					continue;
				}
				String key = group.containsKey("extLdev") ? "egrp" : "pg";
				List<Robj_interface_RJiVDEVLDEVInfoDetail> spaces = new ArrayList<Robj_interface_RJiVDEVLDEVInfoDetail>();
				long blocks = ((Number) group.get("blocks")).longValue();
				long lba = 0;
				for (Map<String, Object> ldev : raidManagerItems("ldevs")) {
					if (group.get("id").equals(ldev.get(key))) {
						int id = ((Number) ldev.get("id")).intValue();
						long size = ((Number) ldev.get("blocks")).longValue();
						spaces.add(vdevSpace((byte) 0, emulations.indexOf(emulation(ldev)) + 1, id, lba, size));
						lba += size;
					}
				}
				if (lba < blocks) {
					spaces.add(vdevSpace((byte) 3, 0, 0, lba, blocks - lba));
				}
				Robj_interface_RJiVDEVInfoDetail2 detail = new Robj_interface_RJiVDEVInfoDetail2();
				detail.setIFB4(fb4);
				detail.setIPG(pg);
				detail.setIVDEV((Integer) field(index, "iVDEV"));
				detail.setLVDEVLBASize(blocks);
				detail.setLVDEVMAXLBA(blocks);
				detail.setLVDEVPhyLBASize(blocks);
				detail.setLVDEVPhyMAXLBA(blocks);
				detail.setObjVDEVLDEVInfo(spaces.toArray(new Robj_interface_RJiVDEVLDEVInfoDetail[spaces.size()]));
				list.add(detail);
			}
		}
		return list.toArray(new Robj_interface_RJiVDEVInfoDetail[list.size()]);
	}

	/** The parity groups and the external volume groups of the array. */
	private List<Map<String, Object>> vdevGroups() throws SANRmiException {
		List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>(raidManagerItems("parityGroups"));
		groups.addAll(raidManagerItems("extGroups"));
		return groups;
	}

	/** An LDEV's emulation type as the RAID Manager stand-in shows it (OPEN-V-CVS unless it names one). */
	private static String emulation(Map<String, Object> ldev) {
		return ldev.get("emulation") != null ? (String) ldev.get("emulation") : "OPEN-V-CVS";
	}

	private static Robj_interface_RJiVDEVLDEVInfoDetail vdevSpace(byte status, int emulation, int ldev, long lba, long size) {
		Robj_interface_RJiVDEVLDEVInfoDetail space = new Robj_interface_RJiVDEVLDEVInfoDetail();
		space.setByLDEVStatus(status);
		space.setIEmulationType(emulation);
		space.setSLDKC((short) (ldev >> 16));
		space.setSCU((short) ((ldev >> 8) & 0xff));
		space.setSLDEV((short) (ldev & 0xff));
		space.setLStartLBA(lba);
		space.setLTotalLBASize(size);
		space.setLLDEVLBASize(size);
		space.setLUserLBASize(size);
		space.setLMAXLBASize(size);
		return space;
	}

	/**
	 * @return the emulation types of the array's LDEVs and external volume groups, by name; an
	 *         emulation type's ID is its place in this list plus one
	 */
	private List<String> emulationTypes() throws SANRmiException {
		Set<String> names = new TreeSet<String>();
		for (Map<String, Object> ldev : raidManagerItems("ldevs")) {
			names.add(emulation(ldev));
		}
		for (Map<String, Object> group : raidManagerItems("extGroups")) {
			names.add((String) group.get("emulation"));
		}
		return new ArrayList<String>(names);
	}

	@Override
	public Robj_interface_RJiPortIndex[] getPortIndex() throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getPortIndex");
	}

	/**
	 * @return every port of the array as the RAID Manager stand-in holds it: number, name, type,
	 *         WWN and fibre address (AL_PA)
	 */
	@Override
	public Robj_interface_RJiPortInfoDetail[] getPortInfoDetail() throws RemoteException, SANRmiException {
		List<Robj_interface_RJiPortInfoDetail> list = new ArrayList<Robj_interface_RJiPortInfoDetail>();
		for (Map<String, Object> port : raidManagerItems("ports")) {
			Robj_interface_RJiPortInfoDetail detail = new Robj_interface_RJiPortInfoDetail();
			detail.setSPort(RaidManagerState.portNumber((String) port.get("id")));
			detail.setStrPortDisplayName((String) port.get("id"));
			detail.setStrPortKindName((String) port.get("type"));
			if (port.get("wwn") != null) {
				detail.setByPortWWN(wwnBytes((String) port.get("wwn")));
			}
			String loopId = (String) port.get("loopId");
			if (loopId != null && !"-".equals(loopId)) {
				detail.setSPortFibreAddress(Short.parseShort(loopId, 16));
			}
			list.add(detail);
		}
		return list.toArray(new Robj_interface_RJiPortInfoDetail[list.size()]);
	}

	@Override
	public Robj_interface_RJiPortAttributeInfoDetail[] getPortAttributeInfoDetail()
			throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getPortAttributeInfoDetail");
	}

	@Override
	public Object getLUSEInfoDetail() throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getLUSEInfoDetail");
	}

	@Override
	public Object getLUSEInfoDetail(Robj_interface_RJiLDEVIndex[] ldevIndex) throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getLUSEInfoDetail");
	}

	/**
	 * @return the LU paths (port, host group, LUN, LDEV) of the given ports
	 */
	@Override
	public Robj_interface_RJiLUPathIndex[] getLUPathIndex(Robj_interface_RJiPortIndex[] portIndex)
			throws RemoteException, SANRmiException {
		Set<Short> ports = new HashSet<Short>();
		for (Robj_interface_RJiPortIndex index : portIndex) {
			ports.add(index.getSPort());
		}
		List<Robj_interface_RJiLUPathIndex> list = new ArrayList<Robj_interface_RJiLUPathIndex>();
		for (Map<String, Object> lun : raidManagerItems("luns")) {
			short port = RaidManagerState.portNumber((String) lun.get("port"));
			if (ports.contains(port)) {
				int ldev = ((Number) lun.get("ldev")).intValue();
				Robj_interface_RJiLUPathIndex path = new Robj_interface_RJiLUPathIndex();
				path.setSPort(port);
				path.setSHostGroup(((Number) lun.get("gid")).shortValue());
				path.setSLUN(((Number) lun.get("lun")).shortValue());
				path.setSLDKC((short) (ldev / 65536));
				path.setSCU((short) (ldev / 256 % 256));
				path.setSLDEV((short) (ldev % 256));
				list.add(path);
			}
		}
		return list.toArray(new Robj_interface_RJiLUPathIndex[list.size()]);
	}

	/**
	 * @return the host groups of the given Fibre Channel ports with their host mode, host mode
	 *         options and host WWNs (the host groups of iSCSI ports are iSCSI targets, read through
	 *         the key-value functions)
	 */
	@Override
	public Robj_interface_RJiHostGroupInfoDetail[] getHostGroupInfoDetail(Robj_interface_RJiPortIndex[] portIndex)
			throws RemoteException, SANRmiException {
		List<Map<String, Object>> hostGroups = raidManagerItems("hostGroups");
		List<Map<String, Object>> wwns = raidManagerItems("wwns");
		Map<Short, String> fibrePorts = new LinkedHashMap<Short, String>();
		for (Map<String, Object> port : raidManagerItems("ports")) {
			if (!"ISCSI".equals(port.get("type"))) {
				fibrePorts.put(RaidManagerState.portNumber((String) port.get("id")), (String) port.get("id"));
			}
		}
		List<Robj_interface_RJiHostGroupInfoDetail> list = new ArrayList<Robj_interface_RJiHostGroupInfoDetail>();
		for (Robj_interface_RJiPortIndex index : portIndex) {
			String portName = fibrePorts.get(index.getSPort());
			if (portName == null) {
				continue;
			}
			List<Robj_interface_RJiHostGroup> groups = new ArrayList<Robj_interface_RJiHostGroup>();
			for (Map<String, Object> hg : hostGroups) {
				if (!portName.equals(hg.get("port"))) {
					continue;
				}
				int gid = ((Number) hg.get("gid")).intValue();
				List<Robj_interface_RJiWWN> hostWwns = new ArrayList<Robj_interface_RJiWWN>();
				for (Map<String, Object> wwn : wwns) {
					if (portName.equals(wwn.get("port")) && gid == ((Number) wwn.get("gid")).intValue()) {
						Robj_interface_RJiWWN hostWwn = new Robj_interface_RJiWWN();
						hostWwn.setByWWN(wwnBytes((String) wwn.get("name")));
						hostWwn.setStringWWN((String) wwn.get("name"));
						hostWwn.setStrWWNNickName((String) wwn.get("nick"));
						hostWwns.add(hostWwn);
					}
				}
				Robj_interface_RJiHostGroup group = new Robj_interface_RJiHostGroup();
				group.setSHostgroupID((short) gid);
				group.setStrHostgroupNickName((String) hg.get("name"));
				group.setStrHostModeDisplayName((String) hg.get("hostMode"));
				group.setByHostMode(hostModeNumber((String) hg.get("hostMode")));
				group.setBtOption(hostModeOptions(hg.get("hmo")));
				group.setObjWWN(hostWwns.toArray(new Robj_interface_RJiWWN[hostWwns.size()]));
				groups.add(group);
			}
			Robj_interface_RJiHostGroupInfoDetail detail = new Robj_interface_RJiHostGroupInfoDetail();
			detail.setSPort(index.getSPort());
			detail.setObjHostGroup(groups.toArray(new Robj_interface_RJiHostGroup[groups.size()]));
			list.add(detail);
		}
		return list.toArray(new Robj_interface_RJiHostGroupInfoDetail[list.size()]);
	}

	@Override
	public Object getAllPGNumber() throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getAllPGNumber");
	}

	/** Status code of a hardware class with no failed part (the stand-in models no hardware faults). */
	private static final int HW_NORMAL = 1;

	/**
	 * @return the status of the drive boxes' classes of parts: normal, as the drives are (getPDEVInfo2)
	 */
	@Override
	public Robj_interface_DISKgetDKUStatusInfo getDKUStatusInfo() throws RemoteException, GetRmiException {
		Robj_interface_DISKgetDKUStatusInfo info = new Robj_interface_DISKgetDKUStatusInfo();
		info.setNDKUHWPS(HW_NORMAL);
		info.setNDKCHWFan(HW_NORMAL);
		info.setNDKCHWEnvironment(HW_NORMAL);
		info.setNDKUHWDrive(HW_NORMAL);
		return info;
	}

	/**
	 * @return the status of the controller's classes of parts (cache, shared memory, power supplies,
	 *         fans, processors, environment, batteries, cache switches): normal
	 */
	@Override
	public Robj_interface_DISKgetDKCStatusInfo getDKCStatusInfo() throws RemoteException, GetRmiException {
		Robj_interface_DISKgetDKCStatusInfo info = new Robj_interface_DISKgetDKCStatusInfo();
		info.setNDKCHWCache(HW_NORMAL);
		info.setNDKCHWSM(HW_NORMAL);
		info.setNDKCHWPS(HW_NORMAL);
		info.setNDKCHWFan(HW_NORMAL);
		info.setNDKCHWProcessor(HW_NORMAL);
		info.setNDKCHWEnvironment(HW_NORMAL);
		info.setNDKCHWBattery(HW_NORMAL);
		info.setNDKCHWCSW(HW_NORMAL);
		return info;
	}

	/**
	 * @return the array's disk boards
	 */
	@Override
	public Object getDKALocation() throws RemoteException, SANRmiException {
		List<Robj_interface_RJiDkaInfo> list = new ArrayList<Robj_interface_RJiDkaInfo>();
		for (ArrayState.ChannelBoard board : state.diskBoards()) {
			Robj_interface_RJiDkaInfo info = new Robj_interface_RJiDkaInfo();
			info.setSID(board.id);
			info.setStrLocation(board.location);
			info.setSChassis(board.chassis);
			info.setSCL(board.cluster);
			list.add(info);
		}
		return list.toArray(new Robj_interface_RJiDkaInfo[list.size()]);
	}

	@Override
	public Object getAllWWNList() throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getAllWWNList");
	}

	@Override
	public Robj_interface_POOLgetPbTSMMonitorOperationInfo[] getPbTSMMonitorOperationInfo(
			Robj_interface_POOLIndex[] poolIndex) throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getPbTSMMonitorOperationInfo");
	}


	@Override
	public Robj_interface_RJiHURgetPairsInfo getHurPairsInfo(Robj_interface_RJiInputHurPairParam param)
			throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getHurPairsInfo");
	}


	/**
	 * @return the cache the array has (MB), as the RAID Manager stand-in holds it
	 */
	@Override
	public Robj_interface_RJiCacheInfo getCacheInfo() throws RemoteException, GetRmiException {
		Robj_interface_RJiCacheInfo info = new Robj_interface_RJiCacheInfo();
		try {
			info.setPresentCacheSize(state.raidManagerState.cacheMB());
		} catch (IOException e) {
			throw SvpErrors.notServedGet("getCacheInfo without the RAID Manager stand-in's state (" + e + ")");
		}
		return info;
	}

	@Override
	public Object getAllDCRInfo() throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getAllDCRInfo");
	}

	/**
	 * @return the FCoE ports of the array as the RAID Manager stand-in holds them (port type FCoE)
	 */
	@Override
	public Robj_interface_RJiFcoePortInfo[] getFcoePortInfo() throws RemoteException, SANRmiException {
		List<Robj_interface_RJiFcoePortInfo> list = new ArrayList<Robj_interface_RJiFcoePortInfo>();
		for (Map<String, Object> port : raidManagerItems("ports")) {
			if ("FCoE".equalsIgnoreCase((String) port.get("type"))) {
				Robj_interface_RJiFcoePortInfo info = new Robj_interface_RJiFcoePortInfo();
				info.setSPort(RaidManagerState.portNumber((String) port.get("id")));
				info.setStrPortDisplayName((String) port.get("id"));
				info.setStrENodeMacAddress((String) port.get("mac"));
				list.add(info);
			}
		}
		return list.toArray(new Robj_interface_RJiFcoePortInfo[list.size()]);
	}

	@Override
	public Robj_interface_DISKgetLDEVCapacity2 getLDEVCapacity2() throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getLDEVCapacity2");
	}

	@Override
	public Robj_interface_AuditSyslogSettingEx getAuditSyslogSettingEx() throws RemoteException, SANRmiException {
		throw SvpErrors.notServed("getAuditSyslogSettingEx");
	}
}
