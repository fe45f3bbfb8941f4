/*
 * Enum of class-ID triples for license-key interface calls, read through the IRmiInterfaceClassId
 * getters. It declares no constants, so RmiInterfaceLicenseKeyMeta passes null as its class ID.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

/**
 * RMI ライセンスキー情報のRMI(Interface用)Class ID を設定する列挙クラス
 */
public enum RmiInterfaceLicenseKeyClassId implements IRmiInterfaceClassId {

    /**
     * The lone semicolon ends an empty constant list. A constant added here would pick one of the
     * constructors below.
     */
    ;

    private int inputIFClassId;
    private int inputDataClassId;
    private boolean needsCloneMaker;

    /**
     * Interface-only form: the data class ID is set to -1 and the clone-maker flag to false.
     */
    RmiInterfaceLicenseKeyClassId(int inputIFClassId) {
        this(inputIFClassId, -1, false);
    }

    /**
     * Data-only form: the interface class ID is set to -1.
     */
    RmiInterfaceLicenseKeyClassId(int inputDataClassId, boolean needsCloneMaker) {
        this(-1, inputDataClassId, needsCloneMaker);
    }

    RmiInterfaceLicenseKeyClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
        this.inputIFClassId = inputIFClassId;
        this.inputDataClassId = inputDataClassId;
        this.needsCloneMaker = needsCloneMaker;
    }

    /**
     * RMIのInterfaceClassIdを取得します。<br>
     * @return RMIのInterfaceClassId
     */
    @Override
    public int getInputIFClassId() {
        return this.inputIFClassId;
    }

    /**
     * RMIのData用ClassIdを取得します。<br>
     * @return RMIのData用ClassId
     */
    @Override
    public int getInputDataClassId() {
        return this.inputDataClassId;
    }

    /**
     * RMIのCloneMaker使用有無を取得します。<br>
     * @return RMIのCloneMaker使用有無
     */
    @Override
    public boolean needsCloneMaker() {
        return this.needsCloneMaker;
    }
}
