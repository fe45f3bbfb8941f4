/*
 * Identifies a snapshot by the primary volume's LDEV ID and an MU number at ObjectIdMapKey orders
 * 1 and 2. Both are Integers that carry MapCvt with ToInt and start out null, so an unset part
 * reads as null rather than 0.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * SnapShotオブジェクトID。
 */
public class SnapShotObjectIdModel extends ObjectIdModelBase {
    /**
     * VOLUME ID 。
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
        // Valid LDEV IDs are 0 to 0xFEFF, that is 0 to 65279. Null is returned until a value is
        // set.
        return pvolLdevId;
    }

    /**
     * pvolLdevIdを設定する。
     *
     * @param pvolLdevId 設定するpvolLdevId
     */
    public void setPvolLdevId(Integer pvolLdevId) {
        // No range check runs here; 65280 or null would be stored as given.
        this.pvolLdevId = pvolLdevId;
    }

    /**
     * muNumberを取得する。
     *
     * @return muNumber
     */
    public Integer getMuNumber() {
        // The MU number is bounded from 0 to 0x3FF, that is 0 to 1023 inclusive, so 1024 fails
        // validation. Null is returned while unset.
        return muNumber;
    }

    /**
     * muNumberを設定する。
     *
     * @param muNumber 設定するmuNumber
     */
    public void setMuNumber(Integer muNumber) {
        // The setter does not apply the 0 to 1023 rule; any Integer or null is stored.
        this.muNumber = muNumber;
    }
}
