/*
 * Model object carrying two byte-array identifiers in the inherited data map, under "Id" and
 * "SecondaryId". Each getter casts whatever that key holds, so a value of another type raises
 * ClassCastException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.vvol;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiSlu extends RmiKeyValueCommon {

    private static final String KEY_SLU_ID = "Id";
    private static final String KEY_SECONDARYID = "SecondaryId";


    public byte[] getSluId() {
        return (byte[]) data.get(KEY_SLU_ID);
    }

    public void setSluId(byte[] id) {
        data.put(KEY_SLU_ID, id);
    }

    public byte[] getSecondaryId() {
        return (byte[]) data.get(KEY_SECONDARYID);
    }

    public void setSecondaryId(byte[] secondaryId) {
        data.put(KEY_SECONDARYID, secondaryId);
    }
}
