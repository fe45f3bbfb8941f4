package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import java.util.Arrays;

public class DkcFcgsSymbolEntry extends DkcFcgsEntry {

	/**
	 * Standard vendor area size; a shorter vendor area is allowed and is zero-filled when written.
	 */
	private static final int VENDORSTDSIZE = 256;			/* bytes(Variable) */

	public DkcFcgsSymbolEntry() {
		/* Call parent class's constructor */
		super(VENDORSTDSIZE);
	}

	@Override
	public int fromBinaryString(final String binaryStringData, final int argOffset) {
		/* Extract all data in a Entry */
		int offset = super.fromBinaryString(binaryStringData, argOffset);

		/* Remove the last 0x00 */
		if (vendorUnique.length > 0 && vendorUnique[vendorUnique.length - 1] == 0x00) {
			vendorUnique = Arrays.copyOfRange(vendorUnique, 0, vendorUnique.length - 1);
		}

		return offset;
	}
}
