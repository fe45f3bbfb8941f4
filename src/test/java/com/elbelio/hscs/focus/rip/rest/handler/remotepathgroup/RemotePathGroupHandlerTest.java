/*
 * Runs one remote path group through its whole life in a single test. It is created with the CL7-A
 * to CL1-B path, its settings are changed, a second path is added and removed, removal of the
 * first path is tried, and the group is deleted. The deletion sits in finally so the group is gone
 * even when a check in between fails; the final list confirms it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A remote path group to the second stand-in array (R800 serial 10002, 310002 to the RAID
 * Manager) from the initiator ports CL7-A and CL8-A to its RCU ports CL1-B and CL2-B.
 */
public class RemotePathGroupHandlerTest {

	/**
	 * The group's ID joins remote serial, storage type and path group ID with commas, matching the
	 * creation body below.
	 */
	private static final String GROUP = "/remotepath-groups/10002,R8,5";

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void remotePathGroupLivesAndDies() throws Exception {
		succeeds("POST", "/remotepath-groups", "{\"remoteSerialNumber\":\"10002\",\"remoteStorageTypeId\":\"R8\","
				+ "\"pathGroupId\":5,\"localPortId\":\"CL7-A\",\"remotePortId\":\"CL1-B\"}");
		// The same parameters add the CL8-A to CL2-B path and later remove it.
		String path = "{\"parameters\":{\"localPortId\":\"CL8-A\",\"remotePortId\":\"CL2-B\"}}";
		try {
			String answer = WebAppServer.storageRequest("GET", "/remotepath-groups", null);
			assertTrue(answer, answer.contains("{\"remotepathGroupId\":\"10002,R8,5\",\"remoteSerialNumber\":\"10002\""));
			// Sets the minimum number of paths, the remote I/O timeout in seconds and the
			// round-trip time in milliseconds; the list below echoes the last two.
			succeeds("PUT", GROUP, "{\"minNumOfPaths\":1,\"timeoutValueForRemoteIOInSeconds\":20,\"roundTripTimeInMilliSeconds\":5}");
			succeeds("PUT", GROUP + "/actions/add-remotepath/invoke", path);
			answer = WebAppServer.storageRequest("GET", GROUP, null);
			// The added path is pathNumber 1 with status NML_01.
			assertTrue(answer, answer.contains("{\"cuType\":\"REMOTE\",\"portType\":\"FIBRE\",\"pathNumber\":1,"
					+ "\"localPortId\":\"CL8-A\",\"remotePortId\":\"CL2-B\",\"pathStatus\":\"NML_01\"}"));
			answer = WebAppServer.storageRequest("GET", "/remotepath-groups", null);
			// Two paths now: the one given at creation and the one added.
			assertTrue(answer, answer.contains("\"numOfPaths\":2,\"isFreezeOptionEnabled\":false,"
					+ "\"timeoutValueForRemoteIOInSeconds\":20,\"roundTripTimeInMilliSeconds\":5}"));
			succeeds("PUT", GROUP + "/actions/remove-remotepath/invoke", path);
			// Removing the creation path, by now the group's only path, is expected to fail. So
			// the job is fetched with completedJob and its Failed state is checked, instead of
			// going through succeeds.
			String last = completedJob(WebAppServer.storageRequest("PUT", GROUP + "/actions/remove-remotepath/invoke",
					"{\"parameters\":{\"localPortId\":\"CL7-A\",\"remotePortId\":\"CL1-B\"}}"));
			assertTrue(last, last.contains("\"state\":\"Failed\""));
		} finally {
			succeeds("DELETE", GROUP, null);
		}
		String answer = WebAppServer.storageRequest("GET", "/remotepath-groups", null);
		assertTrue(answer, !answer.contains("10002,R8,5"));
	}
}
