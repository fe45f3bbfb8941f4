package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup;

/**
 * External path group constants
 * 
 */
public final class ExternalPathGroupConstants {

	//The maximum memory required by this subcommand is 12000 byte.
	//The minimum memory required by this subcommand is 3000 byte.
	
	/**Memory first*/
	public static final int MEMORY_FIRST = 3000;

	/**Memory additional*/
	public static final int MEMORY_ADDITIONAL = 9000;

	/**Maximum memory*/
	public static final int MEMORY_MAX_MEMORY = 12000;
			
	/**Memory per external path*/
	public static final int MEMORY_BYTE_PER_EXTERNAL_PATH = 210;

	/**Memory per external lun*/
	public static final int MEMORY_BYTE_PER_EXTERNAL_LUN = 250;

	/**Memory per external parity group*/
	public static final int MEMORY_BYTE_PER_EXTERNAL_PARITY_GROUP = 400;

	/**Memory per external path group*/
	public static final int MEMORY_BYTE_PER_EXTERNAL_PATH_GROUP = 250;

	/**
	 * Redefining default constructor to make the class uninstantiable.
	 */
	private ExternalPathGroupConstants() {
		// Do nothing.
	}

}
