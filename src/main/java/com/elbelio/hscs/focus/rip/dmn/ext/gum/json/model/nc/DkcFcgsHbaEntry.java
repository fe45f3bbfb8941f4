/*
 * Fixes the vendor field at 16 bytes, so each written entry declares 8 + 8 + 16 = 32 bytes.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

public class DkcFcgsHbaEntry extends DkcFcgsEntry {

	private static final int VENDORSTDSIZE = 16;			/* bytes(Fixed) */

	public DkcFcgsHbaEntry() {
		/* Call parent class's constructor */
		super(VENDORSTDSIZE);
	}
}
