/*
 * Exercises the host WWN endpoints against a storage started once for the class. The tests read
 * WWNs seeded on CL1-A group 1 and add, rename and delete WWNs on CL2-A group 0. They also check
 * two refusals: a WWN of the wrong length is rejected before any job, and an undefined host group
 * fails inside its job. Each test uses its own WWN ending, so the tests are independent of one
 * another's order.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Host WWNs of the stand-in array's host groups, through the RAID Manager stand-in. */
public class HbaWwnHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/**
	 * Posts the WWN and returns the finished job's text, so each caller checks the state it
	 * expects.
	 */
	private static String add(String wwn, String port, int hostGroupNumber) throws Exception {
		return completedJob(WebAppServer.storageRequest("POST", "/host-wwns", "{\"hostWwn\":\"" + wwn
				+ "\",\"portId\":\"" + port + "\",\"hostGroupNumber\":" + hostGroupNumber + "}"));
	}

	@Test
	public void wwnsOfAHostGroupAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/host-wwns?portId=CL1-A&hostGroupNumber=1", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// A host WWN ID is port, host group number and the 16-digit WWN, joined by commas.
		assertTrue(answer, answer.contains("\"hostWwnId\":\"CL1-A,1,2100001000000001\""));
		assertTrue(answer, answer.contains("\"hostGroupName\":\"linux-hg\""));
		assertTrue(answer, answer.contains("\"wwnNickname\":\"host1-port0\""));
	}

	@Test
	public void aWwnIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/host-wwns/CL1-A,1,2100001000000001", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"hostWwn\":\"2100001000000001\""));
		assertTrue(answer, answer.contains("\"wwnNickname\":\"host1-port0\""));
	}

	@Test
	public void anAddedWwnIsInItsHostGroup() throws Exception {
		// The colon-separated form is accepted and stored without colons, so
		// 21:00:00:30:00:00:00:01 becomes 2100003000000001, as the job link and the listing show.
		String job = add("21:00:00:30:00:00:00:01", "CL2-A", 0);
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertTrue(job, job.contains("/host-wwns/CL2-A,0,2100003000000001"));
		String answer = WebAppServer.storageRequest("GET", "/host-wwns?portId=CL2-A&hostGroupNumber=0", null);
		assertTrue(answer, answer.contains("\"hostWwnId\":\"CL2-A,0,2100003000000001\""));
	}

	@Test
	public void aNicknameIsChanged() throws Exception {
		// The result is not checked here; the rename job shows whether the WWN exists.
		add("2100003000000002", "CL2-A", 0);
		String job = completedJob(WebAppServer.storageRequest("PUT", "/host-wwns/CL2-A,0,2100003000000002",
				"{\"wwnNickname\":\"hc-host2\"}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/host-wwns/CL2-A,0,2100003000000002", null);
		assertTrue(answer, answer.contains("\"wwnNickname\":\"hc-host2\""));
	}

	@Test
	public void aDeletedWwnIsGone() throws Exception {
		add("2100003000000003", "CL2-A", 0);
		String job = completedJob(WebAppServer.storageRequest("DELETE", "/host-wwns/CL2-A,0,2100003000000003", null));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/host-wwns/CL2-A,0,2100003000000003", null);
		assertTrue(answer, answer.startsWith("404\n"));
		// After deletion, reading the WWN gives 404 with KART30042-E.
		assertTrue(answer, answer.contains("\"messageId\":\"KART30042-E\""));
	}

	@Test
	public void aWwnOfTheWrongLengthIsRefused() throws Exception {
		// This value has 14 hex digits rather than 16, so it is refused with 400 before any job.
		String answer = WebAppServer.storageRequest("POST", "/host-wwns",
				"{\"hostWwn\":\"21000030000004\",\"portId\":\"CL2-A\",\"hostGroupNumber\":0}");
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40046-E\""));
	}

	@Test
	public void aWwnForAnUndefinedHostGroupFails() throws Exception {
		// Host group 5 is not defined on CL2-A, so the job fails with KART30020-E and reports SSB1
		// 2E30.
		String job = add("2100003000000005", "CL2-A", 5);
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART30020-E\""));
		assertTrue(job, job.contains("\"SSB1\":\"2E30\""));
		assertFalse(job, job.contains("/host-wwns/"));
	}
}
