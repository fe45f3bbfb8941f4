package com.elbelio.hscs.focus.rip.rest.handler.timezone;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The time zones the HM800-series array's GUM stand-in offers. */
public class TimeZoneHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Gum();
	}

	@Test
	public void timeZonesAreListed() throws Exception {
		String list = WebAppServer.hm800Request("GET", "/time-zones", null);
		// hm800Request returns the status code on the first line and the body after it, so "200\n"
		// marks success.
		assertTrue(list, list.startsWith("200\n"));
		// Both the zone id and its offset must appear.
		assertTrue(list, list.contains("\"timeZoneId\":\"Asia/Tokyo\"") && list.contains("\"timeZone\":\"+09:00\""));
	}
}
