package com.elbelio.hscs.focus.rip.rest.handler.shortrangemonitortime;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The short-range monitor's sample times of the HM850-series array through the program on the GUM
 * (new communication function code 0x80000185): the array's monitor is on, its ring of 288 times full.
 */
public class ShortRangeMonitorTimeOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void theMonitorTimesAreRead() throws Exception {
		String times = GumWebAppServer.storageRequest("GET", "/short-range-monitor-times", null);
		// With the ring full the ids run from 0 to 287. Id 287 must be present and 288 must not,
		// so a count that is one short or one over fails.
		assertTrue(times, times.startsWith("200\n") && times.contains("{\"shortRangeMonitorTimeId\":287,\"monitorTime\":\"")
				&& !times.contains("\"shortRangeMonitorTimeId\":288"));
	}
}
