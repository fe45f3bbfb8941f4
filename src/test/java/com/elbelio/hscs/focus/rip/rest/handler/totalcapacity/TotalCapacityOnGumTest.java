package com.elbelio.hscs.focus.rip.rest.handler.totalcapacity;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The total capacities of the HM850-series array through the program on the GUM (new communication
 * function code 0x800000A3): its parity groups less the volumes on them, and its external volumes.
 */
public class TotalCapacityOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void totalCapacitiesAreRead() throws Exception {
		String capacities = GumWebAppServer.storageRequest("GET", "/total-capacities/instance", null);
		// The external free space and total are pinned and equal. For internal, only the key is
		// required, and the total is matched anywhere in the answer, not inside the internal
		// object.
		assertTrue(capacities, capacities.startsWith("200\n")
				&& capacities.contains("\"external\":{\"freeSpace\":157286400,\"totalCapacity\":157286400}")
				&& capacities.contains("\"internal\":{\"freeSpace\":") && capacities.contains("\"totalCapacity\":5626123272}"));
	}
}
