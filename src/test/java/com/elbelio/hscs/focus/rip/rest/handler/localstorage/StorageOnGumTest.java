/*
 * Checks the program on the GUM side: the storage list shows the GumWebAppServer serial and
 * controller address, and registering a storage by POST is answered 404.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The program on the GUM lists its one storage, discovered from the GUM stand-in at its start. */
public class StorageOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void theOneStorageIsListedAndCannotBeRegistered() throws Exception {
		String list = GumWebAppServer.request("GET", "/v1/objects/storages", null, null);
		assertTrue(list, list.startsWith("200\n") && list.contains("\"serialNumber\":" + GumWebAppServer.SERIAL)
				&& list.contains("\"ctl1Ip\":\"" + GumWebAppServer.ADDRESS + "\""));
		// The POST carries a user while the GET does not, and the expected answer is 404, not an
		// authorization refusal.
		String post = GumWebAppServer.request("POST", "/v1/objects/storages",
				"{\"model\":\"" + GumWebAppServer.MODEL + "\",\"serialNumber\":" + GumWebAppServer.SERIAL
						+ ",\"svpIp\":\"" + GumWebAppServer.ADDRESS + "\"}", GumWebAppServer.USER);
		assertTrue(post, post.startsWith("404\n"));
	}
}
