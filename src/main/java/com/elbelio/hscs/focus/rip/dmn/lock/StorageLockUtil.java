/*
 * Reads which of a storage's resources are locked and by whom, either by parsing a SAN response or
 * by asking the storage over an RMI interface connection. The connection-based form maps each
 * returned lock record into a DkcLockStatus and reports a failed RMI call as null instead of
 * throwing.
 */
package com.elbelio.hscs.focus.rip.dmn.lock;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.common.DkcLockStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.parser.ReadOperationLockStatusParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceDKCLock;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.sanproject.rmi.SanResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 
 * 対象機種のリソースロック情報を取得するユーティリティです.
 *
 */
public class StorageLockUtil {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageLockUtil.class);
	
	/**
	* Extract lock state from the RMI response.
	* 
	* @param sanResponse
	* @returns List<DkcLockStatus>
	* @throws RmiInvocationException
	*/
	public static List<DkcLockStatus> getResourcelockStatus(SanResponse sanResponse) throws RmiInvocationException {

		// Parsing is delegated entirely to ReadOperationLockStatusParser.
		return ReadOperationLockStatusParser.getResourcelockStatus(sanResponse);
	}
	
	/**
	 * ストレージ情報をもとに対象装置の現在のロック状況を取得します。
	 * 
	 * @param rip 操作実施に使用する業務共通制御インスタンス
	 * @param storage 対象ストレージ情報
	 * @param accessInfo ストレージアクセス情報
	 * @return 対象装置のロック状況。取得に失敗した場合はnull。
	 * @throws RmiInvocationException ロック状態取得に失敗した場合のエラー
	 */
	public static List<DkcLockStatus> getResourcelockStatus(RipManagerContext rip, StorageEntity storage, AccessInfo accessInfo) throws RmiInvocationException {
		
		String METHOD_NAME="getResourcelockStatus";
		List<RmiInterfaceDKCLock> resourceLockStatusList = null;
		// The list starts empty, so a storage with no lock records yields an empty list, which
		// differs from the null returned on failure.
		List<DkcLockStatus> dkcLockStatusList = new ArrayList<>();
		
		RmiApiController rmi = rip.getRmiApiCtrl();
		// The storage is identified to RMI by its model and serial number.
		StorageInfo storageInfo = new StorageInfo(storage.getModel(), storage.getSerialNumber());
		
		try (
				IRmiInterfaceConnection rmiConnection = rmi.openInterfaceConnection(accessInfo, storageInfo)) {
				resourceLockStatusList =  rmi.invoke(rmiConnection, RmiInterfaceControlMeta.GetDkcLockList,
						RmiInterfaceDKCLock.class);		
			// Copies the access type, host, start time, locked flag, resource group, session and
			// user of each record, keeping the order RMI returned.
			for(RmiInterfaceDKCLock dkclock : resourceLockStatusList){
				DkcLockStatus lockStatus = new DkcLockStatus();
				lockStatus.setAccessType(dkclock.getAccessType());
				lockStatus.setHostName(dkclock.getHostName());
				lockStatus.setLockStartTime(dkclock.getLockStartTime());
				lockStatus.setLocked(dkclock.isLocked());
				lockStatus.setResourceGroupID(dkclock.getResourceGroupID());
				lockStatus.setSessionID(dkclock.getSessionID());
				lockStatus.setUserName(dkclock.getUserName());
				dkcLockStatusList.add(lockStatus);
			}
		} catch(RmiInvocationException e) {
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, msg);
			return null;
		}
		
		return (dkcLockStatusList);
	}
}
