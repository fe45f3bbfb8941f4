/*
 * Identifies a snapshot pair by the primary volume's LDEV ID and an MU number at ObjectIdMapKey
 * orders 1 and 2. Both are Integers that carry MapCvt with ToInt and range rules, and both start
 * out null. The fields and limits are the same as in SnapShotObjectIdModel.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * Snapshotペアオブジェクト ID モデルクラス。
 */
public class SnapshotReplicationObjectIdModel extends ObjectIdModelBase {
    /**
     * Pair ID or Volume ID (P-VOL)。
     */
    @ObjectIdMapKey(order = 1)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "pvolLdevId", min = 0x00000000, max = 0x0000FEFF)
    private Integer pvolLdevId = null;

    /**
     * スナップショットツリーを一意に識別するIdentifier。
     */
    @ObjectIdMapKey(order = 2)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "muNumber", min = 0x00000000, max = 0x3FF)
    private Integer muNumber = null;

    /**
     * pvolLdevIdを取得する。
     *
     * @return pvolLdevId
     */
    public Integer getPvolLdevId() {
        // Valid values run from 0 to 0xFEFF, that is 0 to 65279 inclusive. Null is returned until
        // a value is set.
        return pvolLdevId;
    }

    /**
     * pvolLdevIdを設定する。
     *
     * @param pvolLdevId pvolLdevId
     */
    public void setPvolLdevId(Integer pvolLdevId) {
        // Stores the Integer without the range check, null included.
        this.pvolLdevId = pvolLdevId;
    }

    /**
     * muNumberを取得する。
     *
     * @return muNumber
     */
    public Integer getMuNumber() {
        // The MU number range is 0 to 0x3FF, that is 0 to 1023, so 1024 fails validation.
        return muNumber;
    }

    /**
     * muNumberを設定する。
     *
     * @param muNumber muNumber
     */
    public void setMuNumber(Integer muNumber) {
        // Any Integer or null is stored; the 0 to 1023 rule is not applied on this path.
        this.muNumber = muNumber;
    }
}
