/*
 * Forwards the SVP lock and unlock calls, and the resource lock and unlock calls, to the remote
 * object held in the inherited rmiObj field. Each method casts that field to RmiObj_08_01_00 and
 * returns the remote int result unchanged. Each method also turns any of three remote failure
 * types into one RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExControlAdapter;
import com.elbelio.sanproject.rmi.SanRmiException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.BitSet;

import sanproject.serverux.data.GetRmiException;
import sanproject.serverux.data.RmiControlObj;
import sanproject.serverux.data.RmiObj_08_01_00;

/**
 * (Sx RMI version) System control of storage RMI/Adapter layer.
 */
public class RmiSxControlAdapter extends RmiExControlAdapter implements IRmiInterfaceControlAdapter
{
    /**
     * Creates RmiSxControlAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmiCtrlObj
     *            RmiControlObj instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxControlAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts,
        RmiControlObj rmiCtrlObj, Remote rmi)
    {
        // All four arguments pass unchanged to the parent. The rmiObj field read by the methods
        // below is inherited and is not assigned here.
        super(rmiApiEnv, rmiConsts, rmiCtrlObj, rmi);
    }

    @Override
    public int svpLock() throws RmiInvocationException
    {
        try
        {
            // The cast needs rmiObj to be an RmiObj_08_01_00 at runtime. Otherwise a
            // ClassCastException is thrown, which the catch below does not handle, so it reaches
            // the caller unwrapped.
            return ((RmiObj_08_01_00)this.rmiObj).svpLock();
        }
        catch (RemoteException | GetRmiException | SanRmiException re)
        {
            // The translated exception is returned by the helper and thrown here, so callers deal
            // with one exception type for all three failures.
            throw RmiUtils.translateToRmiInvocationException(re);
        }
    }

    @Override
    public int svpUnlock() throws RmiInvocationException
    {
        try
        {
            return ((RmiObj_08_01_00)this.rmiObj).svpUnlock();
        }
        catch (RemoteException | GetRmiException | SanRmiException re)
        {
            throw RmiUtils.translateToRmiInvocationException(re);
        }
    }

    @Override
    public int resourceLock(String srcFbrcLockKey, BitSet lockTargetRsidBitSet)
        throws RmiInvocationException
    {
        try
        {
            // The lock key and the BitSet of resource IDs go to the remote call as given, with no
            // null or empty check in this layer.
            return ((RmiObj_08_01_00)this.rmiObj).resourceLock(srcFbrcLockKey, lockTargetRsidBitSet);
        }
        catch (RemoteException | GetRmiException | SanRmiException re)
        {
            throw RmiUtils.translateToRmiInvocationException(re);
        }
    }

    @Override
    public int resourceUnlock(String srcFbrcLockKey, BitSet lockTargetRsidBitSet)
        throws RmiInvocationException
    {
        try
        {
            // This mirrors resourceLock with the same key and BitSet, and this layer adds no check
            // that a matching lock was taken.
            return ((RmiObj_08_01_00)this.rmiObj).resourceUnlock(
                srcFbrcLockKey, lockTargetRsidBitSet);
        }
        catch (RemoteException | GetRmiException | SanRmiException re)
        {
            throw RmiUtils.translateToRmiInvocationException(re);
        }
    }
}
