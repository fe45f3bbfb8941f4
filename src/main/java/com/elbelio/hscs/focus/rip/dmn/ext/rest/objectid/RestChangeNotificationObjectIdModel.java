/*
 * Object-id model holding one receiver id; its annotations tie the field to a validation pattern
 * and make it the first key of the object-id map.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class RestChangeNotificationObjectIdModel extends ObjectIdModelBase {

    /**
     * The pattern needs the literal prefix changeNotification- followed by hex digits or hyphens,
     * so changeNotification-1a2B-3c fits; because of the star, an empty suffix also fits.
     */
    @ValidateConditionString(
            value = "receiverId",
            regexp = "changeNotification-[0-9A-Fa-f-]*")
    @ObjectIdMapKey(order = 1)
    private String receiverId;

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }
}
