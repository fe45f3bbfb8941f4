/*
 * Models a record of a tidl value, 2048 hdevt sub-record slots, a 64-slot EXC_ulong bitmap array,
 * a count and a three-slot reserve array. tidl and cnt_fxhdl use the lazy create-then-update
 * setters. The hdevt slots start null and must be filled by other code.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_fxhdv_dwnt extends NCStructItem {
    public EXC_ulong tidl = null;
    public final hdevt[] hdevr = new hdevt[2048];
    public final EXC_ulong bitmapl[] = new EXC_ulong[64];
    public EXC_ulong cnt_fxhdl = null;
    public final EXC_ulong reservel[] = new EXC_ulong[3];

    public void setTidl(long tidl){
        if (this.tidl == null ){
            this.tidl = new EXC_ulong(tidl);
        } else{
            this.tidl.setValue(tidl);
        }
    };

    public void setCnt_fxhdl(long cnt_fxhdl){
        if (this.cnt_fxhdl == null ){
            this.cnt_fxhdl = new EXC_ulong(cnt_fxhdl);
        } else{
            this.cnt_fxhdl.setValue(cnt_fxhdl);
        }
    };
}
