/*
 * Locks and unlocks a storage's resource group through a general RAID Manager channel opened for
 * the caller's authentication, and classifies lock-held errors. Each lock and unlock opens its own
 * channel in try-with-resources, so the channel is closed even on failure, and logs the method's
 * begin and end in finally. With a session token, lock also binds the session peer and unlock
 * clears it before releasing; without a token, a plain raidcfg lock or unlock is sent. Lock-status
 * reading uses an RMI key-value connection instead of a channel.
 */
package com.elbelio.hscs.focus.rip.dmn.lock;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.GeneralInstanceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.RmiKeyValueFrameworkFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiResourcelockStatus;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;

import java.util.List;

public class StorageLockController {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageLockController.class);
	
	protected RipManagerContext rip;
	
	public StorageLockController(RipManagerContext rip) {
		this.rip = rip;
		
	}
	/**
	 * Execute storage lock.
	 * 
	 * @param auth
	 * @throws RaidManagerException
	 */
	public void lock(Authentication auth, LockOption lockOption) throws RipException {
		// The -1 index and increment are not read, because the token is null.
		lock(auth, null, -1L, -1L, lockOption);
	}
	
	/**
	 * Execute storage lock.
	 * 
	 * @param auth
	 * @param token
	 * @param indexNumber
	 * @param incNumber
	 * @param lockOption
	 * @throws RipException
	 */
	public void lock(Authentication auth, String token, Long indexNumber,
																Long incNumber, LockOption lockOption) throws RipException {
		String METHOD_NAME = "lock";
		logger.beginMethod(METHOD_NAME);
		
		long startTime = System.currentTimeMillis();
		// waitTime is in seconds. It first bounds the channel opening in milliseconds, then
		// TimeUtil recomputes it from the start time, so the lock's -ptime reflects the time
		// already spent.
		int waitTime = lockOption.getWaitTime();
		try(IChannel channel = DmnUtil.openGeneralChannel(rip, auth, GeneralInstanceCategory.Lock, waitTime * 1000L)) {
			waitTime = TimeUtil.calculateRemainingWaitTime(startTime, waitTime);
			if( token != null) {
				// With the lockpeer-only option, the token-bound resource group lock is skipped
				// and only the session peer is set.
				if(!lockOption.isLockpeerOnly()) {
					channel
					.createRaidCfg(token)
					.lock("rsgrp","-ptime", waitTime)
					.execute(new int[] {0});
				}
				
				// The peer index is sent one higher than given; for example, index 0 becomes 1.
				// indexNumber must be non-null here, because the addition unboxes it.
				channel.createRaidCfg()
				.set("session", "-ppeer", indexNumber+1, incNumber)
				.execute(new int[] {0});
			}
			else {
				channel.createRaidCfg()
				.lock("rsgrp","-ptime", waitTime)
				.execute(new int[] {0});
			}
		}
		finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Execute storage unlock.
	 * 
	 * @param auth
	 * @throws RaidManagerException
	 */
	public void unlock(Authentication auth) throws RipException {
		unlock(auth, null);
	}

	/**
	 * Execute storage unlock.
	 * 
	 * @param auth
	 * @param token
	 * @throws RaidManagerException
	 */
	public void unlock(Authentication auth, String token) throws RipException {
		String METHOD_NAME = "unlock";
		logger.beginMethod(METHOD_NAME);
		try(IChannel channel = DmnUtil.openGeneralChannel(rip, auth, GeneralInstanceCategory.Unlock)) {
			if(token != null) {
				// The session peer is reset to 0 0 before the token-bound unlock.
				channel.createRaidCfg().set("session", "-ppeer", 0, 0).execute(new int[] {0});
				channel
				.createRaidCfg(token)
				.unlock("rsgrp")
				.execute(new int[] {0});
			}
			else {
				channel.createRaidCfg()
				.unlock("rsgrp")
				.execute(new int[] {0});
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	/**
	 * Check locked error.
	 * 
	 * @param rmex
	 * @return
	 */
	public boolean isLockedError(RaidManagerException rmex) {
		// Only an SSB code of EX_EACCES counts as locked; a missing code gives false.
		SsbCode ssbCode = rmex.getSsbCode();
		if( ssbCode != null && "EX_EACCES".equals(ssbCode.getCode())) {
			return true;
		}
		return false;
	}
	
	/**
	 * getResourceLockStatus
	 * 
	 * @param auth
	 * @return List<RmiResourcelockStatus>
	 * @throws RipException
	 */
	public List<RmiResourcelockStatus> getResourceLockStatus(Authentication auth) throws RipException {
		
		// Connection details come from the authenticated storage's SVP address, RMI port and user
		// credentials.
		AccessInfo accessInfo = new AccessInfo(
				auth.getStorage().getSvpIp(), auth.getStorage().getRmiPort(), auth.getUserId(), auth.getUserPassword());
		StorageInfo storageInfo = new StorageInfo(auth.getStorage().getModel(), auth.getStorage().getSerialNumber());
		try (
				IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(accessInfo, storageInfo)) {
			rip.getRmiApiCtrl().invoke(rmiConnection, RmiKeyValueFrameworkFunction.SANreadOperationLockStatus );
		}

		return (null);
	}
}
