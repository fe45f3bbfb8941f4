/*
 * Model object for one entry that keeps everything in the inherited data map: an int array
 * identifier under "Id", and nested RmiAlu and RmiSlu objects under "Alu" and "Slu".
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.vvol;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiLdevs extends RmiKeyValueCommon {

    private static final String KEY_LDEV_ID = "Id";
    private static final String KEY_ALU = "Alu";
    private static final String KEY_SLU = "Slu";

    public RmiLdevs() {
        super();

        // Records in the inherited typeMap which model class each nested key holds, as soon as the
        // object is built.
        typeMap.put(KEY_ALU, RmiAlu.class);
        typeMap.put(KEY_SLU, RmiSlu.class);
    }

    public int[] getKeyLdevId() {
        return (int[]) data.get(KEY_LDEV_ID);
    }

    public void setKeyLdevId(int[] ldevId) {
        data.put(KEY_LDEV_ID, ldevId);
    }

    public RmiAlu getAlu() {
        return (RmiAlu) data.get(KEY_ALU);
    }

    public void setAlu(RmiAlu rmiAlu) {
        data.put(KEY_ALU, rmiAlu);
    }

    public RmiSlu getSlu() {
        return (RmiSlu) data.get(KEY_SLU);
    }

    public void setSlu(RmiSlu rmiSlu) {
        data.put(KEY_SLU, rmiSlu);
    }
}
