/*
 * Models a record of a 16-slot EXC_uchar array, two EXC_ulong scalars and a two-slot reserve
 * array. initialize() first runs the NCStructItem initialization and then overwrites every eyecatc
 * slot with a constant. secl and upcntl are set lazily through their setters.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.lang.reflect.InvocationTargetException;

public class rcft_cfrevt extends NCStructItem {
    public final EXC_uchar eyecatc[] = new EXC_uchar[16];
    public EXC_ulong secl = null;
    public EXC_ulong upcntl = null;
    public final EXC_ulong tblreservel[] = new EXC_ulong[2];

    /**
     * super.initialize() must run first, because each line below calls setValue on an existing
     * element and a slot still null would throw NullPointerException.
     */
    public void initialize() throws InvocationTargetException{
        super.initialize();
        
        // Slots 0 to 4 get distinct constants and slots 5 to 15 all get 32, so every instance ends
        // initialize() with identical eyecatc content.
        this.eyecatc[0].setValue((short)99);
        this.eyecatc[1].setValue((short)102);
        this.eyecatc[2].setValue((short)114);
        this.eyecatc[3].setValue((short)101);
        this.eyecatc[4].setValue((short)118);
        this.eyecatc[5].setValue((short)32);
        this.eyecatc[6].setValue((short)32);
        this.eyecatc[7].setValue((short)32);
        this.eyecatc[8].setValue((short)32);
        this.eyecatc[9].setValue((short)32);
        this.eyecatc[10].setValue((short)32);
        this.eyecatc[11].setValue((short)32);
        this.eyecatc[12].setValue((short)32);
        this.eyecatc[13].setValue((short)32);
        this.eyecatc[14].setValue((short)32);
        this.eyecatc[15].setValue((short)32);
        
    };

    public void setSecl(long secl){
        if (this.secl == null ){
            this.secl = new EXC_ulong(secl);
        } else{
            this.secl.setValue(secl);
        }
    };

    public void setUpcntl(long upcntl){
        if (this.upcntl == null ){
            this.upcntl = new EXC_ulong(upcntl);
        } else{
            this.upcntl.setValue(upcntl);
        }
    };

}
