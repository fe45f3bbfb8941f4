package com.elbelio.hscs.focus.rip.rest.handler.usergroup;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedHm800Job;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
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
		WebAppServer.startWithHm800Storage();
	}

	private static String job(String method, String path, String body) throws Exception {
		return completedHm800Job(hm800Request(method, path, body));
	}

	private static void succeeded(String method, String path, String body) throws Exception {
		String job = job(method, path, body);
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
	}

	@Test
	public void createdGroupIsRead() throws Exception {
		succeeded("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-create\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"resourceGroupIds\":[0]}");
		String answer = hm800Request("GET", "/user-groups/ug-hm-create", null);
		assertTrue(answer, answer.contains("\"roleNames\":[\"Storage Administrator (View Only)\"],\"resourceGroupIds\":[0],"
				+ "\"isBuiltIn\":false,\"hasAllResourceGroup\":false"));
		String again = job("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-create\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"resourceGroupIds\":[0]}");
		assertTrue(again, again.contains("\"state\":\"Failed\""));
	}

	@Test
	public void groupIsRenamedAndGivenOtherRoles() throws Exception {
		succeeded("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-change\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"hasAllResourceGroup\":true}");
		succeeded("PUT", "/user-groups/ug-hm-change", "{\"userGroupId\":\"ug-hm-changed\"}");
		succeeded("PUT", "/user-groups/ug-hm-changed", "{\"roleNames\":[\"Storage Administrator (Local Copy)\"]}");
		String answer = hm800Request("GET", "/user-groups/ug-hm-changed", null);
		assertTrue(answer, answer.contains("\"roleNames\":[\"Storage Administrator (Local Copy)\"]"));
		assertTrue(answer, answer.contains("\"hasAllResourceGroup\":true"));
	}

	@Test
	public void groupIsGivenAndRelievedOfAResourceGroup() throws Exception {
		succeeded("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-rsg\",\"roleNames\":[\"Storage Administrator (Provisioning)\"],\"hasAllResourceGroup\":true}");
		succeeded("PUT", "/user-groups/ug-hm-rsg", "{\"hasAllResourceGroup\":false}");
		succeeded("PUT", "/user-groups/ug-hm-rsg/actions/add-resource-group/invoke", "{\"parameters\":{\"resourceGroupIds\":[0]}}");
		assertTrue(hm800Request("GET", "/user-groups/ug-hm-rsg", null).contains("\"resourceGroupIds\":[0]"));
		succeeded("PUT", "/user-groups/ug-hm-rsg/actions/remove-resource-group/invoke",
				"{\"parameters\":{\"resourceGroupIds\":[0]}}");
		assertFalse(hm800Request("GET", "/user-groups/ug-hm-rsg", null).contains("\"resourceGroupIds\""));
	}

	@Test
	public void groupIsDeleted() throws Exception {
		succeeded("POST", "/user-groups",
				"{\"userGroupId\":\"ug-hm-delete\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"hasAllResourceGroup\":true}");
		succeeded("DELETE", "/user-groups/ug-hm-delete", null);
		String answer = hm800Request("GET", "/user-groups/ug-hm-delete", null);
		assertFalse(answer, answer.startsWith("200\n"));
	}
}
