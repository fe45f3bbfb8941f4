/*
 * Holds four public string constants, each whose value is the same text as its field name.
 */
package com.elbelio.hscs.focus.rip.fw.base;

public class RequestKeys {
	
	public static final String USER_SESSION = "USER_SESSION";
	public static final String VIRTUALSTORAGE_LOGIN_RESULT = "VIRTUALSTORAGE_LOGIN_RESULT";
	public static final String REQUEST_ID = "REQUEST_ID";
	public static final String SESSION_ID = "SESSION_ID";

}
