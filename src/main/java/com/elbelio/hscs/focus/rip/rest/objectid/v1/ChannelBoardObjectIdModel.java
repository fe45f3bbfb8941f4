/*
 * Holds the single key of an object ID for a channel board: an Integer converted by ToInt and
 * declared valid from 0 to 31 inclusive, so 31 passes and 32 is out of range.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * チャネルボードのObjectIdModel
 */
public class ChannelBoardObjectIdModel extends ObjectIdModelBase {
    /**
     * ChannelBoardId, minimum value max value for checking.
     */
    @ObjectIdMapKey(order = 1)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "channelBoardId", min = 0, max = 31)
    private Integer channelBoardId;

    /**
     * Getter.
     * @return Get ChannelBoardId
     */
    public Integer getChannelBoardId() {
        // Returns the boxed value, which is null when the key was never set, so callers that unbox
        // it must check for null first.
        return channelBoardId;
    }

    /**
     * Setter.
     * @param channelBoardId channelBoardId
     */
    public void setChannelBoardId(Integer channelBoardId) {
        // Accepts any Integer, including negatives; the 0 to 31 range is only declared on the
        // field.
        this.channelBoardId = channelBoardId;
    }

}
