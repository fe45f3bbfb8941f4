package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

public class TiPairConstants {

	private TiPairConstants() {
		//Private Constructor
	}

	/**
	 * constant value for pair type check
	 */
	public static final String THIN_IMAGE = "TI";

	/**
	 * constant value for pair type check
	 */
	public static final String THIN_IMAGE_OEM = "FS";

	/**
	 * pair split to check whether pair to be split or create
	 */
	public static final short PAIR_ZERO = 0;

	/**
	 * Status label for values that match no known status.
	 */
	public static final String OTHER_STATUS = "OTHER";
}
