/*
 * Dispatches a license-key interface call to the adapter given at construction. call casts the
 * meta to RmiInterfaceLicenseKeyMeta and picks the adapter method by constant. The rmiData
 * argument is never read, and the adapter's result is returned unchanged for a parser to convert.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.RmiInterfaceLicenseKeyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLicenseKeyAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * RMI ライセンスキー情報のInterface呼び出し機能クラス
 */
public class RmiInterfaceLicenseKeyCaller implements IRmiInterfaceCaller {

    /**
     * Set once in the constructor, with no null check.
     */
    private IRmiInterfaceLicenseKeyAdapter licenseKeyAdapter;

    /**
     * コンストラクタ。<br>
     * @param licenseKeyAdapter ライセンスキー情報のInterface呼び出しアダプタ
     */
    public RmiInterfaceLicenseKeyCaller(IRmiInterfaceLicenseKeyAdapter licenseKeyAdapter) {
        this.licenseKeyAdapter = licenseKeyAdapter;
    }

    /**
     * Interface呼び出しを行います。<br>
     * @param interfaceMeta Interfaceメタ情報
     * @param rmiData RMI用データ
     * @return RMIより取得したデータ
     * @throws RmiInvocationException RMI呼び出し例外
     */
    @Override
    public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData)
            throws RmiInvocationException {

        // A meta of any other enum type throws ClassCastException here, before the switch is
        // reached.
        RmiInterfaceLicenseKeyMeta interfaceLicenseKeyMeta = (RmiInterfaceLicenseKeyMeta) interfaceMeta;

        // A null meta passes the cast and then throws NullPointerException at this switch.
        switch (interfaceLicenseKeyMeta) {
            case GetKeyLicenseStatus:   // ライセンスキー状態を取得
                return this.licenseKeyAdapter.getKeyLicenseStatus();

            default:
                // Reached only by a constant added to the enum without a matching case here.
                throw Assert.unsupported();
        }
    }
}
