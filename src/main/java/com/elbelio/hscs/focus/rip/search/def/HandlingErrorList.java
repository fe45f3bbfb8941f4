/*
 * Builds, once at class load, a read-only list of message ID-and-type strings for the errors
 * grouped as object-undefined.
 */
package com.elbelio.hscs.focus.rip.search.def;

import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HandlingErrorList {

    public static final List<String> OBJECT_UNDEFINE_ERROR_LIST;
    static{
        List<String> list = new ArrayList<String>();
        list.add(RipMessage.get().DMN_RMCLI_EX_INVARG().getMsgDef().getMessageIDAndType());
        // The empty argument only fills the message text, and only the ID and type string is kept.
        list.add(RipMessage.get().REST_OBJECT_NOT_EXIST("").getMsgDef().getMessageIDAndType());
        OBJECT_UNDEFINE_ERROR_LIST = Collections.unmodifiableList(list);
    }

}
