package com.elbelio.hscs.focus.rip.rest.client.constants;

public class UrlConstants {
	public static final String OBJECTS_BASE_DOMAIN = "objects";
	public static final String SERVICES_BASE_DOMAIN = "services";
	public static final String CONFIGURATION_BASE_DOMAIN = "configuration";
	public static final String V1 = "v1";
	public static final String PROTOCOL_DELIMITER = "://";
	public static final String COLON = ":";
	public static final String SLASH = "/";
	/**
	 * Inclusive bounds of the 2xx success range, 200 through 299.
	 */
	public static final int HTTP_STATUS_OK_LOWER_LIMIT= 200;
	public static final int HTTP_STATUS_OK_UPPER_LIMIT = 299;
}
