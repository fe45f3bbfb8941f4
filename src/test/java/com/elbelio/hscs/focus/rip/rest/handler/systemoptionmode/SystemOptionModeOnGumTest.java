/*
 * Both tests run against one GUM-based server started once for the class. One reads the system
 * options, then changes the system's cache tuning level and command control as a job. It also
 * enables mode 729 on lpr7 and reads the system back. The other expects an unknown mode number and
 * a wrong password to be refused.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The system options and system option modes of the HM850-series array through the program on the
 * GUM (RAID Manager sysop): read, changed, and a mode the array lacks or a protected mode without
 * its password refused.
 */
public class SystemOptionModeOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void systemOptionsAndModesAreReadAndChanged() throws Exception {
		String options = GumWebAppServer.storageRequest("GET", "/system-options/instance", null);
		assertTrue(options, options.startsWith("200\n") && options.contains("\"linkFailureThreshold\":30"));
		String job = GumWebAppServer.completedJob(GumWebAppServer.storageRequest("PUT", "/system-option-modes/system",
				"{\"cacheTuningLevel\":3,\"commandControl\":\"0x00000001\"}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String on = GumWebAppServer.storageRequest("PUT", "/system-option-modes/lpr7/actions/mode-configuration/invoke",
				"{\"parameters\":{\"modeNumber\":729,\"isEnabled\":true}}");
		// The mode change answers directly with 200 and the enabled mode numbers, not with a job
		// to wait on.
		assertTrue(on, on.startsWith("200\n") && on.contains("\"enabledModeNumbers\":[729]"));
		String system = GumWebAppServer.storageRequest("GET", "/system-option-modes/system", null);
		assertTrue(system, system.contains("\"cacheTuningLevel\":3") && system.contains("\"commandControl\":\"0x00000001\""));
	}

	@Test
	public void anUnknownModeAndAWrongPasswordAreRefused() throws Exception {
		String unknown = GumWebAppServer.storageRequest("PUT", "/system-option-modes/system/actions/mode-configuration/invoke",
				"{\"parameters\":{\"modeNumber\":16,\"isEnabled\":true}}");
		assertTrue(unknown, unknown.startsWith("400\n") && unknown.contains("KART40468-E"));
		String password = GumWebAppServer.storageRequest("PUT", "/system-option-modes/system/actions/mode-configuration/invoke",
				"{\"parameters\":{\"modeNumber\":1126,\"isEnabled\":true,\"password\":\"wrong\"}}");
		// Only the status is checked here, so any 400 refusal passes.
		assertTrue(password, password.startsWith("400\n"));
	}
}
