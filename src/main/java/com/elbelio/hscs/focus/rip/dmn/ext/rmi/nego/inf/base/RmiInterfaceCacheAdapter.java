/*
 * Forwards three cache-related queries to the shared Remote cast to RmiObj_06_01_01: cache
 * information, all DCR information, and the PRM class. Each call converts RemoteException, plus
 * the remote layer's GetRmiException or SANRmiException, into RmiInvocationException through
 * RmiUtils. No state is kept beyond the Remote held by the base class.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceCacheAdapter;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sanproject.common.Robj_interface_DCRgetAllDCRInfo;
import sanproject.common.Robj_interface_RJiCacheInfo;
import sanproject.common.Robj_interface_RJiPRMClass;
import sanproject.serverux.data.GetRmiException;
import sanproject.serverux.data.RmiObj_06_01_01;
import sanproject.serverux.data.SANRmiException;

/**
 * RMI-IFで提供されるキャッシュ(Cache)へのアクセスアダプタークラスを定義します。
 *
 */
public class RmiInterfaceCacheAdapter
    extends RmiInterfaceAdapterBase
    implements IRmiInterfaceCacheAdapter {

    public RmiInterfaceCacheAdapter(RmiApiEnv env, RmiConstants consts,
                                    Remote   rmiObj) {
        super(env, consts, rmiObj);
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceCacheAdapter#getCacheInfo()
     */
    @Override
    public Robj_interface_RJiCacheInfo getCacheInfo() throws RmiInvocationException {
        // getCacheInfo is the only call in this class whose remote failure type is
        // GetRmiException. The other two catch SANRmiException.
        try {
            return ((RmiObj_06_01_01)this.rmiObj).getCacheInfo();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (GetRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceCacheAdapter#getAllDCRInfo()
     */
    @Override
    public Robj_interface_DCRgetAllDCRInfo[] getAllDCRInfo() throws RmiInvocationException {
        // Casts the returned array to the DCR info array type. A Remote that does not implement
        // RmiObj_06_01_01 throws ClassCastException, which is not translated into
        // RmiInvocationException.
        try {
            return (Robj_interface_DCRgetAllDCRInfo[])
                ((RmiObj_06_01_01)this.rmiObj).getAllDCRInfo();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /*
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceCacheAdapter#getPRMClass()
     */
    @Override
    public Robj_interface_RJiPRMClass getPRMClass() throws RmiInvocationException{
        // Returns a single PRM class object exactly as the remote side provides it, with no cast
        // on the result.
        try {
            return ((RmiObj_06_01_01)this.rmiObj).getPRMClass();
        } catch (RemoteException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        } catch (SANRmiException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }

    }

}
