/*
 * Logs in once through hm800Session and keeps the token in a static field. Each monitor is then
 * read as a list and as one object through listAndRead, and the counters checked are zero. The
 * last test leaves the token out and expects 401.
 */
package com.elbelio.hscs.focus.rip.rest.handler.realtimemonitorldev;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The five real-time monitors of the HM800-series array, read through its salamander stand-in with
 * the session of a GUM login: the array's own volumes, ports, MPs and CLPRs, idle.
 */
public class RealTimeMonitorHandlerTest {

	/**
	 * Set in start before any test runs and shared by all of them.
	 */
	private static String token;

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Salamander();
		token = WebAppServer.hm800Session();
	}

	/** Lists the monitor's objects, reads the one named (its ID property as JSON), and returns that answer. */
	private static String listAndRead(String monitor, String id, String idJson) throws Exception {
		// The list must begin with a non-empty data array and name the object's ID somewhere in
		// it.
		String list = WebAppServer.hm800SessionRequest("GET", "/" + monitor, null, token);
		assertTrue(list, list.startsWith("200\n{\"data\":[{") && list.contains(idJson));
		String one = WebAppServer.hm800SessionRequest("GET", "/" + monitor + "/" + id, null, token);
		// The single read must begin with the ID property followed by a comma, that is, the ID as
		// its first field, e.g. "200\n{\"ldevId\":0,".
		assertTrue(one, one.startsWith("200\n{" + idJson + ","));
		return one;
	}

	@Test
	public void ldevIsReadAndAnUnknownOneIsNotFound() throws Exception {
		String one = listAndRead("real-time-monitor-ldevs", "0", "\"ldevId\":0");
		assertTrue(one, one.contains("\"ioCount\":{\"randomRead\":0,"));
		// LDEV 4000 is not among the monitored volumes, so the read gets 404.
		String unknown = WebAppServer.hm800SessionRequest("GET", "/real-time-monitor-ldevs/4000", null, token);
		assertTrue(unknown, unknown.startsWith("404\n"));
	}

	@Test
	public void portIoAndPortErrorsAreRead() throws Exception {
		String io = listAndRead("real-time-monitor-port-ios", "CL1-A", "\"portId\":\"CL1-A\"");
		assertTrue(io, io.contains("\"totalIoCount\":0"));
		String errors = listAndRead("real-time-monitor-port-errors", "CL2-A", "\"portId\":\"CL2-A\"");
		// The error counters of port CL2-A report protocol FIBRE.
		assertTrue(errors, errors.contains("\"protocol\":\"FIBRE\",") && errors.contains("\"linkFailureCount\":0"));
	}

	@Test
	public void mpAndClprAreRead() throws Exception {
		String mp = listAndRead("real-time-monitor-mps", "1", "\"mpId\":1");
		// MP 1 carries its busy time and a cache list per CLPR, starting with CLPR 0.
		assertTrue(mp, mp.contains("\"busyTime\":{\"total\":0,") && mp.contains("\"cacheInformation\":[{\"clprId\":0,"));
		String clpr = listAndRead("real-time-monitor-clprs", "0", "\"clprId\":0");
		assertTrue(clpr, clpr.contains("\"cacheUsageRate\":0,"));
	}

	@Test
	public void aMonitorWithoutSessionIsUnauthorized() throws Exception {
		// A null token means there is no session: 401 with KART40047-E.
		String answer = WebAppServer.hm800SessionRequest("GET", "/real-time-monitor-ldevs", null, null);
		assertTrue(answer, answer.startsWith("401\n") && answer.contains("\"messageId\":\"KART40047-E\""));
	}
}
