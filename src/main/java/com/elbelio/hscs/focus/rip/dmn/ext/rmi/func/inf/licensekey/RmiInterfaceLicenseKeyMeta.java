/*
 * Enum that describes each license-key interface call, answering the IRmiInterfaceMeta questions
 * that callers and parser factories switch on. The API pattern and function type are fixed for
 * every constant, as Interface and LicenseKey. Sequence type, category and class ID are set per
 * constant. GetKeyLicenseStatus is the only constant: a Particular Get call built through the
 * two-argument constructor, so its class ID is null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

/**
 * RMI ライセンスキー情報のRMI(Interface用)メタ情報を保持する列挙クラス
 */
public enum RmiInterfaceLicenseKeyMeta implements IRmiInterfaceMeta {

    /**
     * RmiInterfaceLicenseKeyCaller handles this constant by calling the adapter's
     * getKeyLicenseStatus. RmiInterfaceLicenseKeyParserFactory maps it to
     * RmiInterfaceGetKeyLicenseStatusParser.
     */
    GetKeyLicenseStatus(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get);

    private RmiInterfaceSequenceType sequenceType;
    private RmiInterfaceCategory     category;
    private RmiInterfaceLicenseKeyClassId classId;

    RmiInterfaceLicenseKeyMeta(RmiInterfaceSequenceType sequenceType,
                               RmiInterfaceCategory category) {
        // Delegates with a null class ID, so one constructor stays the only place the fields are
        // set.
        this(sequenceType, category, null);
    }

    RmiInterfaceLicenseKeyMeta(RmiInterfaceSequenceType sequenceType,
                               RmiInterfaceCategory category, RmiInterfaceLicenseKeyClassId classId)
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
        return RmiApiFunctionType.LicenseKey;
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
    public RmiInterfaceLicenseKeyClassId getClassId() {
        // Returns null for GetKeyLicenseStatus, because no class-ID constant exists to pass.
        return this.classId;
    }
}
