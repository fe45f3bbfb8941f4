/*
 * Checks the job endpoints. Each test makes its own job by creating a user through POST /users and
 * takes the job ID from the completed job's answer. It then lists, reads or filters jobs with that
 * ID. The same job is also looked up as svpmonitor, to whom it must stay hidden. Users and jobs
 * build up on the shared server, so each test uses its own user ID and asserts only on the job it
 * made.
 */
package com.elbelio.hscs.focus.rip.rest.handler.job;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the registered storage; each test makes its job by creating a user ("ua-job-*"). */
public class JobHandlerTest {

	/**
	 * Group 1 captures the digits of the first jobId member; for "jobId":42 it gives 42.
	 */
	private static final Pattern JOB_ID = Pattern.compile("\"jobId\":(\\d+)");

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/** Creates a user as svpadmin; returns the ID of the completed job. */
	private static String jobCreatingUser(String userId) throws Exception {
		// The user ID is placed in the JSON as it is, without escaping, so it must hold no double
		// quote.
		String job = completedJob(WebAppServer.storageRequest("POST", "/users", "{\"userId\":\"" + userId
				+ "\",\"userPassword\":\"ua-pass-1\",\"authentication\":\"local\",\"userGroupNames\":[\"MonitorUserGroup\"]}"));
		Matcher id = JOB_ID.matcher(job);
		// find() takes the first jobId in the answer; the test fails here if the answer carries
		// none.
		assertTrue(job, id.find());
		return id.group(1);
	}

	/**
	 * Sends a GET under the registered storage as svpmonitor instead of the default user, so the
	 * answer shows what that account may see.
	 */
	private static String asMonitor(String subPath) throws Exception {
		return WebAppServer.request("GET", "/v1/objects/storages/" + WebAppServer.STORAGE_ID + subPath, null,
				"svpmonitor", "svpmonitor-pass");
	}

	@Test
	public void jobIsListedAndRead() throws Exception {
		String id = jobCreatingUser("ua-job-list");
		String answer = WebAppServer.storageRequest("GET", "/jobs", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// The trailing comma keeps a job such as 4 from matching the entry of job 42.
		assertTrue(answer, answer.contains("\"jobId\":" + id + ","));

		answer = WebAppServer.storageRequest("GET", "/jobs/" + id, null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"state\":\"Succeeded\""));
		assertTrue(answer, answer.contains("\"requestMethod\":\"POST\""));
		assertTrue(answer, answer.contains("/users/ua-job-list\""));
	}

	@Test
	public void listIsFilteredByStateAndCount() throws Exception {
		String id = jobCreatingUser("ua-job-filter");
		String answer = WebAppServer.storageRequest("GET", "/jobs?state=Succeeded", null);
		assertTrue(answer, answer.contains("\"jobId\":" + id + ","));
		answer = WebAppServer.storageRequest("GET", "/jobs?state=Failed", null);
		assertFalse(answer, answer.contains("\"jobId\":" + id + ","));
		answer = WebAppServer.storageRequest("GET", "/jobs?count=1", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// With count=1, the first and last index of "jobId": are equal only when the list holds at
		// most one job; an empty list gives -1 for both.
		assertTrue(answer, answer.indexOf("\"jobId\":") == answer.lastIndexOf("\"jobId\":"));

		// A state belongs to one status; another status with it matches nothing.
		answer = WebAppServer.storageRequest("GET", "/jobs?status=Completed&state=Queued", null);
		// The mismatch is answered with 400 and KART40020-E, not with an empty list.
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40020-E\""));
	}

	/** A user without system resource management rights sees only its own jobs. */
	@Test
	public void otherUsersJobIsHidden() throws Exception {
		String id = jobCreatingUser("ua-job-hidden");
		String answer = asMonitor("/jobs/" + id);
		// For svpmonitor the other user's job answers 404 with KART40023-E, the same status as for
		// an ID that does not exist.
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40023-E\""));
		answer = asMonitor("/jobs");
		assertTrue(answer, answer.startsWith("200\n"));
		assertFalse(answer, answer.contains("\"jobId\":" + id + ","));

		// An ID far above those the tests create also answers 404 for the default storage user.
		answer = WebAppServer.storageRequest("GET", "/jobs/999999", null);
		assertTrue(answer, answer.startsWith("404\n"));
	}
}
