/*
 * Sends the refresh action of the storage cache service and expects status 200. The full path is
 * built from WebAppServer.STORAGE_ID, and the call carries WebAppServer's user and password
 * explicitly.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagecache;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The storage cache refresh through the service processor stand-in. */
public class StorageCacheServiceHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void refreshCompletes() throws Exception {
		String answer = WebAppServer.request("PUT",
				"/v1/" + WebAppServer.STORAGE_ID + "/services/storage-cache-service/actions/refresh/invoke", null,
				WebAppServer.USER, WebAppServer.PASSWORD);
		assertTrue(answer, answer.startsWith("200\n"));
	}
}
