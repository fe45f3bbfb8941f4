/*
 * Keeps one static map from message ID to MsgDef; re-registering an ID replaces the earlier
 * definition, and unknown IDs return null.
 */
package com.elbelio.hscs.focus.core.fw.cmn.base;

import java.util.HashMap;
import java.util.Map;

public class MsgDefDictionary {

    private static Map<String, MsgDef> dictionary = new HashMap<String, MsgDef>();

    public static void registerMsgDef(MsgDef msgDef) {
        dictionary.put(msgDef.getMessageID(), msgDef);
    }

    public static MsgDef getMsgdef(String messageId) {
        return dictionary.get(messageId);
    }
}
