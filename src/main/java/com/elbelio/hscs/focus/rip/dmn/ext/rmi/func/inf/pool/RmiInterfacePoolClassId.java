/*
 * Lists the Pool interface constants, each with its input interface class ID, its input data class
 * ID and whether a clone maker is needed, all read through the IRmiInterfaceClassId getters. The
 * shorter constructors chain to the three-argument one, filling a missing ID with -1 and a missing
 * flag with false.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

/**
 * Pool I/F クラスIDです。
 * 
 */
public enum RmiInterfacePoolClassId implements IRmiInterfaceClassId {
    // クラスID
    GetAllPoolInfo(134217729, -1, true),
    /**
     * Several constants share an input data class ID: 100728944 is used by POOLgetPoolVolInfoSx,
     * POOLgetPbTSMMonitorOperationInfoSx, POOLgetPoolVolInfo3 and GetPbTSMMonitorOperationInfo.
     */
    POOLgetPoolVolInfoSx(134217749, 100728944, true),
    POOLgetAOUVolRelationSx(134217752, 100728849, true),
    POOLgetPbTSMMonitorOperationInfoSx(134217732, 100728944, true),
    /**
     * This is the only constant whose clone-maker flag is false. Like GetAllPoolInfo, its input
     * data class ID is -1.
     */
    GetAllPoolInfo6(117506816, -1, false),
    POOLgetPoolVolInfo3(117702912, 100728944, true),
    POOLgetAOUVolRelation3(100794626, 100728849, true),
    /**
     * Uses the two-argument constructor, so its input interface class ID becomes -1 while its data
     * class ID is 100728944.
     */
    GetPbTSMMonitorOperationInfo(100728944, true);

    /** インプットインターフェースクラスID */
    private int inputIFClassId;

    /** インプットデータクラスID */
    private int inputDataClassId;

    /** クローン作成処理要否フラグ */
    private boolean needsCloneMaker;

    /**
     * コンストラクタ
     * 
     * @param inClassId
     *            クラスID
     */
    private RmiInterfacePoolClassId(int inClassId) {
        this(inClassId, -1, false);
    }

    /**
     * コンストラクタ
     * 
     * @param inputDataClassId
     *            インプットクラスID
     * @param needsCloneMaker
     *            クローン作成処理要否フラグ
     */
    private RmiInterfacePoolClassId(int inputDataClassId, boolean needsCloneMaker) {
        this(-1, inputDataClassId, needsCloneMaker);
    }

    /**
     * コンストラクタ
     * 
     * @param inputIFClassId
     *            インプットインターフェースクラスID
     * @param inputDataClassId
     *            インプットデータクラスID
     * @param needsCloneMaker
     *            クローン作成処理要否フラグ
     */
    private RmiInterfacePoolClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
        this.inputIFClassId = inputIFClassId;
        this.inputDataClassId = inputDataClassId;
        this.needsCloneMaker = needsCloneMaker;
    }

    /** @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId#getInputIFClassId() */
    @Override
    public int getInputIFClassId() {
        return inputIFClassId;
    }

    /** @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId#getInputDataClassId() */
    @Override
    public int getInputDataClassId() {
        return inputDataClassId;
    }

    /** @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId#needsCloneMaker() */
    @Override
    public boolean needsCloneMaker() {
        return needsCloneMaker;
    }
}
