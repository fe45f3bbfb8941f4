/*
 * Exercises LUN listing, reading, creation and deletion on the storage that WebAppServer serves.
 * Before the tests, the class creates host groups CL2-A 26 and 27 so the creation tests work in
 * empty groups of their own. The list and read tests use LUNs already on the array (CL3-A 1 and
 * CL1-A 1). Answers start with the status line, and job requests are followed with completedJob
 * until they finish.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** LU paths of the stand-in array through the RAID Manager stand-in, in host groups CL2-A 26 and 27. */
public class LunHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
		// Two groups keep the automatic-number test (26) and the explicit-number test (27) apart,
		// whatever order JUnit runs them in.
		for (int number = 26; number <= 27; number++) {
			String job = completedJob(WebAppServer.storageRequest("POST", "/host-groups", "{\"portId\":\"CL2-A\","
					+ "\"hostGroupNumber\":" + number + ",\"hostGroupName\":\"hb-lun" + number + "\"}"));
			assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		}
	}

	@Test
	public void lunsOfAHostGroupAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/luns?portId=CL3-A&hostGroupNumber=1", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"lunId\":\"CL3-A,1,0\""));
		assertTrue(answer, answer.contains("\"ldevId\":11"));
	}

	@Test
	public void lunIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/luns/CL1-A,1,0", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"lun\":0,\"ldevId\":10"));
		assertTrue(answer, answer.contains("\"hostModeOptions\":[2,22]"));
	}

	@Test
	public void createdLunTakesTheFirstFreeNumber() throws Exception {
		// No lun is given, so the handler chooses one. In the fresh group 26 the first free number
		// is 0, and the job's resource ends in CL2-A,26,0.
		String job = completedJob(WebAppServer.storageRequest("POST", "/luns",
				"{\"portId\":\"CL2-A\",\"hostGroupNumber\":26,\"ldevId\":2}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertTrue(job, job.contains("/luns/CL2-A,26,0\"]"));
		String answer = WebAppServer.storageRequest("GET", "/luns/CL2-A,26,0", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"ldevId\":2"));
	}

	@Test
	public void givenLunNumberIsUsedAndDeleted() throws Exception {
		// Lun 5 is given explicitly, and the job's resource must end in 27,5 rather than the first
		// free number 0.
		String job = completedJob(WebAppServer.storageRequest("POST", "/luns",
				"{\"portId\":\"CL2-A\",\"hostGroupNumber\":27,\"ldevId\":2,\"lun\":5}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertTrue(job, job.contains("/luns/CL2-A,27,5\"]"));
		job = completedJob(WebAppServer.storageRequest("DELETE", "/luns/CL2-A,27,5", null));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/luns/CL2-A,27,5", null);
		assertTrue(answer, answer.startsWith("404\n"));
	}

	@Test
	public void poolVolumeIsNotMapped() throws Exception {
		// The job for LDEV 0 must end Failed with message KART30020-E and SSB1 2E3A.
		String job = completedJob(WebAppServer.storageRequest("POST", "/luns",
				"{\"portId\":\"CL2-A\",\"hostGroupNumber\":26,\"ldevId\":0}"));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART30020-E\""));
		assertTrue(job, job.contains("\"SSB1\":\"2E3A\""));
	}
}
