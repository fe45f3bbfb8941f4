package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Definition of ECPK table NC
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_ecpktR900 extends NCStructItem {
    /**
     * Reserved
     */
    public final EXC_ulong[] reservel = new EXC_ulong[14];
}
