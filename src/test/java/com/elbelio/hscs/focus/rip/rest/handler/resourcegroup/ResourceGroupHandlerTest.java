/*
 * Creates resource groups through jobs and reads each one back by the ID taken from the job
 * answer. Resources are lent to the groups and taken back. succeeded and create carry the job
 * handling. The lock test uses a session of its own and reaches into PeriodicProcessController by
 * reflection to run the lock check at once. Group 0, meta_resource, is only read or refused. Each
 * test makes a group with its own name, so the tests do not clash whatever order they run in.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.rest.lock.LockStatusMonitor;
import com.elbelio.hscs.focus.rip.rest.periodic.process.PeriodicProcessController;
import com.elbelio.hscs.focus.rip.rest.periodic.process.storage.StorageProcessHolder;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Resource groups of the stand-in array (an R800): read through both stand-ins, changed through
 * the service processor stand-in, or through the RAID Manager stand-in when the request may run
 * on locked resources. The groups are this class's ("rg-test-*"); LDEV 2 and host group CL4-A,0
 * are lent and given back.
 */
public class ResourceGroupHandlerTest {

	/**
	 * Takes the numeric ID from the resource-group link in a job answer; e.g.
	 * "/resource-groups/3\"" gives 3, and the closing quote ends the match at the end of the link.
	 */
	private static final Pattern GROUP = Pattern.compile("/resource-groups/(\\d+)\"");

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/**
	 * Waits for the job the request started through completedJob, requires that it succeeded, and
	 * returns the job text.
	 */
	private static String succeeded(String method, String path, String body) throws Exception {
		String job = completedJob(WebAppServer.storageRequest(method, path, body));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		return job;
	}

	/** Creates a resource group; returns its ID. */
	private static String create(String body) throws Exception {
		// The ID comes from the finished job's text, not from the first answer to the POST.
		Matcher id = GROUP.matcher(succeeded("POST", "/resource-groups", body));
		// find must succeed before group(1) is called, because group(1) throws without a match.
		assertTrue(id.find());
		return id.group(1);
	}

