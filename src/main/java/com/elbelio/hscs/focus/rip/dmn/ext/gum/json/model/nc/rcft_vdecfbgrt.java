package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.constants.ResourceGroupNCConstants;

/**
 * rcft_vdecfbgrt - Virtual Emulation VDEV Parity Groups
 */
public class rcft_vdecfbgrt extends NCStructItem {
	/* __packed struct rcft_vdecfbgrt */
	public EXC_ushort[] vdvfbgrpr_array;   /* VDEV Physical Parity Group Numbers and VDEV Parity Group Numbers */ 		

	public rcft_vdecfbgrt(ResourceGroupNCConstants constants) {
		// Two shorts per VDEV: entry i is at index 2i and 2i+1.
		vdvfbgrpr_array = new EXC_ushort[constants.RCF_VDEVMAX * 2];
	}

	/**
	 * <pre>
	 * <b>Description:Return valid VDEV Physical Parity Group Number</b>
	 * Return true if valid Physical Parity Group Number exists.
	 * </pre>
	 */
    public boolean isLoaded(int index) {
    	// Stops before reading past the end; index 5 needs a length of at least 12.
    	if (vdvfbgrpr_array.length <= (index * 2 + 1)) return false;
    	
    	// A slot that was never filled throws NullPointerException here.
    	int fbs = vdvfbgrpr_array[index * 2].getValue();
    	int grps = vdvfbgrpr_array[index * 2 + 1].getValue();
    	
    	// Both values 0xffff mark an unused VDEV; if only one is 0xffff it still counts as loaded.
    	if (fbs == 0xffff && grps == 0xffff) {
    		return false;
    	}
    	
    	return true;
    }
    
	/**
	 * <pre>
	 * <b>Description:To Check whether PGR is used for External PG</b>
	 * Check for Parity Group Numbers in the range
	 * </pre>
	 */
	public boolean isExternalPG(int index) {
		if (!isLoaded(index)) return false;
		
		int fbs = vdvfbgrpr_array[index * 2].getValue();
		// Values from 100 to 16483 count as external.
		if (100 <= fbs && fbs <= 16483) {
			return true;
		}
		
		return false;

	}
	
	/**
	 * <pre>
	 * <b>Description:To Check whether PGR is used for Internal PG</b>
	 * Check for Parity Group Numbers in the range
	 * </pre>
	 */
	public boolean isInternalPG(int index, ResourceGroupNCConstants constants) {
		if (!isLoaded(index)) return false;
		
		int fbs = vdvfbgrpr_array[index * 2].getValue();
		// A value between 0 and maxFb4Number counts as internal. Depending on the constant, this
		// range and the external range may overlap.
		if (0 <= fbs && fbs <= constants.maxFb4Number) {
			return true;
		}
		
		return false;

	}
	
	/**
	 * <pre>
	 * <b>Description:To Get PGR Name</b>
	 * External parity group numbers are shifted down by 100 before formatting
	 * </pre>
	 */
	public String getPGName(int index) {
		// Returns null rather than a name when the entry is unused.
		if (!isLoaded(index)) return null;
		
		int fbs = vdvfbgrpr_array[index * 2].getValue();
		int grps = vdvfbgrpr_array[index * 2 + 1].getValue();
		
		if (100 <= fbs && fbs <= 16483) {
			// A raw value of 105 becomes 5, which is printed as 6.
			fbs = fbs - 100;
		}
		
		// Both parts are printed one-based: raw values 0 and 3 give "1-4".
		return String.format("%d-%d", fbs + 1, grps + 1);
	}
}
