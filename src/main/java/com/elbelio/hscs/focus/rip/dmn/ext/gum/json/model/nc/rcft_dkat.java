/*
 * Models a record of an eight-slot EXC_uchar array, two EXC_ulong scalars and a four-slot
 * EXC_ulong array. typel and type2l start null, are created by their setters on the first call and
 * are updated in place afterwards. The array slots have no setter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_dkat extends NCStructItem {
    public final EXC_uchar dkasc[] = new EXC_uchar[8];
    public EXC_ulong typel = null;
    public EXC_ulong type2l = null;
    public final EXC_ulong yobil[] = new EXC_ulong[4];

    public void setTypel(long typel){
        if (this.typel == null ){
            this.typel = new EXC_ulong(typel);
        } else{
            this.typel.setValue(typel);
        }
    };

    public void setType2l(long type2l){
        if (this.type2l == null ){
            this.type2l = new EXC_ulong(type2l);
        } else{
            this.type2l.setValue(type2l);
        }
    };

}
