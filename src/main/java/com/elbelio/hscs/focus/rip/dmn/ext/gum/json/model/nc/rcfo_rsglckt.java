/*
 * Models a record as public EXC_ wrapper fields plus two fixed-length arrays. The scalar fields
 * start null and are filled through the setters, which create the wrapper on the first call and
 * update that same object on later calls. The arrays can never be reassigned, but their slots
 * start null and this class never fills them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcfo_rsglckt extends NCStructItem {
    public EXC_uchar rsgfstatc = null;
    public EXC_uchar lckstatc = null;
    public EXC_ushort ascifs = null;
    public EXC_ulong lckstrtimel = null;
    /**
     * Lengths are fixed here, 2 for reserve2l and 32 for gsidc below, so any index must stay below
     * them.
     */
    public final EXC_ulong[] reserve2l = new EXC_ulong[2];
    public final EXC_uchar[] gsidc = new EXC_uchar[32];

    /**
     * Updating in place keeps valid any reference already taken to rsgfstatc, which replacing the
     * object would not.
     */
    public void setRsgfstatc(short rsgfstatc){
        if (this.rsgfstatc == null ){
            this.rsgfstatc = new EXC_uchar(rsgfstatc);
        } else{
            this.rsgfstatc.setValue(rsgfstatc);
        }
    };

    public void setLckstatc(short lckstatc){
        if (this.lckstatc == null ){
            this.lckstatc = new EXC_uchar(lckstatc);
        } else{
            this.lckstatc.setValue(lckstatc);
        }
    };

    public void setAscifs(int ascifs){
        if (this.ascifs == null ){
            this.ascifs = new EXC_ushort(ascifs);
        } else{
            this.ascifs.setValue(ascifs);
        }
    };

    public void setLckstrtimel(long lckstrtimel){
        if (this.lckstrtimel == null ){
            this.lckstrtimel = new EXC_ulong(lckstrtimel);
        } else{
            this.lckstrtimel.setValue(lckstrtimel);
        }
    };

}
