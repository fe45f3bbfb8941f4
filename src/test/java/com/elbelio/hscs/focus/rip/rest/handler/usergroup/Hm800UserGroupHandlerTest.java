/*
 * Runs user group jobs against the HM800 test storage through three statically imported helpers.
 * hm800Request returns the status line and body as text. completedHm800Job takes a job request's
 * answer and gives the finished job. succeededHm800Job is used for each step a test depends on.
 * Each test creates its own "ug-hm-" group, changes it by PUT or action jobs, and checks the GET
 * answer by substring.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedHm800Job;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.succeededHm800Job;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * User group jobs on the HM800-series stand-in array (key-value functions of its supervisor);
 * the R800 refuses them. The groups are this class's ("ug-hm-*").
 */
public class Hm800UserGroupHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		// Starts the server with the HM800 storage once for the class; groups stay between tests,
		// so each test uses its own names.
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void createdGroupIsRead() throws Exception {
		succeededHm800Job("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-create\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"resourceGroupIds\":[0]}");
		String answer = hm800Request("GET", "/user-groups/ug-hm-create", null);
		// The read-back shows the roles and resource group 0, the group as not built in, and
		// hasAllResourceGroup false for a group created with explicit ids.
		assertTrue(answer, answer.contains("\"roleNames\":[\"Storage Administrator (View Only)\"],\"resourceGroupIds\":[0],"
				+ "\"isBuiltIn\":false,\"hasAllResourceGroup\":false"));
		// A second create with the same id must finish as a Failed job; completedHm800Job is used
		// because failure is expected.
		String again = completedHm800Job(hm800Request("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-create\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"resourceGroupIds\":[0]}"));
		assertTrue(again, again.contains("\"state\":\"Failed\""));
	}

	@Test
	public void groupIsRenamedAndGivenOtherRoles() throws Exception {
		succeededHm800Job("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-change\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"hasAllResourceGroup\":true}");
		// After the rename the group is addressed only by its new id.
		succeededHm800Job("PUT", "/user-groups/ug-hm-change", "{\"userGroupId\":\"ug-hm-changed\"}");
		succeededHm800Job("PUT", "/user-groups/ug-hm-changed", "{\"roleNames\":[\"Storage Administrator (Local Copy)\"]}");
		String answer = hm800Request("GET", "/user-groups/ug-hm-changed", null);
		assertTrue(answer, answer.contains("\"roleNames\":[\"Storage Administrator (Local Copy)\"]"));
		// Changing the roles leaves the hasAllResourceGroup setting from creation unchanged.
		assertTrue(answer, answer.contains("\"hasAllResourceGroup\":true"));
	}

	@Test
	public void groupIsGivenAndRelievedOfAResourceGroup() throws Exception {
		succeededHm800Job("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-rsg\",\"roleNames\":[\"Storage Administrator (Provisioning)\"],\"hasAllResourceGroup\":true}");
		// The group is taken off all resource groups, then given resource group 0 alone by action.
		succeededHm800Job("PUT", "/user-groups/ug-hm-rsg", "{\"hasAllResourceGroup\":false}");
		succeededHm800Job("PUT", "/user-groups/ug-hm-rsg/actions/add-resource-group/invoke", "{\"parameters\":{\"resourceGroupIds\":[0]}}");
		assertTrue(hm800Request("GET", "/user-groups/ug-hm-rsg", null).contains("\"resourceGroupIds\":[0]"));
		succeededHm800Job("PUT", "/user-groups/ug-hm-rsg/actions/remove-resource-group/invoke",
				"{\"parameters\":{\"resourceGroupIds\":[0]}}");
		// Once its last resource group is removed, the answer leaves out the resourceGroupIds
		// field altogether rather than showing an empty list.
		assertFalse(hm800Request("GET", "/user-groups/ug-hm-rsg", null).contains("\"resourceGroupIds\""));
	}

	@Test
	public void groupIsDeleted() throws Exception {
		succeededHm800Job("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-delete\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"hasAllResourceGroup\":true}");
		succeededHm800Job("DELETE", "/user-groups/ug-hm-delete", null);
		String answer = hm800Request("GET", "/user-groups/ug-hm-delete", null);
		// Only a status other than 200 is required; the exact code for a missing group is not
		// checked.
		assertFalse(answer, answer.startsWith("200\n"));
	}
}
