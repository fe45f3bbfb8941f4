/*
 * Drives the user REST resource of the test server end to end. Each test creates its own "ua-"
 * user through a POST job, then changes it by PUT jobs or group actions. It reads the result back
 * by GET or logs in as that user. Job requests go through succeeded, which turns the first answer
 * into the finished job with completedJob and fails unless the job's state is Succeeded. Answers
 * are checked as text whose first line is the HTTP status.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Storage users, changed through the service processor stand-in. The users are this class's
 * ("ua-*").
 */
public class UserHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		// Runs once for the class, so every test shares one server and storage; users made by one
		// test remain for the tests after it.
		WebAppServer.startWithStorage();
	}

	/**
	 * Hands the job request's first answer to completedJob and returns the finished job's text, so
	 * callers can check more of it.
	 */
	private static String succeeded(String method, String path, String body) throws Exception {
		String job = completedJob(WebAppServer.storageRequest(method, path, body));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		return job;
	}

	/** Creates a local user in MonitorUserGroup. */
	private static void create(String userId, String password) throws Exception {
		succeeded("POST", "/users", "{\"userId\":\"" + userId + "\",\"userPassword\":\"" + password
				+ "\",\"authentication\":\"local\",\"userGroupNames\":[\"MonitorUserGroup\"]}");
	}

	/** Reads the storage as the given user. */
	private static String readStorageAs(String userId, String password) throws Exception {
		// Goes through the /v1 storage path with the user's own credentials, so the status shows
		// whether that password logs in: 200 when it does, 401 when it does not.
		return WebAppServer.request("GET", "/v1/objects/storages/" + WebAppServer.STORAGE_ID, null, userId, password);
	}

	@Test
	public void createdUserIsReadBack() throws Exception {
		create("ua-create", "ua-pass-1");
		String answer = WebAppServer.storageRequest("GET", "/users/ua-create", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"userId\":\"ua-create\""));
		assertTrue(answer, answer.contains("\"userGroupNames\":[\"MonitorUserGroup\"]"));
	}

	@Test
	public void changedPasswordIsTheOneThatLogsIn() throws Exception {
		create("ua-password", "ua-pass-old");
		succeeded("PUT", "/users/ua-password", "{\"userPassword\":\"ua-pass-new\"}");
		String answer = readStorageAs("ua-password", "ua-pass-new");
		assertTrue(answer, answer.startsWith("200\n"));
		answer = readStorageAs("ua-password", "ua-pass-old");
		assertTrue(answer, answer.startsWith("401\n"));
	}

	@Test
	public void userGroupsAreAddedAndRemoved() throws Exception {
		create("ua-groups", "ua-pass-1");
		String action = "/users/ua-groups/actions/";
		String groups = "{\"parameters\":{\"userGroupNames\":[\"AdministratorUserGroup\"]}}";
		succeeded("PUT", action + "add-user-group/invoke", groups);
		String answer = WebAppServer.storageRequest("GET", "/users/ua-groups", null);
		// The added group follows the one the user was created with, in this order.
		assertTrue(answer, answer.contains("\"userGroupNames\":[\"MonitorUserGroup\",\"AdministratorUserGroup\"]"));
		succeeded("PUT", action + "remove-user-group/invoke", groups);
		answer = WebAppServer.storageRequest("GET", "/users/ua-groups", null);
		assertTrue(answer, answer.contains("\"userGroupNames\":[\"MonitorUserGroup\"]"));
	}

	@Test
	public void deletedUserIsGone() throws Exception {
		create("ua-delete", "ua-pass-1");
		// Deleting is a job as well; once it has succeeded, the user reads as 404.
		succeeded("DELETE", "/users/ua-delete", null);
		String answer = WebAppServer.storageRequest("GET", "/users/ua-delete", null);
		assertTrue(answer, answer.startsWith("404\n"));
	}

	/** The job checks the name and the groups on the storage before it adds the user. */
	@Test
	public void takenIdOrUnknownGroupIsRefused() throws Exception {
		// svpmonitor is a user the storage already has, so this create must end as a Failed job
		// with this message id.
		String job = completedJob(WebAppServer.storageRequest("POST", "/users", "{\"userId\":\"svpmonitor\","
				+ "\"userPassword\":\"ua-pass-1\",\"authentication\":\"local\",\"userGroupNames\":[\"MonitorUserGroup\"]}"));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART40462-E\""));

		// A free id with a group the storage lacks also fails, with a different message id.
		job = completedJob(WebAppServer.storageRequest("POST", "/users", "{\"userId\":\"ua-no-group\","
				+ "\"userPassword\":\"ua-pass-1\",\"authentication\":\"local\",\"userGroupNames\":[\"ua-no-such-group\"]}"));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART40458-E\""));
	}
}
