/*
 * Creates LDEV 200 in pool 0 on the HM800-series storage, reads its pool back and deletes it,
 * through WebAppServer's HM800 request and job helpers.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.succeededHm800Job;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** A volume job on the HM800-series stand-in array (LDEV 200 is this class's). */
public class Hm800LdevHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		// The HM800-series server is started instead of the default storage, so hm800Request
		// reaches that array.
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void volumeIsCreatedAndDeleted() throws Exception {
		succeededHm800Job("POST", "/ldevs", "{\"ldevId\":200,\"poolId\":0,\"byteFormatCapacity\":\"1G\"}");
		String answer = hm800Request("GET", "/ldevs/200", null);
		assertTrue(answer, answer.contains("\"poolId\":0"));
		succeededHm800Job("DELETE", "/ldevs/200", null);
		// A deleted LDEV still answers, with emulationType NOT DEFINED, rather than with 404.
		assertTrue(hm800Request("GET", "/ldevs/200", null).contains("\"emulationType\":\"NOT DEFINED\""));
	}
}
