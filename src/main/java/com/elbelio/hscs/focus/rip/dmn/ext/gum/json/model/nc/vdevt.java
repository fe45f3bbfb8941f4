/*
 * Holds a fixed set of numeric fields wrapped in EXC_uchar, EXC_ushort and EXC_ulong, with setters
 * that take plain Java numbers. Scalar fields start null and are created on the first set. The
 * four array fields are final and sized at construction, but their elements start null and have no
 * setters here, so they must be filled directly.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class vdevt extends NCStructItem {
    /**
     * Public and initially null; reading one before its setter has run yields null.
     */
    public EXC_uchar insthdevc                      = null;
    public EXC_uchar clprnumc                       = null;
    public EXC_ushort inihdevnums                   = null;
    public EXC_ulong cvinfol                        = null;
    /**
     * The final reference fixes the array at three slots; only its elements can change.
     */
    public final EXC_ulong[] reservel               = new EXC_ulong[3];
    public EXC_ulong vdvcapl                        = null;
    public EXC_ushort typs                          = null;
    public EXC_ushort slotnums                      = null;
    /**
     * Two slots, like dummyc and dummyl below.
     */
    public final EXC_ulong[] vdvlbasizel            = new EXC_ulong[2];
    public EXC_uchar keynumc                        = null;
    public EXC_uchar keychkc                        = null;
    public final EXC_uchar[] dummyc                 = new EXC_uchar[2];
    public final EXC_ulong[] dummyl                 = new EXC_ulong[2];

    // Setter of member variable

    /***** insthdevc *****/
    public void setInsthdevc(final short insthdevc) {
        // The first call creates the wrapper; later calls update it in place, so any other
        // reference to the same wrapper sees the new value.
        if (this.insthdevc == null) {
            this.insthdevc = new EXC_uchar(insthdevc);
        } else {
            this.insthdevc.setValue(insthdevc);
        }
    }

    /***** clprnumc *****/
    public void setClprnumc(final short clprnumc) {
        if (this.clprnumc == null) {
            this.clprnumc = new EXC_uchar(clprnumc);
        } else {
            this.clprnumc.setValue(clprnumc);
        }
    }

    /***** inihdevnums *****/
    public void setInihdevnums(final int inihdevnums) {
        if (this.inihdevnums == null) {
            this.inihdevnums = new EXC_ushort(inihdevnums);
        } else {
            this.inihdevnums.setValue(inihdevnums);
        }
    }

    /***** cvinfol *****/
    public void setCvinfol(final long cvinfol) {
        if (this.cvinfol == null) {
            this.cvinfol = new EXC_ulong(cvinfol);
        } else {
            this.cvinfol.setValue(cvinfol);
        }
    }

    /***** vdvcapl *****/
    public void setVdvcapl(final long vdvcapl) {
        if (this.vdvcapl == null) {
            this.vdvcapl = new EXC_ulong(vdvcapl);
        } else {
            this.vdvcapl.setValue(vdvcapl);
        }
    }

    /***** typs *****/
    public void setTyps(final int typs) {
        if (this.typs == null) {
            this.typs = new EXC_ushort(typs);
        } else {
            this.typs.setValue(typs);
        }
    }

    /***** slotnums *****/
    public void setSlotnums(final int slotnums) {
        if (this.slotnums == null) {
            this.slotnums = new EXC_ushort(slotnums);
        } else {
            this.slotnums.setValue(slotnums);
        }
    }

    /***** keynumc *****/
    public void getKeynumc(final short keynumc) {
        // Follows the same create-or-update pattern for keynumc as the setters, storing the
        // argument rather than returning anything.
        if (this.keynumc == null) {
            this.keynumc = new EXC_uchar(keynumc);
        } else {
            this.keynumc.setValue(keynumc);
        }
    }

    /***** keychkc *****/
    public void setKeychkc(final short keychkc) {
        if (this.keychkc == null) {
            this.keychkc = new EXC_uchar(keychkc);
        } else {
            this.keychkc.setValue(keychkc);
        }
    }
}
