/*
 * Sends a ShadowImage RMI request to the NEGO adapter given at construction, choosing the adapter
 * method by the meta enum value, and returns that method's response unchanged. The only state is
 * the adapter reference, which call reads but never changes.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.RmiInterfaceShadowImageMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceShadowImageAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import sanproject.common.Robj_interface_RJiSIPairParm;

/**
 * ShadowImageなAPIを呼び出すクラスです。
 * このクラスはthread-safe
 */
public class RmiInterfaceShadowImageCaller implements IRmiInterfaceCaller {
    /**
     * Assigned only in the constructor; call uses it for every request.
     */
    private IRmiInterfaceShadowImageAdapter shadowImageAdapter;

    /**
     * パラメータ付きコンストラクタ
     * @param shadowImageAdapter NEGOアダプタ
     */
    public RmiInterfaceShadowImageCaller(IRmiInterfaceShadowImageAdapter shadowImageAdapter) {
        this.shadowImageAdapter = shadowImageAdapter;
    }

    @Override
    public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData) throws RmiInvocationException {
        // A meta of any other IRmiInterfaceMeta type fails here with ClassCastException, and a
        // null meta fails with NullPointerException when the switch runs.
        RmiInterfaceShadowImageMeta interfaceShadowImageMeta = (RmiInterfaceShadowImageMeta) interfaceMeta;
        Object rmiResp = null;

        switch(interfaceShadowImageMeta) {
            case GetSIPairVolInf:
                Robj_interface_RJiSIPairParm robjSIPairParm = null;
                // If rmiData is null or of another type, the adapter gets null instead of an
                // error.
                if (rmiData instanceof Robj_interface_RJiSIPairParm) {
                    robjSIPairParm = (Robj_interface_RJiSIPairParm) rmiData;
                }
                rmiResp = shadowImageAdapter.getSIPairVolInf(robjSIPairParm);
                break;
            case UseMonitor:
                // A non-Boolean rmiData fails with ClassCastException, while null passes through
                // the cast.
                rmiResp = shadowImageAdapter.useMonitor((Boolean)rmiData);
                break;
            // HIHsmManualPlanProgress2 has a parser in the factory but no branch here, so it ends
            // up in this default.
            default:
                throw Assert.unsupported();
        }

        return rmiResp;
    }
}
