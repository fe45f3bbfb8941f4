/*
 * Reads the virtual storage list once and checks that the array's own entry holds resource group
 * 0.
 */
package com.elbelio.hscs.focus.rip.rest.handler.virtualStorage;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The virtual storages read through the RAID Manager stand-in's resource groups. */
public class VirtualStorageHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void theArraysOwnBoxHoldsResourceGroupZero() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/virtual-storages", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"virtualStorageTypeId\":\"R8\""));
		// (?s) lets .* cross the newline after the status line. The pattern needs 0 as the first
		// id, followed by a comma or the closing bracket, so [0] and [0,5] pass while [10] fails.
		assertTrue(answer, answer.matches("(?s).*\"resourceGroupIds\":\\[0[,\\]].*"));
	}
}
