/*
 * Model object carrying one byte-array identifier under the key "Id" in the inherited data map,
 * with a getter and a setter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.vvol;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiAlu extends RmiKeyValueCommon {

    private static final String KEY_ALU_ID = "Id";


    public byte[] getAluId() {
        return (byte[]) data.get(KEY_ALU_ID);
    }

    public void setAluId(byte[] aluId) {
        data.put(KEY_ALU_ID, aluId);
    }
}
