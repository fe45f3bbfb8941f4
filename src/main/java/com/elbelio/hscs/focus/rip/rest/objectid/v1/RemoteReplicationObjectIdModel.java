/*
 * Identifies a remote replication pair by six parts in ObjectIdMapKey order: the primary volume's
 * storage type, serial and LDEV ID, then the same three for the secondary volume. Both sides
 * follow identical rules. The type must be exactly two characters, the serial only digits, and the
 * LDEV ID an Integer from 0 to 0xFEFF. Only the two Integer LDEV fields carry MapCvt with ToInt.
 * The accessors pass values through unchecked.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * リモートレプリケーション ペアオブジェクト ID モデルクラス。
 */
public class RemoteReplicationObjectIdModel extends ObjectIdModelBase {
    /**
     * pvolStorageType。
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "pvolStorageType", minLength = 2, maxLength = 2)
    private String pvolStorageType;

    /**
     * pvolStorageSerial。
     */
    @ObjectIdMapKey(order = 2)
    @ValidateConditionString(value = "pvolStorageSerial", regexp = "^[0-9]+$")
    private String pvolStorageSerial;

    /**
     * pvolLdevId。
     */
    @ObjectIdMapKey(order = 3)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "pvolLdevId", min = 0x00000000, max =  0x0000FEFF)
    private Integer pvolLdevId;

    /**
     * svolStorageType。
     */
    @ObjectIdMapKey(order = 4)
    @ValidateConditionString(value = "svolStorageType", minLength = 2, maxLength = 2)
    private String svolStorageType;

    /**
     * svolStorageSerial。
     */
    @ObjectIdMapKey(order = 5)
    @ValidateConditionString(value = "svolStorageSerial", regexp = "^[0-9]+$")
    private String svolStorageSerial;

    /**
     * svolLdevId。
     */
    @ObjectIdMapKey(order = 6)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "svolLdevId", min = 0x00000000, max =  0x0000FEFF)
    private Integer svolLdevId;

    /**
     * pvolStorageTypeを取得する。
     *
     * @return pvolStorageType
     */
    public String getPvolStorageType() {
        // Here the storage type is checked only for length. Any two-character value such as "XX"
        // satisfies minLength 2 and maxLength 2, unlike the fixed code list used by the remote
        // path models.
        return pvolStorageType;
    }

    /**
     * pvolStorageTypeを設定する。
     *
     * @param pvolStorageType pvolStorageType
     */
    public void setPvolStorageType(String pvolStorageType) {
        // Null or a value of any length is stored as given; the two-character rule is not checked
        // here.
        this.pvolStorageType = pvolStorageType;
    }

    /**
     * pvolStorageSerialを取得する。
     *
     * @return pvolStorageSerial
     */
    public String getPvolStorageSerial() {
        // The serial stays a String. The rule ^[0-9]+$ rejects an empty value, a sign or a space,
        // and keeps leading zeros intact.
        return pvolStorageSerial;
    }

    /**
     * pvolStorageSerialを設定する。
     *
     * @param pvolStorageSerial pvolStorageSerial
     */
    public void setPvolStorageSerial(String pvolStorageSerial) {
        this.pvolStorageSerial = pvolStorageSerial;
    }

    /**
     * pvolLdevIdを取得する。
     *
     * @return pvolLdevId
     */
    public Integer getPvolLdevId() {
        // The upper bound 0x0000FEFF is 65279, so valid primary LDEV IDs run from 0 to 65279
        // inclusive. 65280 (0xFF00) is out of range.
        return pvolLdevId;
    }

    /**
     * pvolLdevIdを設定する。
     *
     * @param pvolLdevId pvolLdevId
     */
    public void setPvolLdevId(Integer pvolLdevId) {
        // Takes an Integer, so null can be stored. The 0 to 65279 range is not applied when the
        // setter is called directly.
        this.pvolLdevId = pvolLdevId;
    }

    /**
     * svolStorageTypeを取得する。
     *
     * @return svolStorageType
     */
    public String getSvolStorageType() {
        // Same two-character rule as the primary type. Each side is validated on its own, so the
        // two types may differ.
        return svolStorageType;
    }

    /**
     * svolStorageTypeを設定する。
     *
     * @param svolStorageType svolStorageType
     */
    public void setSvolStorageType(String svolStorageType) {
        this.svolStorageType = svolStorageType;
    }

    /**
     * svolStorageSerialを取得する。
     *
     * @return svolStorageSerial
     */
    public String getSvolStorageSerial() {
        // Same digits-only rule as the primary serial; the two serials are not compared with each
        // other.
        return svolStorageSerial;
    }

    /**
     * svolStorageSerialを設定する。
     *
     * @param svolStorageSerial svolStorageSerial
     */
    public void setSvolStorageSerial(String svolStorageSerial) {
        this.svolStorageSerial = svolStorageSerial;
    }

    /**
     * svolLdevIdを取得する。
     *
     * @return svolLdevId
     */
    public Integer getSvolLdevId() {
        // Same 0 to 65279 range as the primary LDEV ID. Null is returned until a value is set.
        return svolLdevId;
    }

    /**
     * svolLdevIdを設定する。
     *
     * @param svolLdevId svolLdevId
     */
    public void setSvolLdevId(Integer svolLdevId) {
        this.svolLdevId = svolLdevId;
    }
}