	@Test
	public void resourceGroupsAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/resource-groups", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// Group 0 is meta_resource, unlocked, in virtual storage 0.
		assertTrue(answer, answer.contains("{\"resourceGroupId\":0,\"resourceGroupName\":\"meta_resource\","
				+ "\"lockStatus\":\"Unlocked\",\"virtualStorageId\":0,"));
	}

	@Test
	public void resourceGroupIsReadWithItsResources() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/resource-groups/0", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// Group 0 holds the array's parity groups, ports and host groups, such as CL3-A,1.
		assertTrue(answer, answer.contains("\"parityGroupIds\":[\"1-1\",\"1-2\"]"));
		assertTrue(answer, answer.contains("\"portIds\":[\"CL1-A\",\"CL2-A\",\"CL1-B\",\"CL3-A\",\"CL4-A\","));
		assertTrue(answer, answer.contains("\"CL3-A,1\""));
	}

	@Test
	public void createdResourceGroupIsReadBack() throws Exception {
		String id = create("{\"resourceGroupName\":\"rg-test-create\"}");
		String answer = WebAppServer.storageRequest("GET", "/resource-groups/" + id, null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"resourceGroupName\":\"rg-test-create\""));
	}

	@Test
	public void resourcesAreAddedAndRemoved() throws Exception {
		String id = create("{\"resourceGroupName\":\"rg-test-add\"}");
		String action = "/resource-groups/" + id + "/actions/";
		// The same body lends LDEV 2 and host group CL4-A,0 and later gives them back.
		String resources = "{\"parameters\":{\"ldevIds\":[2],\"hostGroupIds\":[\"CL4-A,0\"]}}";
		succeeded("PUT", action + "add-resource/invoke", resources);
		String answer = WebAppServer.storageRequest("GET", "/resource-groups/" + id, null);
		assertTrue(answer, answer.contains("\"ldevIds\":[2],\"hostGroupIds\":[\"CL4-A,0\"]"));
		succeeded("PUT", action + "remove-resource/invoke", resources);
		answer = WebAppServer.storageRequest("GET", "/resource-groups/" + id, null);
		// After removal the group has no ldevIds or hostGroupIds key at all, not an empty list.
		assertFalse(answer, answer.contains("\"ldevIds\""));
		assertFalse(answer, answer.contains("\"hostGroupIds\""));
	}

	/** With canRunIfResourceLocked the changes are made with RAID Manager commands. */
	@Test
	public void resourceGroupIsChangedThroughRaidManager() throws Exception {
		// canRunIfResourceLocked is set both at creation and in the resource parameters.
		String id = create("{\"resourceGroupName\":\"rg-test-rm\",\"canRunIfResourceLocked\":true}");
		String action = "/resource-groups/" + id + "/actions/";
		String resources = "{\"parameters\":{\"ldevIds\":[2],\"canRunIfResourceLocked\":true}}";
		succeeded("PUT", action + "add-resource/invoke", resources);
		String answer = WebAppServer.storageRequest("GET", "/resource-groups/" + id, null);
		assertTrue(answer, answer.contains("\"resourceGroupName\":\"rg-test-rm\""));
		assertTrue(answer, answer.contains("\"ldevIds\":[2]"));
		succeeded("PUT", action + "remove-resource/invoke", resources);
		answer = WebAppServer.storageRequest("GET", "/resource-groups/" + id, null);
		assertFalse(answer, answer.contains("\"ldevIds\""));
	}

	/**
	 * A lock of the resource groups (by a session) holds through the program's lock check, which
	 * releases a lock the array no longer shows, until it is unlocked.
	 */
	@Test
	public void lockHoldsUntilUnlocked() throws Exception {
		// The session's ID is needed for the forced delete at the end, and its token for the lock
		// and unlock calls.
		String created = WebAppServer.storageRequest("POST", "/sessions", "{}");
		// Group 1 is the session ID, group 2 the token.
		Matcher session = Pattern.compile("\"sessionId\":(\\d+),\"token\":\"([^\"]+)\"").matcher(created);
		assertTrue(created, session.find());
		// sessionRequest takes full paths under /v1, unlike the storage-relative paths of
		// storageRequest.
		String service = "/v1/" + WebAppServer.STORAGE_ID + "/services/resource-group-service/actions/";
		assertTrue(completedJob(WebAppServer.sessionRequest("PUT", service + "lock/invoke", "{\"parameters\":{}}",
				session.group(2))).contains("\"state\":\"Succeeded\""));
		// the check runs once a minute (LockStatusMonitor); here at once
		Field processes = PeriodicProcessController.class.getDeclaredField("storageProcessHolderMap");
		// Lets the test read the field whatever its access.
		processes.setAccessible(true);
		Map<?, ?> storages = (Map<?, ?>) processes.get(PeriodicProcessController.getInstance());
		StorageProcessHolder check = (StorageProcessHolder) ((Map<?, ?>) storages.get(WebAppServer.STORAGE_ID))
				.get(PeriodicProcessController.LOCK_STATUS_MONITOR_KEY);
		((LockStatusMonitor) check.getStoragePeriodicProcess()).syncLockStatus();
		String answer = WebAppServer.sessionRequest("GET", "/v1/objects/storages/" + WebAppServer.STORAGE_ID
				+ "/resource-groups/0", null, session.group(2));
		// The lock, taken by this session, shows as selfLock, owned by WebAppServer.USER.
		assertTrue(answer, answer.contains("\"lockStatus\":\"Locked\",\"selfLock\":true,\"lockOwner\":\"" + WebAppServer.USER));
		assertTrue(completedJob(WebAppServer.sessionRequest("PUT", service + "unlock/invoke", "{\"parameters\":{}}",
				session.group(2))).contains("\"state\":\"Succeeded\""));
		answer = WebAppServer.storageRequest("GET", "/resource-groups/0", null);
		// After unlocking, a read without the session sees group 0 as unlocked.
		assertTrue(answer, answer.contains("\"lockStatus\":\"Unlocked\""));
		// Deletes the session with force, because this request carries no token.
		WebAppServer.storageRequest("DELETE", "/sessions/" + session.group(1), "{\"force\":true}");
	}

	@Test
	public void deletedResourceGroupIsGone() throws Exception {
		String id = create("{\"resourceGroupName\":\"rg-test-delete\"}");
		// Deleting is a job as well, and the read after it gets 404.
		succeeded("DELETE", "/resource-groups/" + id, null);
		String answer = WebAppServer.storageRequest("GET", "/resource-groups/" + id, null);
		assertTrue(answer, answer.startsWith("404\n"));
	}

	@Test
	public void takenNameIsRefused() throws Exception {
		// The name clash with group 0 shows as a failed job with KART30024-E.
		String job = completedJob(WebAppServer.storageRequest("POST", "/resource-groups",
				"{\"resourceGroupName\":\"meta_resource\"}"));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART30024-E\""));
	}

	@Test
	public void defaultResourceGroupIsNotDeleted() throws Exception {
		// Deleting group 0 is refused with 412 and KART40121-E.
		String answer = WebAppServer.storageRequest("DELETE", "/resource-groups/0", null);
		assertTrue(answer, answer.startsWith("412\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40121-E\""));
	}
}
