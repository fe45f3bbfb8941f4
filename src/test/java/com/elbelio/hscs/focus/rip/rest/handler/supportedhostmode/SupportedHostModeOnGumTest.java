/*
 * Starts the GUM-based server and reads the supported host modes, expecting status 200, host mode
 * 33 named VMWARE_EX, and host mode option 63 somewhere in the answer.
 */
package com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The supported host modes of the HM850-series array, from the host-mode definition files (stubs/gum). */
public class SupportedHostModeOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void hostModesAndOptionsAreRead() throws Exception {
		String modes = GumWebAppServer.storageRequest("GET", "/supported-host-modes/instance", null);
		// The mode check matches the start of an object, so hostModeId must come before
		// hostModeName in the output.
		assertTrue(modes, modes.startsWith("200\n") && modes.contains("{\"hostModeId\":33,\"hostModeName\":\"VMWARE_EX\"")
				&& modes.contains("\"hostModeOptionId\":63"));
	}
}
