/*
 * Sends REST requests to a server started once for the class and checks the storage listing, a
 * refused registration, channel boards, users and a round trip of the communication mode. Each
 * answer string begins with the HTTP status and a newline, and the tests then match JSON fragments
 * as plain substrings. All tests share one server and one registered storage, so a test that
 * changes the storage sets it back before it asserts.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Storage registration and the reads through the service processor stand-in. */
public class LocalStorageDeviceHandlerTest {

	/**
	 * Runs once for the class, so every test sees the same storage and any state another test
	 * leaves behind.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void registeredStorageIsListed() throws Exception {
		String answer = WebAppServer.request("GET", "/v1/objects/storages", null, WebAppServer.USER,
				WebAppServer.PASSWORD);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"storageDeviceId\":\"" + WebAppServer.STORAGE_ID + "\""));
		assertTrue(answer, answer.contains("\"svpIp\":\"127.0.0.1\""));
	}

	@Test
	public void registrationWithAWrongPasswordIsRefused() throws Exception {
		String answer = WebAppServer.wrongPasswordRegistration();
		assertTrue(answer, answer.startsWith("401\n"));
		// The refusal must carry this message ID as well as the 401 status.
		assertTrue(answer, answer.contains("\"messageId\":\"KART40002-E\""));
	}

	@Test
	public void channelBoardsAreTheStandInsBoards() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/channel-boards", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"location\":\"CHA-1PC\""));
		assertTrue(answer, answer.contains("\"channelBoardType\":\"ISCSI\""));
	}

	@Test
	public void usersAreTheStandInsUsers() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/users", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"userId\":\"svpmonitor\""));
		assertTrue(answer, answer.contains("\"userGroupNames\":[\"AdministratorUserGroup\"]"));
	}

	@Test
	public void proxiesOfAnotherModeAreNotStored() throws Exception {
		// the change restarts the storage's instances: after the refresh the registration started
		String status;
		// Polls every 250 ms and stops only once neither Started nor Queued appears in the refresh
		// status, so the mode change does not overlap the refresh that registration started.
		do {
			Thread.sleep(250);
			// The %3D is an encoded "=", which restricts the refresh statuses to this storage's
			// ID.
			status = WebAppServer.request("GET", "/v1/views/refresh-statuses?$query=refreshStatus.storageDeviceId%3D'"
					+ WebAppServer.STORAGE_ID + "'", null, WebAppServer.USER, WebAppServer.PASSWORD);
		} while (status.contains("\"status\":\"Started\"") || status.contains("\"status\":\"Queued\""));
		String change = "/v1/" + WebAppServer.STORAGE_ID + "/services/communication-mode/actions/change/invoke";
		// Sets two modes, each with one proxy, and waits for the job to finish before the storage
		// is read.
		String job = completedJob(WebAppServer.request("POST", change, "{\"parameters\":{\"communicationModes\":["
				+ "{\"communicationMode\":\"proxyMode\",\"proxies\":[{\"proxyIp\":\"127.0.0.1\",\"proxyPort\":34001}]},"
				+ "{\"communicationMode\":\"lanConnectionMode\",\"proxies\":[{\"proxyIp\":\"127.0.0.9\",\"proxyPort\":34009}]}]}}",
				WebAppServer.USER, WebAppServer.PASSWORD));
		String answer = WebAppServer.storageRequest("GET", "", null);
		// Sets lanConnectionMode alone again. It runs before any assertion, so the storage is
		// restored even when the first job failed.
		String back = completedJob(WebAppServer.request("POST", change, "{\"parameters\":{\"communicationModes\":["
				+ "{\"communicationMode\":\"lanConnectionMode\"}]}}", WebAppServer.USER, WebAppServer.PASSWORD));
		assertTrue(job, job.contains("\"state\":\"Succeeded\"") && back.contains("\"state\":\"Succeeded\""));
		assertTrue(answer, answer.contains("\"communicationModes\":[{\"communicationMode\":\"PROXYMODE\","
				+ "\"proxies\":[{\"proxyIp\":\"127.0.0.1\",\"proxyPort\":34001}]},{\"communicationMode\":\"LANCONNECTIONMODE\"}]"));
	}
}
