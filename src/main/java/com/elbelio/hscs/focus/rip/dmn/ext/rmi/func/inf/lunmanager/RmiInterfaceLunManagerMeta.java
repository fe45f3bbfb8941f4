/*
 * Enum that describes each LUN manager interface call. It answers IRmiInterfaceMeta with a fixed
 * Interface pattern and LUNManager function type, plus a sequence type, category and class ID per
 * constant. The two constants are set up differently: one is a Factory Get call tied to a class-ID
 * constant, the other a Particular Get call with no class ID.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

public enum RmiInterfaceLunManagerMeta implements IRmiInterfaceMeta {

    /**
     * The only constant with a class ID. getClassId returns
     * RmiInterfaceLunManagerClassId.LUNMgetAllLoginWWNStatus, whose interface class ID is
     * 0x07020200.
     */
    LUNMgetAllLoginWWNStatus(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceLunManagerClassId.LUNMgetAllLoginWWNStatus),
    /**
     * Built by the two-argument constructor, so getClassId returns null for it.
     */
    GetAllWWNList(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get);

    private RmiInterfaceSequenceType sequenceType;
    private RmiInterfaceCategory     category;
    private RmiInterfaceLunManagerClassId classId;

    RmiInterfaceLunManagerMeta(RmiInterfaceSequenceType sequenceType,
                               RmiInterfaceCategory category) {
        // Passing null keeps the three-argument constructor as the only place the fields are set.
        this(sequenceType, category, null);
    }

    RmiInterfaceLunManagerMeta(RmiInterfaceSequenceType sequenceType,
                               RmiInterfaceCategory category, RmiInterfaceLunManagerClassId classId)
    {
        this.sequenceType = sequenceType;
        this.category = category;
        this.classId = classId;
    }

    /**
     * RMI呼び出し区分を取得します。<br>
     * @return RMI呼び出し区分
     */
    @Override
    public RmiApiPattern getApiPattern() {
        return RmiApiPattern.Interface;
    }

    /**
     * RMI機能種別を取得します。<br>
     * @return RMI機能種別
     */
    @Override
    public RmiApiFunctionType getFunctionType() {
        return RmiApiFunctionType.LUNManager;
    }

    /**
     * RMIシーケンス種別を取得します。<br>
     * @return RMIシーケンス種別
     */
    @Override
    public RmiInterfaceSequenceType getSequenceType() {
        return this.sequenceType;
    }

    /**
     * RMIカテゴリを取得します。<br>
     * @return RMIカテゴリ
     */
    @Override
    public RmiInterfaceCategory getCategory() {
        return this.category;
    }

    /**
     * RMI用のClassIdを取得します。<br>
     * @return RMI用のClassId
     */
    @Override
    public RmiInterfaceLunManagerClassId getClassId() {
        // Returns null for GetAllWWNList, so callers must check for null before reading IDs from
        // the result.
        return this.classId;
    }
}
