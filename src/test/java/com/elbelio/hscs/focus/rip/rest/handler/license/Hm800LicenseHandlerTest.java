/*
 * Changes licences on the HM800-series storage through jobs. Key 512 is disabled and then enabled
 * again. A key code is refused, and key 768 is removed. Each job answer passes through
 * completedHm800Job before its state is checked.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedHm800Job;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Licences of the HM800-series stand-in array, through the RAID Manager stand-in (keys 512 and 768 are
 * this class's).
 */
public class Hm800LicenseHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void licenceIsDisabledAndEnabled() throws Exception {
		String answer = hm800Request("GET", "/licenses/512", null);
		assertTrue(answer, answer.contains("\"programProductName\":\"Stand-in Copy Product\",\"status\":\"Installed\""));
		// Disabling keeps the licence installed, and its status becomes "Installed (Disabled)".
		String job = completedHm800Job(hm800Request("PUT", "/licenses/512", "{\"isEnabled\":false}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		answer = hm800Request("GET", "/licenses/512", null);
		assertTrue(answer, answer.contains("\"status\":\"Installed (Disabled)\""));
		// Re-enabling at the end puts 512 back to Installed for later runs.
		job = completedHm800Job(hm800Request("PUT", "/licenses/512", "{\"isEnabled\":true}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
	}

	/** The stand-in takes no key code (it makes none); an installed key is removed. */
	@Test
	public void keyIsRefusedAndInstalledKeyRemoved() throws Exception {
		// The key code is refused through a Failed job with KART30020-E, not through a 400 answer.
		String job = completedHm800Job(hm800Request("POST", "/licenses", "{\"keyCode\":\"0123456789ABCDEF\"}"));
		assertTrue(job, job.contains("\"state\":\"Failed\"") && job.contains("KART30020-E"));
		job = completedHm800Job(hm800Request("DELETE", "/licenses/768", null));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = hm800Request("GET", "/licenses/768", null);
		// A removed key still answers, with status Not Installed, rather than with 404.
		assertTrue(answer, answer.contains("\"status\":\"Not Installed\""));
	}
}
