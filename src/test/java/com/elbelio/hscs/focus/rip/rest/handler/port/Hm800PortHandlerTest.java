package com.elbelio.hscs.focus.rip.rest.handler.port;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Ports of the HM800-series stand-in array: read through the RAID Manager stand-in; their change
 * (an R800 job) is refused by the code's series check for the HM800 series and later.
 */
public class Hm800PortHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void portIsReadAndItsChangeRefused() throws Exception {
		String answer = hm800Request("GET", "/ports/CL2-A", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"portAttributes\":[\"TAR\"]"));
		// The read passes, but the change is refused at once with 404 and KART40110-E instead of
		// becoming a job.
		answer = hm800Request("PUT", "/ports/CL2-A", "{\"portAttribute\":\"RCU\"}");
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40110-E\""));
	}
}
