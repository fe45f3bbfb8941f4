/*
 * Adapts the SX control adapter for the UX server. The plain lock, unlock, resource lock, resource
 * unlock and transaction start calls are refused: each throws the exception that
 * Assert.unsupported() returns and makes no remote call. setTransactionStartEx is the only path
 * that reaches the remote object. It passes a resource lock id, and any failure comes back as
 * RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxControlAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.BitSet;

import sanproject.serverux.data.RmiControlObj;
import sanproject.serverux.data.RmiObj_09_00_00;
import sanproject.serverux.data.SetRmiException;

/**
 * UX以降のRmiサーバに対して実行される制御機能を操作するクラス.
 *
 *
 */
public class RmiUxControlAdapter extends RmiSxControlAdapter implements IRmiInterfaceControlAdapter {

    /**
     * Unlike the sibling adapters, this one also takes a RmiControlObj, which goes to the
     * superclass with the other arguments.
     */
    public RmiUxControlAdapter(RmiApiEnv env, RmiConstants rmiConstants, RmiControlObj rmiCtrlObj, Remote rmiObj) {
        super(env, rmiConstants, rmiCtrlObj, rmiObj);
    }

    @Override
    public int lock() throws RmiInvocationException {
        throw Assert.unsupported();
    }

    @Override
    public int unlock() throws RmiInvocationException {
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
    public void setTransactionStart() throws RmiInvocationException {
        throw Assert.unsupported();
    }

    @Override
    public void setTransactionStartEx(long resourcelockId) throws RmiInvocationException {
        // The cast needs the constructor's rmiObj to implement RmiObj_09_00_00. Only
        // RemoteException and SetRmiException are caught, so a ClassCastException would reach the
        // caller untranslated.
        try {
            ((RmiObj_09_00_00) this.rmiObj).setTransactionStartEx(resourcelockId);
        } catch (RemoteException | SetRmiException ex) {
            // RmiUtils turns both remote and server-side errors into RmiInvocationException, so
            // callers deal with a single exception type.
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }
}
