/*
 * Logs in to the HM800-series server and reads the one settings object at the path instance. It
 * then changes intervalSeconds to 5, reads it back, and finally sends a text value for the same
 * field.
 */
package com.elbelio.hscs.focus.rip.rest.handler.shortrangemonitorsetting;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The short-range monitor settings the HM800-series array's salamander stand-in keeps. */
public class ShortRangeMonitorSettingHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Salamander();
	}

	@Test
	public void settingIsChangedAndReadBackAndAWrongTypeIsRefused() throws Exception {
		String token = WebAppServer.hm800Session();
		// The settings are a single object addressed as instance, not by an ID.
		String path = "/short-range-monitor-settings/instance";
		String read = WebAppServer.hm800SessionRequest("GET", path, null, token);
		assertTrue(read, read.startsWith("200\n") && read.contains("\"intervalSeconds\":"));
		// The answer to the PUT already carries the new value.
		String changed = WebAppServer.hm800SessionRequest("PUT", path, "{\"intervalSeconds\":5}", token);
		assertTrue(changed, changed.startsWith("200\n") && changed.contains("\"intervalSeconds\":5"));
		read = WebAppServer.hm800SessionRequest("GET", path, null, token);
		assertTrue(read, read.contains("\"intervalSeconds\":5"));
		// A string where a number is expected is refused with 400.
		String wrong = WebAppServer.hm800SessionRequest("PUT", path, "{\"intervalSeconds\":\"often\"}", token);
		assertTrue(wrong, wrong.startsWith("400\n"));
	}
}
