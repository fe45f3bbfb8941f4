/*
 * Reads the built-in user groups of the test storage by list, by id and for an unknown id. It also
 * checks that a user without a security role is refused with 403. Answers are a status line plus
 * body text, matched by substring.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The user groups of the service processor stand-in. */
public class UserGroupHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		// Starts the shared server with its storage once for all tests of the class.
		WebAppServer.startWithStorage();
	}

	@Test
	public void userGroupsAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/user-groups", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// The list must hold at least these two built-in groups; others may appear too.
		assertTrue(answer, answer.contains("\"userGroupId\":\"AdministratorUserGroup\""));
		assertTrue(answer, answer.contains("\"userGroupId\":\"MonitorUserGroup\""));
	}

	@Test
	public void userGroupIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/user-groups/MonitorUserGroup", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"userGroupId\":\"MonitorUserGroup\""));
		assertTrue(answer, answer.contains("\"roleNames\":[\"Storage Administrator (View Only)\"]"));
	}

	@Test
	public void unknownGroupIsNotFound() throws Exception {
		// An id that no group has must give 404 with this message id.
		String answer = WebAppServer.storageRequest("GET", "/user-groups/ua-no-such-group", null);
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART30042-E\""));
	}

	/** Reading user groups needs a security administrator role (bit 16 or 17). */
	@Test
	public void userWithoutSecurityRoleIsRefused() throws Exception {
		// Goes through the full /v1 storage path with svpmonitor's own credentials, so the role
		// check runs against that user.
		String answer = WebAppServer.request("GET", "/v1/objects/storages/" + WebAppServer.STORAGE_ID + "/user-groups",
				null, "svpmonitor", "svpmonitor-pass");
		assertTrue(answer, answer.startsWith("403\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40056-E\""));
	}
}
