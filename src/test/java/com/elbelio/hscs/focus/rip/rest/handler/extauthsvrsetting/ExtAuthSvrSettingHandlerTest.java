package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * External authentication settings, changed through the XML API of the service processor's web
 * server stand-in, which keeps them in the array's state. The user made here is "ea-monitor".
 */
public class ExtAuthSvrSettingHandlerTest {

	private static final String PATH = "/external-authentication-server-settings/instance";

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/**
	 * Values go into the JSON body unescaped, so a DN or password must not contain a double quote
	 * or backslash.
	 */
	private static String settings(String searchUserDN, String searchUserPassword) {
		return "{\"ldap\":{\"searchUserDN\":\"" + searchUserDN + "\",\"searchUserPassword\":\"" + searchUserPassword
				+ "\"}}";
	}

	/** The array's state as the RAID Manager stand-in keeps it (stubs/raidmgr/README.md). */
	private static String arrayState() throws Exception {
		// RMSTUB_STATE_DIR must be set when the tests run; the file read is the one named after
		// the array's serial.
		return new String(Files.readAllBytes(Paths.get(System.getenv("RMSTUB_STATE_DIR"),
				"array-" + WebAppServer.SERIAL + ".json")), StandardCharsets.UTF_8);
	}

	@Test
	public void searchUserIsChangedAndKept() throws Exception {
		String job = completedJob(WebAppServer.storageRequest("PUT", PATH, settings("cn=ea-reader,dc=example,dc=com", "ea-pass-1")));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String state = arrayState();
		// The searchUserDN given to the API is kept in the array's state under the key searchDN.
		assertTrue(state, state.contains("\"searchDN\":\"cn=ea-reader,dc=example,dc=com\""));
	}

	/** A value the settings don't take is refused before a job; a user without the role is refused by the storage. */
	@Test
	public void wrongValueOrUserWithoutRoleIsRefused() throws Exception {
		// A password with a space is refused with 400 straight away, so no job is made and nothing
		// is stored.
		String answer = WebAppServer.storageRequest("PUT", PATH, settings("cn=ea-reader,dc=example,dc=com", "ea pass"));
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40046-E\""));

		String job = completedJob(WebAppServer.storageRequest("POST", "/users", "{\"userId\":\"ea-monitor\","
				+ "\"userPassword\":\"ea-pass-1\",\"authentication\":\"local\",\"userGroupNames\":[\"MonitorUserGroup\"]}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		// Sent as ea-monitor with its own password, so the request carries only the
		// MonitorUserGroup role.
		answer = WebAppServer.request("PUT", "/v1/objects/storages/" + WebAppServer.STORAGE_ID + PATH,
				settings("cn=ea-monitor,dc=example,dc=com", "ea-pass-2"), "ea-monitor", "ea-pass-1");
		job = completedJob(answer);
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART40056-E\""));
		// The failed job must leave nothing of the refused DN in the array's state.
		assertTrue(arrayState(), !arrayState().contains("cn=ea-monitor"));
	}
}
