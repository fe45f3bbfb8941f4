/*
 * Model object whose single entry, under "Ldevs", is a list of RmiLdevs kept in the inherited data
 * map.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.vvol;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiVVOLreadConglomerateLuId extends RmiKeyValueCommon {

    private static final String KEY_LDEVS = "Ldevs"; 

    public RmiVVOLreadConglomerateLuId() {
        super();

        // The list's element class goes into genericsTypeMap rather than typeMap, because the
        // value under this key is a List and not a single object.
        genericsTypeMap.put(KEY_LDEVS, RmiLdevs.class);
    }

    @SuppressWarnings("unchecked")
    public List<RmiLdevs> getLdevs() {
        return (List<RmiLdevs>) data.get(KEY_LDEVS);
    }

    public void setLdevs(List<RmiLdevs> lDevs) {
        data.put(KEY_LDEVS, lDevs);
    }
}
