/*
 * Dispatches a LUN Manager interface request to the adapter given at construction, choosing the
 * adapter method by the interface meta constant. The caller keeps no other state. The rmiData
 * argument is not read, and the adapter's return value is passed back unchanged as the call
 * result.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.RmiInterfaceLunManagerMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLunManagerAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * LunManager I/F 呼び出しクラスです。
 * 
 */
public class RmiInterfaceLunManagerCaller implements IRmiInterfaceCaller {

    /** LUN Managerアダプタ */
    private IRmiInterfaceLunManagerAdapter lunManagerAdapter;

    /**
     * コンストラクタ
     * 
     * @param lunManagerAdapter LUN Managerアダプタ
     */
    public RmiInterfaceLunManagerCaller(IRmiInterfaceLunManagerAdapter lunManagerAdapter) {
        this.lunManagerAdapter = lunManagerAdapter;
    }

    /** @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller#call(com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta, java.lang.Object) */
    @Override
    public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData) throws RmiInvocationException {

        // The cast throws ClassCastException if a meta of any other enum type is passed, so only
        // LUN Manager metas may be routed here.
        RmiInterfaceLunManagerMeta interfaceLunManagerMeta = (RmiInterfaceLunManagerMeta) interfaceMeta;

        // 処理No.に応じたアダプタを呼び出す。
        switch (interfaceLunManagerMeta) {
            case GetAllWWNList:
                return lunManagerAdapter.getAllWWNList();
            // Every other constant ends here with the exception that Assert.unsupported builds.
            // This includes LUNMgetAllLoginWWNStatus, which the parser factory does handle.
            default:
                throw Assert.unsupported();
        }
    }
}
