/*
 * Enum of class-ID triples for LUN manager interface calls, exposed through the
 * IRmiInterfaceClassId getters. Its one constant uses the single-argument constructor. Its
 * interface class ID is therefore 0x07020200, its data class ID -1 and its clone-maker flag false.
 * RmiInterfaceLunManagerMeta links it to the meta constant of the same name.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

/**
 * RMI LUNマネージャ機能のRMI(Interface用)Class ID を設定する列挙クラス
 */
public enum RmiInterfaceLunManagerClassId implements IRmiInterfaceClassId {

    LUNMgetAllLoginWWNStatus(0x07020200);

    private int inputIFClassId;
    private int inputDataClassId;
    private boolean needsCloneMaker;

    /**
     * -1 fills the data class ID that this form does not take, and the clone-maker flag defaults
     * to false.
     */
    RmiInterfaceLunManagerClassId(int inClassId) {
        this(inClassId, -1, false);
    }

    /**
     * Data-only form: the interface class ID is set to -1.
     */
    RmiInterfaceLunManagerClassId(int inputDataClassId, boolean needsCloneMaker) {
        this(-1, inputDataClassId, needsCloneMaker);
    }

    RmiInterfaceLunManagerClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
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
