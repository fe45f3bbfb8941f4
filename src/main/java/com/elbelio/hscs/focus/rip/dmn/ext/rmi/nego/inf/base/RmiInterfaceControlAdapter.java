/*
 * Wraps two remote RMI handles for a storage system behind IRmiInterfaceControlAdapter: the
 * control object held here and the general object inherited from RmiInterfaceAdapterBase. Each
 * method casts one handle to the versioned interface that declares the operation, makes one remote
 * call and passes the result straight back. Checked exceptions named in each catch are turned into
 * RmiInvocationException by RmiUtils. Other exceptions propagate unchanged, such as a
 * ClassCastException when a handle lacks the needed interface. Operations with no remote
 * counterpart at this level throw Assert.unsupported().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.List;

import sanproject.common.Robj_interface_CloneMaker;
import sanproject.common.Robj_interface_RmiErrorChange;
import sanproject.common.Robj_interface_RmiErrorCodeManager;
import sanproject.common.Robj_interface_ServerDate;
import sanproject.serverux.data.GetRmiException;
import sanproject.serverux.data.RmiControlObj;
import sanproject.serverux.data.RmiControlObj_06_01_00;
import sanproject.serverux.data.RmiControlObj_07_00_00;
import sanproject.serverux.data.RmiControlObj_07_05_07;
import sanproject.serverux.data.RmiObj_06_01_00;
import sanproject.serverux.data.SANRmiException;
import sanproject.serverux.data.SetRmiException;
import sanproject.serverux.dataimpl.BASEgetDkcLockList;
import sanproject.serverux.sn.RmiObj_Webcon;

public class RmiInterfaceControlAdapter extends RmiInterfaceAdapterBase implements IRmiInterfaceControlAdapter {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RmiInterfaceControlAdapter.class);

	/**
	 * Control-side handle, set by the constructor. License, error-code, storage-type and version
	 * queries go through it, while lock, transaction and data calls use the inherited rmiObj.
	 */
	protected RmiControlObj rmiCtrlObj;

	public RmiInterfaceControlAdapter(RmiApiEnv env, RmiConstants rmiConstants, RmiControlObj rmiCtrlObj, Remote rmiObj) {
		super(env, rmiConstants, rmiObj);
		this.rmiCtrlObj = rmiCtrlObj;
	}

	@Override
	public Object checkLicenseSx(String userID, String userPass, int vender, String clientIP, String userNameForAudit)
			throws RmiInvocationException {
		// Only checkLicenseSx and logOff bracket their call with begin/end logging, and the
		// finally block records the end even when the remote call throws.
		String METHOD_NAME = "checkLicenseSx";
		logger.beginMethod(METHOD_NAME);
		try {
			// Requires rmiCtrlObj to implement RmiControlObj_06_01_00, and the result is returned
			// as a plain Object for the caller to interpret.
			return ((RmiControlObj_06_01_00) rmiCtrlObj).checkLicenseSx(userID, userPass, vender, clientIP,
					userNameForAudit);
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public Robj_interface_RmiErrorChange getRmiErrorChange() throws RmiInvocationException {
		try {
			return ((RmiControlObj_06_01_00) rmiCtrlObj).getRmiErrorChange();
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public Robj_interface_RmiErrorCodeManager getRmiErrorCodeManager() throws RmiInvocationException {
		try {
			// Needs the RmiControlObj_07_05_07 interface rather than the 06_01_00 or 07_00_00 ones
			// used elsewhere. A handle without it fails with ClassCastException, which this catch
			// does not translate.
			return ((RmiControlObj_07_05_07) rmiCtrlObj).getRmiErrorCodeManager();
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public String getStorageType() throws RmiInvocationException {
		// Each catch lists the checked exceptions its remote method can throw, and these vary:
		// GetRmiException here, SANRmiException or SetRmiException elsewhere.
		try {
			return ((RmiControlObj_07_00_00) rmiCtrlObj).getStorageType();
		} catch (RemoteException | GetRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public boolean supportsServerVersion(String rmiVersion) throws RmiInvocationException {
		try {
			// Only RemoteException is translated here, and the boolean answer for rmiVersion comes
			// straight from the remote side.
			return ((RmiControlObj_07_00_00) rmiCtrlObj).supportsServerVersion(rmiVersion);
		} catch (RemoteException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public int lock() throws RmiInvocationException {
		try {
			// Lock and unlock go through the inherited rmiObj rather than rmiCtrlObj and return
			// the remote int status unchanged. This adapter keeps no lock state of its own.
			return ((RmiObj_06_01_00) rmiObj).lock();
		} catch (RemoteException | GetRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public int unlock() throws RmiInvocationException {
		try {
			return ((RmiObj_06_01_00) rmiObj).unlock();
		} catch (RemoteException | GetRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public int refreshUx(int nkind) throws RmiInvocationException {
		try {
			return ((RmiObj_06_01_00) rmiObj).refreshUx(nkind);
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public int getSetStatus() throws RmiInvocationException {
		try {
			return ((RmiObj_06_01_00) rmiObj).getSetStatus();
		} catch (RemoteException | GetRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public void logOff() throws RmiInvocationException {
		// Uses the same logging bracket as checkLicenseSx and translates only RemoteException.
		String METHOD_NAME = "logOff";
		logger.beginMethod(METHOD_NAME);
		try {
			((RmiObj_06_01_00) rmiObj).logOff();
		} catch (RemoteException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public int svpLock() throws RmiInvocationException {
		// svpLock, svpUnlock, resourceLock, resourceUnlock and setTransactionStartEx are
		// unsupported at this level. Each one throws Assert.unsupported() without contacting the
		// server.
		throw Assert.unsupported();
	}

	@Override
	public int svpUnlock() throws RmiInvocationException {
		throw Assert.unsupported();
	}

	@Override
	public int resourceLock(String userName, BitSet resourceGroupIdSet) throws RmiInvocationException {
		throw Assert.unsupported();
	}

	@Override
	public int resourceUnlock(String userName, BitSet resourceGroupIdSet) throws RmiInvocationException {
		throw Assert.unsupported();
	}

	@Override
	public BASEgetDkcLockList[] getDkcLockList() throws RmiInvocationException {
		try {
			// Unlike the other rmiObj calls, this one needs rmiObj to implement RmiObj_Webcon.
			return ((RmiObj_Webcon) rmiObj).getDkcLockList();
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public void setTransactionStart() throws RmiInvocationException {
		// setTransactionStart, setMethods and setCommit each forward a single call. The adapter
		// enforces no order among them and holds no transaction state, so sequencing is up to the
		// caller.
		try {
			((RmiObj_06_01_00) rmiObj).setTransactionStart();
		} catch (RemoteException | SetRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public void setTransactionStartEx(long resourcelockId) throws RmiInvocationException {
		throw Assert.unsupported();
	}

	@Override
	public int setMethods(List<Object> method) throws RmiInvocationException {
		try {
			return ((RmiObj_06_01_00) rmiObj).setMethods(method);
		} catch (RemoteException | SetRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public void setCommit() throws RmiInvocationException {
		try {
			((RmiObj_06_01_00) rmiObj).setCommit();
		} catch (RemoteException | SetRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public int getStatusInfo() throws RmiInvocationException {
		try {
			// Class.cast behaves like the plain casts in the other methods and throws
			// ClassCastException if rmiObj lacks RmiObj_06_01_00.
			return RmiObj_06_01_00.class.cast(rmiObj).getStatusInfo();
		} catch (RemoteException | GetRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public Object getStatusInfoEx() throws RmiInvocationException {
		try {
			return ((RmiObj_06_01_00) rmiObj).getStatusInfoEx();
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public Object createObj(int classId) throws RmiInvocationException {
		try {
			// classId is forwarded without any check, and the created object comes back as Object.
			return ((RmiObj_06_01_00) rmiObj).createObj(classId);
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public Robj_interface_CloneMaker getCloneMaker() throws RmiInvocationException {
		try {
			return ((RmiObj_06_01_00) rmiObj).getCloneMaker();
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public Object getCmnData(Object obj) throws RmiInvocationException {
		try {
			return ((RmiObj_06_01_00) rmiObj).getCmnData(obj);
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@SuppressWarnings({ "unchecked", "unlikely-arg-type" })
	@Override
	public <T> List<T> getDataChangeTable(List<String> tableList) throws RmiInvocationException {
		try {
			// tableList must actually be an ArrayList, or the cast throws ClassCastException
			// before any remote call is made. The cast of the result to List<T> is unchecked, so a
			// wrong T only surfaces when elements are read.
			return (List<T>) ((RmiObj_06_01_00) rmiObj).getDataChangeTable((ArrayList<String>) tableList);
		} catch (RemoteException | GetRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}

	@Override
	public Robj_interface_ServerDate getServerTime() throws RmiInvocationException {
		try {
			Date svdate = new Date();
			// The value from the remote getServerTime is what gets returned, cast to
			// Robj_interface_ServerDate. A Date that does not implement that interface raises an
			// untranslated ClassCastException.
			svdate = ((RmiObj_06_01_00) rmiObj).getServerTime();
			return (Robj_interface_ServerDate) svdate;
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}
}
