package com.elbelio.hscs.focus.rip.fw.base;

import java.util.regex.Pattern;

/**
 * Constants shared by the framework.
 */
public final class Constants {

	/**
	 * Both patterns are case-insensitive, so group 1 keeps the scheme as sent, e.g. "basic"; the
	 * token holds no spaces, and trailing spaces are allowed.
	 */
	private Constants() {
	}

	/**
	 * Authorization header value of the Basic scheme; group 1 is the scheme, group 2 the
	 * Base64-encoded "user:password".
	 */
	public static final Pattern AUTH_PATTERN_BASIC = Pattern.compile("^(Basic) +(\\S+) *$", Pattern.CASE_INSENSITIVE);

	/**
	 * Authorization header value of the Session scheme; group 1 is the scheme, group 2 the session
	 * token.
	 */
	public static final Pattern AUTH_PATTERN_SESSION = Pattern.compile("^(Session) +(\\S+) *$", Pattern.CASE_INSENSITIVE);
}
