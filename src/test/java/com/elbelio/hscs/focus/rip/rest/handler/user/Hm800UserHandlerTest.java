package com.elbelio.hscs.focus.rip.rest.handler.user;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.succeededHm800Job;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** User jobs on the HM800-series stand-in array, through its supervisor's key-value functions (users hm-user and hm-groups are this class's). */
public class Hm800UserHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void userIsCreatedReadAndDeleted() throws Exception {
		// Each test creates and deletes its own user, so the tests need no order. A failed
		// assertion leaves the user on the array.
		succeededHm800Job("POST", "/users", "{\"userId\":\"hm-user\",\"userPassword\":\"hm-user-pass\",\"authentication\":\"local\","
				+ "\"userGroupNames\":[\"MonitorUserGroup\"]}");
		String answer = hm800Request("GET", "/users/hm-user", null);
		assertTrue(answer, answer.contains("\"userGroupNames\":[\"MonitorUserGroup\"]"));
		succeededHm800Job("DELETE", "/users/hm-user", null);
	}

	@Test
	public void userIsAddedToEveryGroupNamed() throws Exception {
		succeededHm800Job("POST", "/users", "{\"userId\":\"hm-groups\",\"userPassword\":\"hm-groups-pass\",\"authentication\":\"local\","
				+ "\"userGroupNames\":[\"MonitorUserGroup\"]}");
		// Both groups go in one action. The read below needs each of them on the user afterwards.
		succeededHm800Job("PUT", "/users/hm-groups/actions/add-user-group/invoke",
				"{\"parameters\":{\"userGroupNames\":[\"AdministratorUserGroup\",\"AuditLogAdministratorViewAndModifyUserGroup\"]}}");
		String answer = hm800Request("GET", "/users/hm-groups", null);
		assertTrue(answer, answer.contains("\"AdministratorUserGroup\"") && answer.contains("\"AuditLogAdministratorViewAndModifyUserGroup\""));
		succeededHm800Job("DELETE", "/users/hm-groups", null);
	}
}
