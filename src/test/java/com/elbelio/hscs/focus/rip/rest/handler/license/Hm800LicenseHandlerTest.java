package com.elbelio.hscs.focus.rip.rest.handler.license;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedHm800Job;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Licences of the HM800-series stand-in array, through the RAID Manager stand-in (key 512 is this class's). */
public class Hm800LicenseHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void licenceIsDisabledAndEnabled() throws Exception {
		String answer = hm800Request("GET", "/licenses/512", null);
		assertTrue(answer, answer.contains("\"programProductName\":\"Stand-in Copy Product\",\"status\":\"Installed\""));
		String job = completedHm800Job(hm800Request("PUT", "/licenses/512", "{\"isEnabled\":false}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		answer = hm800Request("GET", "/licenses/512", null);
		assertTrue(answer, answer.contains("\"status\":\"Installed (Disabled)\""));
		job = completedHm800Job(hm800Request("PUT", "/licenses/512", "{\"isEnabled\":true}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
	}
}
