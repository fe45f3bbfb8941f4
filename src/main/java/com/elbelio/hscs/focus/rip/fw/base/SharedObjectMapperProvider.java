package com.elbelio.hscs.focus.rip.fw.base;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * This class provides singleton data-binding object
 * 
 */
public final class SharedObjectMapperProvider {
	
	/**
	 * Data-Binding object that instantiated
	 *
	 */
	private static ObjectMapper rawObjectMapper = new ObjectMapper();

	/**
	 * Only static access is allowed, so instances are never created.
	 */
	private SharedObjectMapperProvider() {
		
	}

	/**
	 * Get object that does not have serializer set
	 *
	 */
	public static ObjectMapper getRawObjectMapper() {
		// Every caller gets the same mapper instance, so any configuration change on it affects
		// all users.
		return rawObjectMapper;
	}
}
