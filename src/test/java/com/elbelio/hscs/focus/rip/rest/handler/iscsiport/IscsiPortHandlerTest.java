/*
 * Exercises the iSCSI port endpoints of the registered storage through HTTP requests whose answers
 * begin with the status code and a newline. One server start backs three cases: reading port
 * CL3-A, refusing CL1-A with 400, and a full external-target cycle on CL3-B. The cycle must run in
 * order: discover, register, read and check, then remove. Each step acts on the target the step
 * before it left. The removal runs in a finally block, so CL3-B is left without the target even
 * when a middle assertion fails.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * iSCSI ports (their external iSCSI targets) read from the RAID Manager stand-in; the external
 * port CL3-B finds the targets of the second stand-in array's iSCSI port 192.168.20.11.
 */
public class IscsiPortHandlerTest {

	/**
	 * BeforeClass runs once for the class, so all three tests share one server and its storage
	 * state.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void iscsiPortIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/iscsi-ports/CL3-A", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"portId\":\"CL3-A\""));
		// The member is an empty array here, not absent, for a port with no external target.
		assertTrue(answer, answer.contains("\"externalIscsiTargets\":[]"));
	}

	@Test
	public void aFibrePortIsRefused() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/iscsi-ports/CL1-A", null);
		assertTrue(answer, answer.startsWith("400\n"));
	}

	@Test
	public void anExternalTargetIsDiscoveredRegisteredCheckedAndRemoved() throws Exception {
		// Register, check and remove all send this one body, so all three act on the same
		// discovered target.
		String target = "{\"parameters\":{\"iscsiName\":\"iqn.2000-01.stub.raidmgr:310002.cl3-a.001\","
				+ "\"iscsiIpAddress\":\"192.168.20.11\"}}";
		String answer = WebAppServer.storageRequest("PUT", "/iscsi-ports/CL3-B/actions/discover/invoke",
				"{\"parameters\":{\"iscsiIpAddress\":\"192.168.20.11\"}}");
		// Discovery must report the target as not yet registered before the register step runs.
		assertTrue(answer, answer.contains("\"iscsiName\":\"iqn.2000-01.stub.raidmgr:310002.cl3-a.001\",\"isRegistered\":false}"));
		// The register call answers with a job; completedJob gives the job answer whose state is
		// then asserted.
		String job = completedJob(WebAppServer.storageRequest("PUT", "/iscsi-ports/CL3-B/actions/register/invoke", target));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		try {
			answer = WebAppServer.storageRequest("GET", "/iscsi-ports/CL3-B", null);
			assertTrue(answer, answer.contains("\"iscsiName\":\"iqn.2000-01.stub.raidmgr:310002.cl3-a.001\",\"authenticationMode\":\"NONE\""));
			answer = WebAppServer.storageRequest("PUT", "/iscsi-ports/CL3-B/actions/check/invoke", target);
			assertTrue(answer, answer.contains("\"isLoginSucceeded\":true"));
		} finally {
			// Removal runs even if the read or check above failed, so the target does not stay
			// registered on CL3-B for later runs.
			job = completedJob(WebAppServer.storageRequest("PUT", "/iscsi-ports/CL3-B/actions/remove/invoke", target));
			assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		}
		answer = WebAppServer.storageRequest("PUT", "/iscsi-ports/CL3-B/actions/discover/invoke",
				"{\"parameters\":{\"iscsiIpAddress\":\"192.168.20.99\"}}");
		assertTrue(answer, answer.startsWith("400\n"));
	}
}
