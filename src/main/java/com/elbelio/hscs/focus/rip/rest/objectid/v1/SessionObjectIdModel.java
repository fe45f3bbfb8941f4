/*
 * Identifies a session by one Integer ID at ObjectIdMapKey order 1, with MapCvt via ToInt and a
 * range rule.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * セッションオブジェクト ID モデルクラス。
 */
public class SessionObjectIdModel extends ObjectIdModelBase {
    /** セッションID。 */
    @ObjectIdMapKey(order = 1)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "sessionId", min = 0x00000001, max = 2147483647)
    private Integer sessionId;

    /**
     * セッションIDを取得する。
     *
     * @return sessionId
     */
    public Integer getSessionId() {
        // The lower bound is 1, unlike the zero-based IDs elsewhere, so 0 and negative values
        // fail. The upper bound 2147483647 equals Integer.MAX_VALUE, so every positive int is
        // valid.
        return sessionId;
    }

    /**
     * セッションIDを設定する。
     *
     * @param sessionId セッションID
     */
    public void setSessionId(Integer sessionId) {
        // Stores the Integer as given; null and 0 are not rejected here.
        this.sessionId = sessionId;
    }
}
