/*
 * Models a lock record as public EXC_ wrapper fields and one four-slot EXC_ulong array. Five of
 * the seven scalar fields have setters that allocate the wrapper on the first call and then update
 * the same object. reserve1c, reserve3s and the array slots have no setter and stay null unless
 * other code assigns them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcfo_rsgsyslckt extends NCStructItem {
    public EXC_uchar  lckstatc  = null;
    public EXC_uchar  reserve1c = null;
    public EXC_ushort acsifs    = null;
    public EXC_ulong  lckstrtimel  = null;
    public EXC_ulong  handlel      = null;
    public EXC_ushort opecodes = null;
    public EXC_ushort reserve3s= null;
    /**
     * This uses the C-style declarator; the length of 4 is fixed and every slot begins as null.
     */
    public final EXC_ulong  reserve2l[] = new EXC_ulong[4];

    public void setLckstatc(short lckstatc){
        if (this.lckstatc == null ){
            this.lckstatc = new EXC_uchar(lckstatc);
        } else{
            this.lckstatc.setValue(lckstatc);
        }
    };

    public void setAcsifs(int acsifs){
        if (this.acsifs == null ){
            this.acsifs = new EXC_ushort(acsifs);
        } else{
            this.acsifs.setValue(acsifs);
        }
    };

    public void setLckstrtimel(long lckstrtimel){
        if (this.lckstrtimel == null ){
            this.lckstrtimel = new EXC_ulong(lckstrtimel);
        } else{
            this.lckstrtimel.setValue(lckstrtimel);
        }
    };

    /**
     * As with the other setters, a second call changes the existing EXC_ulong rather than
     * replacing it.
     */
    public void setHandlel(long handlel){
        if (this.handlel == null ){
            this.handlel = new EXC_ulong(handlel);
        } else{
            this.handlel.setValue(handlel);
        }
    };

    public void setOpecodes(int opecodes){
        if (this.opecodes == null ){
            this.opecodes = new EXC_ushort(opecodes);
        } else{
            this.opecodes.setValue(opecodes);
        }
    };

}
