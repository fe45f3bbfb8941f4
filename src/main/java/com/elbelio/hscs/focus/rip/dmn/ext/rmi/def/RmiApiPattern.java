/*
 * The two RMI API styles a connection reports: interface-based or key-value.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.def;

public enum RmiApiPattern {
	Interface,
	KeyValue,
}
