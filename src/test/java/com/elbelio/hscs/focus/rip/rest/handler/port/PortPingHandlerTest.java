package com.elbelio.hscs.focus.rip.rest.handler.port;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.json;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The ping from an iSCSI port of the stand-in array (CL3-A, 192.168.10.11/24). */
public class PortPingHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/**
	 * Sends the ping action for the port with ipAddress in the parameters; the single-quoted body
	 * is passed through json.
	 */
	private static String ping(String port, String address) throws Exception {
		return WebAppServer.storageRequest("PUT", "/ports/" + port + "/actions/ping/invoke",
				json("{'parameters':{'ipAddress':'" + address + "'}}"));
	}

	@Test
	public void iscsiPortPings() throws Exception {
		String answer = ping("CL3-A", "192.168.10.12");
		// Four packets sent, all four answered.
		assertTrue(answer, answer.contains("{\"transmittedPackets\":4,\"receivedPackets\":4}"));
		answer = ping("CL3-A", "10.1.2.3");
		assertTrue(answer, answer.contains("{\"transmittedPackets\":4,\"receivedPackets\":0}"));
		answer = ping("CL1-A", "192.168.10.12");
		// From CL1-A the request is refused with KART40275-E instead of packet counts.
		assertTrue(answer, answer.contains("\"messageId\":\"KART40275-E\""));
	}
}
