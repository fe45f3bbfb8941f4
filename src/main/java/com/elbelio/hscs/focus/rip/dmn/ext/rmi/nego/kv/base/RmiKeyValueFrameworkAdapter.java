/*
 * Implements the key-value framework calls by forwarding each one straight to the SanRemote held
 * in the base class and returning the result as received. No state is kept beyond that remote
 * reference. RmiKeyValueUtils obtains a GeneralParameter data object through newData before
 * creating requests with it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueFrameworkAdapter;
import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiException;

import java.rmi.RemoteException;
import java.util.List;

public class RmiKeyValueFrameworkAdapter extends RmiKeyValueAdapterBase implements IRmiKeyValueFrameworkAdapter {

    public RmiKeyValueFrameworkAdapter(RmiApiEnv env, RmiConstants rmiConstants, SanRemote sanRemote) {
        super(env, rmiConstants, sanRemote);
    }

    /**
     * Remote transport failures and SAN RMI errors are both translated into
     * RmiInvocationException, the only checked exception callers have to handle.
     */
    @Override
    public SanData newData(String dataId) throws RmiInvocationException {
        try {
            return supervisorServer.newData(dataId);
        } catch (RemoteException | SanRmiException ex) {
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }

    /**
     * Passes the general parameter straight through, and the returned list is neither filtered nor
     * wrapped here.
     */
    @Override
    public List<String> functionList(SanData generalParameter) throws RmiInvocationException {
        try {
            return supervisorServer.functionList(generalParameter);
        } catch (RemoteException | SanRmiException ex) {
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }

    @Override
    public SanRequest newRequest(SanData generalParameter, String functionId) throws RmiInvocationException {
        try {
            return supervisorServer.newRequest(generalParameter, functionId);
        } catch (RemoteException | SanRmiException ex) {
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }

    /**
     * Sends a request made by newRequest together with a general parameter and returns the remote
     * response unchanged.
     */
    @Override
    public SanResponse invoke(SanData generalParameter, SanRequest request) throws RmiInvocationException {
        try {
            return supervisorServer.invoke(generalParameter, request);
        } catch (RemoteException | SanRmiException ex) {
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }

}
