/*
 * Models a record that nests two rcft_ecmgt_ecmgc sub-records ahead of two EXC_ulong flag fields
 * and a four-slot reserve array. The outer array holds only null references at construction, so
 * each sub-record must be created and stored before its setCmgns can be reached. The flag fields,
 * like cmgns inside each sub-record, follow the create-then-update setter pattern.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_ecmgt extends NCStructItem {
    public final rcft_ecmgt_ecmgc ecmgc[] = new rcft_ecmgt_ecmgc[2];
    public EXC_ulong smadkndflgl = null;
    public EXC_ulong subsmadkndflgl = null;
    public final EXC_ulong reservel[] = new EXC_ulong[4] ;

    /**
     * This is the element type for one ecmgc slot. Only cmgns has a lazy setter, while dmys, the
     * one-slot cmgbs array and reserves have none.
     */
    public static class rcft_ecmgt_ecmgc  extends  NCStructItem {
        public EXC_ushort cmgns = null;
        public final EXC_ushort dmys[] = new EXC_ushort[3];
        public final EXC_ushort cmgbs[] = new EXC_ushort[1];
        public EXC_ushort reserves = null;

        public void setCmgns(int cmgns){
            if (this.cmgns == null ){
                this.cmgns = new EXC_ushort(cmgns);
            } else{
                this.cmgns.setValue(cmgns);
            }
        };

    }
    
    public void setSmadkndflgl(long smadkndflgl){
        if (this.smadkndflgl == null ){
            this.smadkndflgl = new EXC_ulong(smadkndflgl);
        } else{
            this.smadkndflgl.setValue(smadkndflgl);
        }
    };
    
    public void setSubsmadkndflgl(long subsmadkndflgl){
        if (this.subsmadkndflgl == null ){
            this.subsmadkndflgl = new EXC_ulong(subsmadkndflgl);
        } else{
            this.subsmadkndflgl.setValue(subsmadkndflgl);
        }
    };
}
