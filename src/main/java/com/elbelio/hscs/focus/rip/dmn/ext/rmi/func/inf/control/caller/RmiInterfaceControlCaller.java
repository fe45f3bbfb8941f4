/*
 * Sends one control request to the control adapter passed to the constructor and returns the
 * adapter's raw result unchanged. call narrows the request kind to RmiInterfaceControlMeta and
 * picks the adapter method for that constant. It casts the single argument to the type that method
 * takes. No model conversion happens here; the parser factory in this package switches over the
 * same six constants.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.List;

/**
 * RMI Interfaceコール処理実行クラス
 */
public class RmiInterfaceControlCaller implements IRmiInterfaceCaller {

    /**
     * Set once by the constructor and used by every call. The constructor does not check it for
     * null.
     */
    private IRmiInterfaceControlAdapter controlAdapter;

    /**
     * コンストラクタ
     * 
     * @param controlAdapter コントロールアダプター
     */
    public RmiInterfaceControlCaller(IRmiInterfaceControlAdapter controlAdapter) {
        this.controlAdapter = controlAdapter;
    }

    /**
     * RMI Interfaceコントロールアダプターの各種I/Fを呼び出す
     * 
     * @param interfaceMeta アダプターI/F種別
     * @param rmiData RMI Interfaceコールに渡す引数
     * @return RMI Interfaceからのコールレスポンス
     * @throws RmiInvocationException RMI Interface I/F実行時例外
     */
    @Override
    public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData) throws RmiInvocationException {
        Object result;
        // Any other IRmiInterfaceMeta implementation fails here with ClassCastException. A null
        // meta makes the switch below throw NullPointerException.
        RmiInterfaceControlMeta interfaceControlMeta = (RmiInterfaceControlMeta) interfaceMeta;

        switch (interfaceControlMeta) {
            case GetStorageType:
                result = this.controlAdapter.getStorageType();
                break;
            case GetDkcLockList:
                result = this.controlAdapter.getDkcLockList();
                break;
            case RefreshUx:
                // rmiData must match each case's cast (Integer here, String for
                // SupportsServerVersion, a List for GetDataChangeTable) or a ClassCastException is
                // thrown. The three getter cases ignore rmiData.
                result = this.controlAdapter.refreshUx((Integer) rmiData);
                break;
            case SupportsServerVersion:
                result = this.controlAdapter.supportsServerVersion((String) rmiData);
                break;
            case GetDataChangeTable:
                result = this.controlAdapter.getDataChangeTable((List) rmiData);
                break;
            case GetServerTime:
                result = this.controlAdapter.getServerTime();
                break;
            default:
                // Any constant without a case ends by throwing what Assert.unsupported() returns.
                throw Assert.unsupported();
        }

        return result;
    }
}
