/*
 * Starts the embedded server through GumWebAppServer once, then checks the alert listing: alerts
 * of one type come with the higher alertId first, and an unknown type is refused with 400.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The HM850-series array's alerts through the program on the GUM (GUM Alert/getTotalCount, getList). */
public class AlertOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void alertsAreListedNewestFirstAndAnUnknownTypeIsRefused() throws Exception {
		// storageRequest returns the status, a newline and then the body, which is why the checks
		// test for the "200\n" and "400\n" prefixes.
		String dkc = GumWebAppServer.storageRequest("GET", "/alerts?type=DKC", null);
		assertTrue(dkc, dkc.startsWith("200\n") && dkc.indexOf("\"alertId\":2") < dkc.indexOf("\"alertId\":1")
				&& dkc.contains("\"errorLevel\":\"Acute\""));
		String ctl1 = GumWebAppServer.storageRequest("GET", "/alerts?type=CTL1", null);
		assertTrue(ctl1, ctl1.contains("\"errorDetail\":\"GUM restarted\""));
		String wrong = GumWebAppServer.storageRequest("GET", "/alerts?type=CTL9", null);
		assertTrue(wrong, wrong.startsWith("400\n"));
	}
}
