package com.elbelio.hscs.focus.rip.rest.handler.mp;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The MP units of the HM850-series array through the program on the GUM (a login on GUM and RAID Manager). */
public class MPOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void mpsAreListedForTheStorageUserOnly() throws Exception {
		String mps = GumWebAppServer.storageRequest("GET", "/mps", null);
		assertTrue(mps, mps.startsWith("200\n") && mps.contains("\"mpUnitId\":\"MPU-10\"")
				&& mps.contains("\"mpUnitId\":\"MPU-20\""));
		// The same path is refused with 401 for a user other than the storage user, which
		// storageRequest sends.
		String wrong = GumWebAppServer.request("GET", "/v1/objects/storages/" + GumWebAppServer.storageId() + "/mps",
				null, "nobody");
		assertTrue(wrong, wrong.startsWith("401\n"));
	}
}
