/*
 * Exercises the host group endpoints against a storage started once for the class. The tests read
 * seeded groups on CL1-A and CL3-A. Groups 20 to 29 are created, changed or deleted, each test
 * using its own number so that none depends on another. The last two tests separate the two ways a
 * creation can fail: a taken number is refused with 409 before any job, and an unknown port passes
 * that check but fails in its job.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Host groups of the stand-in array through the RAID Manager stand-in (numbers 20-29 are this class's). */
public class HostGroupHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/** Creates a host group and checks that its job succeeded. */
	private static void create(String body) throws Exception {
		// The helper fails the calling test at once if the creation job did not succeed, so later
		// assertions run only against a group that exists.
		String job = completedJob(WebAppServer.storageRequest("POST", "/host-groups", body));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
	}

	@Test
	public void hostGroupsOfAPortAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/host-groups?portId=CL1-A", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"hostGroupId\":\"CL1-A,1\",\"portId\":\"CL1-A\",\"hostGroupNumber\":1,"
				+ "\"hostGroupName\":\"linux-hg\""));
		// The portId filter keeps groups of other ports out of the listing.
		assertFalse(answer, answer.contains("\"portId\":\"CL2-A\""));
	}

	@Test
	public void resourceGroupDetailGivesNamesWithoutQuotes() throws Exception {
		// The resourceGroup detail adds resourceGroupId and the authentication mode to each listed
		// group.
		String answer = WebAppServer.storageRequest("GET", "/host-groups?portId=CL3-A&detailInfoType=resourceGroup", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"hostGroupName\":\"iscsi-hg\""));
		assertTrue(answer, answer.contains("\"resourceGroupId\":0"));
		assertTrue(answer, answer.contains("\"authenticationMode\":\"CHAP\""));
	}

	@Test
	public void hostGroupIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/host-groups/CL3-A,1", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"hostGroupName\":\"iscsi-hg\""));
		assertTrue(answer, answer.contains("\"authenticationMode\":\"CHAP\""));
	}

	@Test
	public void createdHostGroupIsReadBack() throws Exception {
		String job = completedJob(WebAppServer.storageRequest("POST", "/host-groups",
				"{\"portId\":\"CL1-A\",\"hostGroupNumber\":20,\"hostGroupName\":\"hb-hg20\",\"hostMode\":\"LINUX/IRIX\"}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		// The job's resource list ends with the new group's path, so the group is named by the
		// number given in the request.
		assertTrue(job, job.contains("/host-groups/CL1-A,20\"]"));
		String answer = WebAppServer.storageRequest("GET", "/host-groups/CL1-A,20", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"hostGroupName\":\"hb-hg20\",\"hostMode\":\"LINUX/IRIX\""));
	}

	@Test
	public void hostModeAndOptionsAreChanged() throws Exception {
		create("{\"portId\":\"CL1-A\",\"hostGroupNumber\":21,\"hostGroupName\":\"hb-hg21\"}");
		String job = completedJob(WebAppServer.storageRequest("PUT", "/host-groups/CL1-A,21",
				"{\"hostMode\":\"VMWARE_EX\",\"hostModeOptions\":[54,63]}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/host-groups/CL1-A,21", null);
		assertTrue(answer, answer.contains("\"hostMode\":\"VMWARE_EX\",\"hostModeOptions\":[54,63]"));
	}

	@Test
	public void optionMinusOneClearsTheHostModeOptions() throws Exception {
		// The group is created with options 2 and 13 so that clearing them below can be observed.
		create("{\"portId\":\"CL1-A\",\"hostGroupNumber\":22,\"hostGroupName\":\"hb-hg22\",\"hostMode\":\"LINUX/IRIX\","
				+ "\"hostModeOptions\":[2,13]}");
		String answer = WebAppServer.storageRequest("GET", "/host-groups/CL1-A,22", null);
		assertTrue(answer, answer.contains("\"hostModeOptions\":[2,13]"));
		// Passing -1 as the only option clears every host mode option.
		String job = completedJob(WebAppServer.storageRequest("PUT", "/host-groups/CL1-A,22",
				"{\"hostMode\":\"LINUX/IRIX\",\"hostModeOptions\":[-1]}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		answer = WebAppServer.storageRequest("GET", "/host-groups/CL1-A,22", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// Once cleared, the hostModeOptions field is left out of the answer altogether, not shown
		// as an empty list.
		assertFalse(answer, answer.contains("hostModeOptions"));
	}

	@Test
	public void iscsiAuthenticationAndDirectionAreChanged() throws Exception {
		// An iSCSI port takes an iscsiName at creation; the later PUT changes the authentication
		// mode and the target direction, but the name stays.
		create("{\"portId\":\"CL3-A\",\"hostGroupNumber\":23,\"hostGroupName\":\"hb-hg23\","
				+ "\"iscsiName\":\"iqn.2020-01.test.hb:hg23\"}");
		String job = completedJob(WebAppServer.storageRequest("PUT", "/host-groups/CL3-A,23",
				"{\"hostMode\":\"LINUX/IRIX\",\"authenticationMode\":\"CHAP\",\"iscsiTargetDirection\":\"D\"}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/host-groups/CL3-A,23", null);
		assertTrue(answer, answer.contains("\"iscsiName\":\"iqn.2020-01.test.hb:hg23\""));
		assertTrue(answer, answer.contains("\"authenticationMode\":\"CHAP\",\"iscsiTargetDirection\":\"D\""));
	}

	@Test
	public void deletedHostGroupIsGone() throws Exception {
		create("{\"portId\":\"CL1-A\",\"hostGroupNumber\":24,\"hostGroupName\":\"hb-hg24\"}");
		String job = completedJob(WebAppServer.storageRequest("DELETE", "/host-groups/CL1-A,24", null));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/host-groups/CL1-A,24", null);
		// Reading a deleted group gives 404.
		assertTrue(answer, answer.startsWith("404\n"));
	}

	@Test
	public void takenNumberIsRefusedBeforeAnyJob() throws Exception {
		// Number 1 on CL1-A is already seeded, so the request is refused with 409 and KART40021-E,
		// and no job is created.
		String answer = WebAppServer.storageRequest("POST", "/host-groups",
				"{\"portId\":\"CL1-A\",\"hostGroupNumber\":1,\"hostGroupName\":\"hb-taken\"}");
		assertTrue(answer, answer.startsWith("409\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40021-E\""));
	}

	@Test
	public void creationOnAnUnknownPortFailsTheJob() throws Exception {
		// Port CL9-Z does not exist, yet the request is accepted and a job is created; the job
		// then fails with KART30042-E.
		String job = completedJob(WebAppServer.storageRequest("POST", "/host-groups",
				"{\"portId\":\"CL9-Z\",\"hostGroupNumber\":25,\"hostGroupName\":\"hb-hg25\"}"));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART30042-E\""));
	}
}
