package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * External parity groups on the LUNs that the second stand-in array presents to the external
 * port CL5-A (LUNs 0 and 1 of its port CL1-A), with an LDEV on one of them.
 */
public class ExternalParityGroupHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/**
	 * Every group goes into path group 21 on port CL5-A through the same WWN, so only the ID and
	 * the LUN vary; for example, create("1-22", 1) ends in "lunId":1}.
	 */
	private static String create(String id, int lun) {
		return "{\"externalParityGroupId\":\"" + id + "\",\"externalPathGroupId\":21,\"portId\":\"CL5-A\","
				+ "\"externalWwn\":\"5000000000a20001\",\"lunId\":" + lun + "}";
	}

	@Test
	public void externalParityGroupsLiveAndDie() throws Exception {
		succeeds("POST", "/external-parity-groups", create("1-21", 0));
		succeeds("POST", "/external-parity-groups", create("1-22", 1));
		String answer = WebAppServer.storageRequest("GET", "/external-parity-groups", null);
		// A freshly created group carries no LDEVs, so numOfLdevs is 0 for both groups.
		assertTrue(answer, answer.contains("{\"externalParityGroupId\":\"1-21\",\"numOfLdevs\":0,"));
		assertTrue(answer, answer.contains("{\"externalParityGroupId\":\"1-22\",\"numOfLdevs\":0,"));

		succeeds("POST", "/ldevs", "{\"ldevId\":1931,\"externalParityGroupId\":\"1-21\",\"byteFormatCapacity\":\"5G\"}");
		answer = WebAppServer.storageRequest("GET", "/external-parity-groups/1-21", null);
		// After the 5G LDEV 1931, the group reports 25 as its used capacity rate.
		assertTrue(answer, answer.contains("\"usedCapacityRate\":25,"));
		assertTrue(answer, answer.contains("{\"partitionNumber\":0,\"ldevId\":1931,\"status\":\"NML\""));
		answer = WebAppServer.storageRequest("GET", "/ldevs/1931", null);
		assertTrue(answer, answer.contains("\"attributes\":[\"CVS\",\"ELUN\"]"));
		// This must run before LDEV 1931 is deleted, because the refusal depends on the group
		// still holding that LDEV.
		String refused = completedJob(WebAppServer.storageRequest("DELETE", "/external-parity-groups/1-21", null));
		assertTrue(refused, refused.contains("\"state\":\"Failed\""));
		succeeds("DELETE", "/ldevs/1931", null);

		succeeds("PUT", "/external-parity-groups/1-22/actions/assign-clpr/invoke", "{\"parameters\":{\"clprId\":0}}");
		succeeds("PUT", "/external-parity-groups/1-22/actions/assign-mp-blade/invoke", "{\"parameters\":{\"mpBladeId\":3}}");
		succeeds("PUT", "/external-parity-groups/1-22/actions/disconnect/invoke", null);
		answer = WebAppServer.storageRequest("GET", "/external-path-groups/21", null);
		// The path group view reflects all three earlier actions on 1-22: status DSC from the
		// disconnect and mpBladeId 3 from the blade assignment.
		assertTrue(answer, answer.contains("{\"externalParityGroupId\":\"1-22\",\"externalParityGroupStatus\":\"DSC\",\"cacheMode\":\"D\",\"isInflowControlEnabled\":false,\"mpBladeId\":3,"));

		// Group 1-21 can be deleted now, because its only LDEV was removed above.
		succeeds("DELETE", "/external-parity-groups/1-21", null);
		succeeds("DELETE", "/external-parity-groups/1-22", null);
		answer = WebAppServer.storageRequest("GET", "/external-parity-groups", null);
		assertTrue(answer, !answer.contains("\"1-21\"") && !answer.contains("\"1-22\""));
	}

	@Test
	public void aLunThatDoesNotExistIsRefused() throws Exception {
		// LUN 9 is not presented behind CL5-A, so the creation job fails with KART40389-E instead
		// of being refused up front.
		String job = completedJob(WebAppServer.storageRequest("POST", "/external-parity-groups", create("1-23", 9)));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART40389-E\""));
	}
}
