/*
 * Models a record holding two nested rcft_ecpkt_ecpkc sub-records and EXC_ulong arrays of two and
 * four slots. The only setter is cpkbc in the nested type, which creates the EXC_uchar on first
 * call and updates it afterwards.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_ecpkt extends NCStructItem {
    /**
     * Slots start null, so each sub-record has to be constructed and stored before its setter can
     * be called.
     */
    public final rcft_ecpkt_ecpkc[] ecpkc = new rcft_ecpkt_ecpkc[2];
    public final EXC_ulong dummyl[] = new EXC_ulong[2];
    public final EXC_ulong reservel[] = new EXC_ulong[4];

    public static class rcft_ecpkt_ecpkc extends NCStructItem {
        public EXC_uchar cpkbc = null;
        public EXC_uchar  dmyc = null;
        public final EXC_uchar    dummyc[] = new EXC_uchar[2];
        
        public void setCpkbc(short cpkbc){
            if (this.cpkbc == null ){
                this.cpkbc = new EXC_uchar(cpkbc);
            } else{
                this.cpkbc.setValue(cpkbc);
            }
        };
    }
}
