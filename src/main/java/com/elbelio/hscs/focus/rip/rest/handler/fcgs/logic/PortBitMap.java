/*
 * Holds one FC Gateway Security target port: its port number and a collection of 32-bit words in
 * which only that port's bit is set, as built by makePortBitMap in FcGsUtil. The setters store the
 * given references as they are.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCCollectionItem;

/**
 *
 * Container class for PortBitMap.
 *
 */
public class PortBitMap {

    /** portNumber */
    private int portNumber;

    /** ncPortBitMap */
    private NCCollectionItem<EXC_ulong> ncPortBitMap;

    /**
     * @return portNumber
     */
    public int getPortNumber() {
        return portNumber;
    }

    /**
     * portNumber
     *
     * @param portNumber
     *            portNumber
     */
    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    /**
     * @return ncPortBitMap
     */
    public NCCollectionItem<EXC_ulong> getNcPortBitMap() {
        return ncPortBitMap;
    }

    /**
     * ncPortBitMap
     *
     * @param ncPortBitMap
     *            ncPortBitMap
     */
    public void
    setNcPortBitMap(NCCollectionItem<EXC_ulong> ncPortBitMap) {
        this.ncPortBitMap = ncPortBitMap;
    }

}
