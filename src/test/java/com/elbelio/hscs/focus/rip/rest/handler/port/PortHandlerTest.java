/*
 * Sends port requests to a server started once for the class: the full list, a type filter, single
 * fibre and iSCSI ports, an attribute change, and two requests refused with an error status. The
 * attribute test puts CL1-B back to TAR in a finally block, so the other tests see the same port
 * state whatever its outcome.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Ports of the stand-in array through the RAID Manager stand-in: list, read, attribute change. */
public class PortHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void portsAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/ports", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// The match depends on portType coming right after portId in each list entry.
		assertTrue(answer, answer.contains("{\"portId\":\"CL1-A\",\"portType\":\"FIBRE\""));
		assertTrue(answer, answer.contains("{\"portId\":\"CL3-A\",\"portType\":\"ISCSI\""));
	}

	@Test
	public void portTypeFilterKeepsOnlyPortsOfThatType() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/ports?portType=ISCSI", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"portId\":\"CL4-A\""));
		// Any occurrence of FIBRE anywhere in the answer fails the test, not just a fibre port ID.
		assertFalse(answer, answer.contains("FIBRE"));
	}

	@Test
	public void loggedInWwnsAreReadWithTheirNicknames() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/ports/CL1-A", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("{\"loginWwn\":\"2100001000000001\",\"wwnNickName\":\"host1-port0\"}"));
		// A login WWN that has no nickname is reported with "-" as its nickname.
		assertTrue(answer, answer.contains("{\"loginWwn\":\"2100001000000002\",\"wwnNickName\":\"-\"}"));
	}

	@Test
	public void iscsiPortIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/ports/CL3-A", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"portType\":\"ISCSI\""));
		assertTrue(answer, answer.contains("\"ipv4Address\":\"192.168.10.11\""));
		assertTrue(answer, answer.contains("\"tcpPort\":\"3260\""));
	}

	@Test
	public void portAttributeIsChangedInUpperCase() throws Exception {
		try {
			// The lower-case "rcu" is sent on purpose; the read below expects it stored as "RCU".
			String job = completedJob(WebAppServer.storageRequest("PUT", "/ports/CL1-B", "{\"portAttribute\":\"rcu\"}"));
			assertTrue(job, job.contains("\"state\":\"Succeeded\""));
			// The finished job must list CL1-B's port URL as the last of its affected resources.
			assertTrue(job, job.contains("/ports/CL1-B\"]"));
			String answer = WebAppServer.storageRequest("GET", "/ports/CL1-B", null);
			assertTrue(answer, answer.contains("\"portAttributes\":[\"RCU\"]"));
		} finally {
			// Runs whether or not the assertions pass and waits for the job, so CL1-B is back at
			// TAR before the next test.
			completedJob(WebAppServer.storageRequest("PUT", "/ports/CL1-B", "{\"portAttribute\":\"TAR\"}"));
		}
	}

	@Test
	public void changeOfAnUnknownPortIsNotFoundBeforeAnyJob() throws Exception {
		// CL9-Z names no port, so the PUT is answered 404 directly, as the test name says, before
		// any job exists.
		String answer = WebAppServer.storageRequest("PUT", "/ports/CL9-Z", "{\"portAttribute\":\"TAR\"}");
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART30042-E\""));
	}

	@Test
	public void attributeAllIsRefusedOnThisSeries() throws Exception {
		// ALL is refused with 400 on this storage's series, while TAR and RCU are accepted.
		String answer = WebAppServer.storageRequest("PUT", "/ports/CL1-B", "{\"portAttribute\":\"ALL\"}");
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40112-E\""));
	}
}
