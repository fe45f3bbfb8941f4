/*
 * Creates two remote iSCSI ports, from local port CL4-A to remote ports CL4-A and CL3-A of the
 * array with serial 10002. It checks the list and one single read, then deletes both and checks
 * that none is left.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Remote iSCSI ports naming the iSCSI ports of the second stand-in array (R800 serial 10002). */
public class RemotePathIscsiHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/**
	 * Builds the creation body for one remote port; the TCP port is 3260 for every one.
	 */
	private static String create(String local, String remote, String ip) {
		return "{\"localPortId\":\"" + local + "\",\"remoteSerialNumber\":\"10002\",\"remoteStorageTypeId\":\"R8\","
				+ "\"remotePortId\":\"" + remote + "\",\"remoteIpAddress\":\"" + ip + "\",\"remoteTcpPort\":3260}";
	}

	@Test
	public void remoteIscsiPortsLiveAndDie() throws Exception {
		succeeds("POST", "/remote-iscsi-ports", create("CL4-A", "CL4-A", "192.168.20.12"));
		succeeds("POST", "/remote-iscsi-ports", create("CL4-A", "CL3-A", "192.168.20.11"));
		String answer = WebAppServer.storageRequest("GET", "/remote-iscsi-ports", null);
		// The ID joins local port, remote serial, storage type and remote port, e.g.
		// CL4-A,10002,R8,CL4-A.
		assertTrue(answer, answer.contains("{\"remoteIscsiPortId\":\"CL4-A,10002,R8,CL4-A\",\"localPortId\":\"CL4-A\","));
		assertTrue(answer, answer.contains("\"remotePortId\":\"CL3-A\",\"remoteIpAddress\":\"192.168.20.11\",\"remoteTcpPort\":3260}"));
		answer = WebAppServer.storageRequest("GET", "/remote-iscsi-ports/CL4-A,10002,R8,CL3-A", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"remoteIpAddress\":\"192.168.20.11\""));
		succeeds("DELETE", "/remote-iscsi-ports/CL4-A,10002,R8,CL4-A", null);
		succeeds("DELETE", "/remote-iscsi-ports/CL4-A,10002,R8,CL3-A", null);
		answer = WebAppServer.storageRequest("GET", "/remote-iscsi-ports", null);
		// The prefix 10002,R8,CL would match any remote iSCSI port to that array still listed.
		assertTrue(answer, !answer.contains("10002,R8,CL"));
	}
}
