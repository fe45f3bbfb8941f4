/*
 * Exercises the external path group endpoints on a group built on LUN 2, in path group 31. A
 * second path through CL6-A is added, read back, added again and refused, then removed. The test
 * also checks that removing the last remaining path is refused. The parity group is deleted in a
 * finally block so the shared server is left without it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The path group of an external parity group on LUN 2 of the second stand-in array, given a path
 * through the other external port CL6-A and the array's other port, and losing it again.
 */
public class ExternalPathGroupHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void aPathIsAddedAndRemoved() throws Exception {
		// Path group 31 is created implicitly with this parity group, with its first path through
		// CL5-A.
		succeeds("POST", "/external-parity-groups", "{\"externalParityGroupId\":\"1-31\",\"externalPathGroupId\":31,"
				+ "\"portId\":\"CL5-A\",\"externalWwn\":\"5000000000a20001\",\"lunId\":2}");
		String path = "{\"parameters\":{\"portId\":\"CL6-A\",\"externalWwn\":\"5000000000a20011\"}}";
		// The finally block deletes 1-31 even when an assertion fails, so a failed run does not
		// leave the group behind on the shared server.
		try {
			String answer = WebAppServer.storageRequest("GET", "/external-path-groups", null);
			assertTrue(answer, answer.contains("{\"externalPathGroupId\":31,\"externalSerialNumber\":\"310002\""));
			succeeds("PUT", "/external-path-groups/31/actions/add-path/invoke", path);
			answer = WebAppServer.storageRequest("GET", "/external-path-groups/31", null);
			// The added path comes second, after the CL5-A path, so its priority is 2; it reaches
			// the same external LUN 2.
			assertTrue(answer, answer.contains("{\"portId\":\"CL6-A\",\"externalWwn\":\"5000000000a20011\",\"priority\":2,\"externalLun\":2,\"pathStatus\":\"NML\"}"));
			// Adding a path that already exists fails the job.
			String twice = completedJob(WebAppServer.storageRequest("PUT", "/external-path-groups/31/actions/add-path/invoke", path));
			assertTrue(twice, twice.contains("\"state\":\"Failed\""));
			succeeds("PUT", "/external-path-groups/31/actions/remove-path/invoke", path);
			answer = WebAppServer.storageRequest("GET", "/external-path-groups/31", null);
			assertTrue(answer, !answer.contains("CL6-A"));
			// After CL6-A is removed, CL5-A is the group's only path, and the job that would
			// remove it fails.
			String last = completedJob(WebAppServer.storageRequest("PUT", "/external-path-groups/31/actions/remove-path/invoke",
					"{\"parameters\":{\"portId\":\"CL5-A\",\"externalWwn\":\"5000000000a20001\"}}"));
			assertTrue(last, last.contains("\"state\":\"Failed\""));
		} finally {
			succeeds("DELETE", "/external-parity-groups/1-31", null);
		}
	}
}
