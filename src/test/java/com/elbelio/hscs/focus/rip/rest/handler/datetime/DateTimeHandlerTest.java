package com.elbelio.hscs.focus.rip.rest.handler.datetime;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The HM800-series array's clock and time zone, read and set through its GUM stand-in. */
public class DateTimeHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Gum();
	}

	/** One setting only: the program refuses a second one within two minutes of the last. */
	@Test
	public void anUnknownZoneIsRefusedAndTheClockIsSynchronized() throws Exception {
		String read = WebAppServer.hm800Request("GET", "/date-times/instance", null);
		assertTrue(read, read.startsWith("200\n") && read.contains("\"timeZoneId\""));
		// The refused setting doesn't count toward the two-minute limit, since the next setting is
		// expected to succeed.
		String unknown = WebAppServer.hm800Request("PUT", "/date-times/instance",
				"{\"isNtpEnabled\":false,\"timeZoneId\":\"Mars/Olympus_Mons\",\"systemTime\":\"2030-01-02T03:04:05Z\"}");
		assertTrue(unknown, unknown.startsWith("400\n") && unknown.contains("timeZoneId"));
		String synced = WebAppServer.hm800Request("PUT", "/date-times/instance",
				"{\"isNtpEnabled\":true,\"ntpServerNames\":[\"127.0.0.3\"],\"timeZoneId\":\"Asia/Tokyo\","
						+ "\"systemTime\":\"2030-01-02T03:04:05Z\",\"synchronizingLocalTime\":\"04:30\",\"synchronizesNow\":true}");
		assertTrue(synced, synced.startsWith("200\n") && synced.contains("\"timeZoneId\":\"Asia/Tokyo\""));
		assertTrue(synced, synced.contains("\"ntpServerNames\":[\"127.0.0.3\"]") && synced.contains("\"synchronizingLocalTime\":\"04:30\""));
		// synchronized now: the array's clock keeps this machine's time, not the time sent (2030-01-02 = 1893...)
		assertTrue(synced, !synced.contains("\"systemTime\":1893"));
	}

	@Test
	public void settingWithoutTheSystemTimeIsABadRequest() throws Exception {
		// This 400 is expected whatever ran before it, so the missing systemTime must be reported
		// before the two-minute limit applies.
		String answer = WebAppServer.hm800Request("PUT", "/date-times/instance",
				"{\"isNtpEnabled\":false,\"timeZoneId\":\"Asia/Tokyo\"}");
		assertTrue(answer, answer.startsWith("400\n") && answer.contains("systemTime"));
	}
}
