package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf;

/**
 * The class which indicates the sequence type of an RMI interface.
 *
 */
public enum RmiInterfaceSequenceType {
	/**
	 * Only two sequence types exist, so code that branches on this enum needs no other case.
	 */
	Factory,
	Particular
}
