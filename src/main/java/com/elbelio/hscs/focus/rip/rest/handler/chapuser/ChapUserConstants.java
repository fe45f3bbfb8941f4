/*
 * Defines two string codes, TAR and INI, for target and initiator CHAP users.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser;

public class ChapUserConstants {

	public static final String CHAPUSER_TARGET = "TAR";
	public static final String CHAPUSER_INITIATOR = "INI";

}
