package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * WWN/iSCSI ボリューム quality of service 設定オブジェクト ID モデルクラス。
 */
public class SpmLdevWwnIscsiObjectIdModel extends ObjectIdModelBase {
    /** LDEV ID。 */
    @ObjectIdMapKey(order = 1)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "ldevId", min = 0x00000000, max =  0x0000FEFF)
    private Integer ldevId;

    /** WWN or iSCSI Name。 */
    @ObjectIdMapKey(order = 2)
    private String wwnOrIscsiName;

    /**
     * LDEV IDを取得する。
     *
     * @return ldevId
     */
    public Integer getLdevId() {
        // The LDEV ID runs from 0 to 0xFEFF, that is 0 to 65279, and is key position 1.
        return ldevId;
    }

    /**
     * LDEV IDを設定する。
     *
     * @param ldevId ldevId
     */
    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    /**
     * WWN or iSCSI Nameを取得する。
     *
     * @return wwnOrIscsiName
     */
    public String getWwnOrIscsiName() {
        // Key position 2 has no validation annotation, so this model puts no format or length
        // limit on the WWN or iSCSI name.
        return wwnOrIscsiName;
    }

    /**
     * WWN or iSCSI Nameを設定する。
     *
     * @param wwnOrIscsiName wwnOrIscsiName
     */
    public void setWwnOrIscsiName(String wwnOrIscsiName) {
        this.wwnOrIscsiName = wwnOrIscsiName;
    }
}
