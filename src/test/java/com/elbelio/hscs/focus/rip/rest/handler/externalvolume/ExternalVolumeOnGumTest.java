/*
 * Reads the HM850-series array's external volumes through a GUM session: the full list first, then
 * the list filtered to a head LDEV.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalvolume;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The HM850-series array's external volumes through the program on the GUM (its salamander, with a session). */
public class ExternalVolumeOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void externalVolumesAreListedFromAHeadVolume() throws Exception {
		String all = GumWebAppServer.sessionRequest("GET", "/external-volumes", null);
		assertTrue(all, all.startsWith("200\n") && all.contains("\"ldevId\":16") && all.contains("\"ldevId\":17")
				&& all.contains("\"externalSerialNumber\":\"73001\""));
		// Filtering by headLdevId=17 keeps LDEV 17 and drops LDEV 16, which the unfiltered list
		// does contain.
		String tail = GumWebAppServer.sessionRequest("GET", "/external-volumes?headLdevId=17", null);
		assertTrue(tail, tail.contains("\"ldevId\":17") && !tail.contains("\"ldevId\":16"));
	}
}
