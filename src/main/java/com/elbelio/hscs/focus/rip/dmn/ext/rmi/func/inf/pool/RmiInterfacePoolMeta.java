/*
 * Describes each Pool interface for the RMI layer. Every constant reports the Interface API
 * pattern and the Pool function type, plus its own sequence type, category and class ID constant.
 * Each constant is linked to the RmiInterfacePoolClassId constant of the same name, which supplies
 * the numeric IDs and the clone-maker flag. All eight constants are in the Get category and use
 * the Factory sequence type, except GetPbTSMMonitorOperationInfo, which uses Particular.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

/**
 * Pool I/Fを一覧するEnumです。
 * 
 * 
 */
public enum RmiInterfacePoolMeta implements IRmiInterfaceMeta {
    /** GetAllPoolInfo */
    GetAllPoolInfo(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfacePoolClassId.GetAllPoolInfo),
    /** POOLgetPoolVolInfoSx */
    POOLgetPoolVolInfoSx(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get,
            RmiInterfacePoolClassId.POOLgetPoolVolInfoSx),
    /** POOLgetAOUVolRelationSx */
    POOLgetAOUVolRelationSx(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get,
            RmiInterfacePoolClassId.POOLgetAOUVolRelationSx),
    /** POOLgetPbTSMMonitorOperationInfoSx */
    POOLgetPbTSMMonitorOperationInfoSx(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get,
            RmiInterfacePoolClassId.POOLgetPbTSMMonitorOperationInfoSx),
    /** GetAllPoolInfo6 */
    GetAllPoolInfo6(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfacePoolClassId.GetAllPoolInfo6),
    /** POOLgetPoolVolInfo3 */
    POOLgetPoolVolInfo3(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get,
            RmiInterfacePoolClassId.POOLgetPoolVolInfo3),
    /** POOLgetAOUVolRelation3 */
    POOLgetAOUVolRelation3(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get,
            RmiInterfacePoolClassId.POOLgetAOUVolRelation3),
    /** GetPbTSMMonitorOperationInfo */
    GetPbTSMMonitorOperationInfo(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get,
            RmiInterfacePoolClassId.GetPbTSMMonitorOperationInfo);

    /** シーケンスタイプ */
    private RmiInterfaceSequenceType sequenceType;

    /** カテゴリ */
    private RmiInterfaceCategory category;

    /** クラスID */
    private RmiInterfacePoolClassId classId;

    /**
     * コンストラクタ
     * 
     * @param sequenceType
     *            シーケンスタイプ
     * @param category
     *            カテゴリ
     */
    private RmiInterfacePoolMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category) {
        // A constant built with this constructor gets a null class ID, which getClassId then
        // returns as is. Every constant listed here passes a class ID explicitly.
        this(sequenceType, category, null);
    }

    /**
     * コンストラクタ
     * 
     * @param sequenceType
     *            シーケンスタイプ
     * @param category
     *            カテゴリ
     * @param classId
     *            クラスID
     */
    private RmiInterfacePoolMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category,
            RmiInterfacePoolClassId classId) {
        // The three fields are set once here and are only read afterwards, through the getters.
        this.sequenceType = sequenceType;
        this.category = category;
        this.classId = classId;
    }

    /** @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta#getApiPattern() */
    @Override
    public RmiApiPattern getApiPattern() {
        // Fixed for every constant, so the per-constant fields have no effect on the API pattern
        // or the function type.
        return RmiApiPattern.Interface;
    }

    /** @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta#getFunctionType() */
    @Override
    public RmiApiFunctionType getFunctionType() {
        return RmiApiFunctionType.Pool;
    }

    /** @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta#getSequenceType() */
    @Override
    public RmiInterfaceSequenceType getSequenceType() {
        // Returns Factory for all constants except GetPbTSMMonitorOperationInfo, which returns
        // Particular.
        return sequenceType;
    }

    /** @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta#getCategory() */
    @Override
    public RmiInterfaceCategory getCategory() {
        // Always Get for the constants listed here.
        return category;
    }

    /** @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta#getClassId() */
    @Override
    public RmiInterfacePoolClassId getClassId() {
        // Declared to return RmiInterfacePoolClassId, so callers holding this enum can read the
        // IDs and the clone-maker flag without a cast.
        return classId;
    }
}
