/*
 * Lists the remote storages and checks that the registered storage appears with its own ID as
 * Local and with WebAppServer.SERIAL as its serial number.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The storages known to the registered storage's REST server. */
public class RemoteStorageHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void theRegisteredStorageIsListedAsLocal() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/remote-storages", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// The storage ID and dkcType must sit side by side, in this order.
		assertTrue(answer, answer.contains("\"storageDeviceId\":\"" + WebAppServer.STORAGE_ID
				+ "\",\"dkcType\":\"Local\""));
		assertTrue(answer, answer.contains("\"serialNumber\":" + WebAppServer.SERIAL));
	}
}
