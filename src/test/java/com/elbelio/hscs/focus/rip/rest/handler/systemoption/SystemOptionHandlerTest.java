package com.elbelio.hscs.focus.rip.rest.handler.systemoption;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The single-instance reads that the program serves only for later series than the stand-in's
 * R800 array: each handler refuses it with 404 before asking the array.
 */
public class SystemOptionHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void laterSeriesReadsAreRefusedForTheR800Array() throws Exception {
		String[] resources = { "system-options", "total-capacities", "total-efficiencies", "supported-host-modes",
				"date-times", "configuration-informations" };
		for (String resource : resources) {
			// Every resource must be refused in the same way, with 404 and KART40110-E. The answer
			// text in the assertion shows which resource failed.
			String answer = WebAppServer.storageRequest("GET", "/" + resource + "/instance", null);
			assertTrue(answer, answer.startsWith("404\n"));
			assertTrue(answer, answer.contains("\"messageId\":\"KART40110-E\""));
		}
	}
}
