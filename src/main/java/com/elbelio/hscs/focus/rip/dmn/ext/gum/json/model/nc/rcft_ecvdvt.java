/*
 * Models a record with a count set lazily through setCvdvnuml and a 2048-slot EXC_ulong array,
 * whose slots this class never fills.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_ecvdvt extends NCStructItem {
    public EXC_ulong cvdvnuml  = null ;
    public final EXC_ulong reservel[]  = new EXC_ulong[3] ;
    /**
     * With 2048 slots, each of which starts null, this is the largest array in the record.
     */
    public final EXC_ulong cvdveqbmpl[] = new EXC_ulong[2048] ;

    public void setCvdvnuml(long cvdvnuml){
        if (this.cvdvnuml == null ){
            this.cvdvnuml = new EXC_ulong(cvdvnuml);
        } else{
            this.cvdvnuml.setValue(cvdvnuml);
        }
    };

}
