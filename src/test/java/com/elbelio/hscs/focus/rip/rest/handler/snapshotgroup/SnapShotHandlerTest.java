/*
 * Makes four 1G LDEVs from pool 0 for the class and discards them at the end. The first test runs
 * two snapshot pairs of LDEV 1810 through every action a single snapshot has. The second test
 * drives a snapshot group's actions and then the snapshot tree service, whose requests go through
 * service. Bodies are single-quoted JSON.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.discard;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.json;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Snapshots, snapshot groups and the snapshot tree service through the RAID Manager stand-in; the
 * volumes made here are LDEVs 1810-1813.
 */
public class SnapShotHandlerTest {

	/**
	 * The tree service's actions sit under the storage's services path rather than under
	 * /v1/objects/storages, so service sends this full path through WebAppServer.request.
	 */
	private static final String TREE = "/v1/" + WebAppServer.STORAGE_ID
			+ "/services/snapshot-tree/actions/";

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
		// LDEVs 1810 to 1813: primary volume 1810 with secondaries 1811 and 1812, and 1813 for the
		// group test.
		for (int id = 1810; id <= 1813; id++) {
			succeeds("POST", "/ldevs", "{'ldevId':" + id + ",'poolId':0,'byteFormatCapacity':'1G'}");
		}
	}

	@AfterClass
	public static void deleteVolumes() throws Exception {
		for (int id = 1810; id <= 1813; id++) {
			discard("/ldevs/" + id);
		}
	}

	private static String snapshot(String id) throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/snapshots/" + id, null);
		assertTrue(answer, answer.startsWith("200\n"));
		return answer;
	}

	/**
	 * Invokes a tree action with user and password, waits with completedJob, and requires the
	 * Succeeded state.
	 */
	private static void service(String action, String body) throws Exception {
		String job = completedJob(WebAppServer.request("PUT", TREE + action + "/invoke", json(body),
				WebAppServer.USER, WebAppServer.PASSWORD));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
	}

	@Test
	public void twoSnapshotsOfAVolumeAreSplitResyncedRestoredAssignedClonedAndDeleted() throws Exception {
		succeeds("POST", "/snapshots", "{'snapshotGroupName':'sgt18','snapshotPoolId':0,'pvolLdevId':1810}");
		// The second pair adds secondary volume 1811 as a clone; the first pair has no secondary.
		succeeds("POST", "/snapshots", "{'snapshotGroupName':'sgt18','snapshotPoolId':0,'pvolLdevId':1810,"
				+ "'svolLdevId':1811,'isClone':true}");
		String list = WebAppServer.storageRequest("GET", "/snapshots?pvolLdevId=1810", null);
		// The first pair of 1810 has ID 1810,0; the replications read shows the second as 1810,1.
		assertTrue(list, list.contains("\"snapshotId\":\"1810,0\""));
		assertTrue(list, list.contains("\"svolLdevId\":1811"));
		assertTrue(WebAppServer.storageRequest("GET", "/snapshot-groups", null).contains("\"snapshotGroupName\":\"sgt18\""));
		// Replications are read for primary volumes in the range 1810 to 1810.
		String replications = WebAppServer.storageRequest("GET", "/snapshot-replications?startPvolLdevId=1810&endPvolLdevId=1810", null);
		assertTrue(replications, replications.contains("\"snapshotReplicationId\":\"1810,1\",\"snapshotGroupName\":\"sgt18\",\"pvolLdevId\":1810,\"svolLdevId\":1811"));
		assertTrue(replications, replications.contains("\"snapshotReplicationId\":\"1810,0\""));

		succeeds("POST", "/snapshots/1810,0/actions/split/invoke", "{'parameters':{}}");
		// Split leaves the pair in PSUS.
		assertTrue(snapshot("1810,0").contains("\"status\":\"PSUS\""));
		succeeds("POST", "/snapshots/1810,0/actions/resync/invoke", "{'parameters':{'autoSplit':true}}");
		succeeds("POST", "/snapshots/1810,0/actions/restore/invoke", "{'parameters':{'autoSplit':true}}");
		// After resync and restore with autoSplit the pair is split again, in PSUS.
		assertTrue(snapshot("1810,0").contains("\"status\":\"PSUS\""));
		// Assigning gives the pair secondary 1812; unassigning then leaves no svolLdevId at all.
		succeeds("POST", "/snapshots/1810,0/actions/assign-volume/invoke", "{'parameters':{'svolLdevId':1812}}");
		assertTrue(snapshot("1810,0").contains("\"svolLdevId\":1812"));
		succeeds("POST", "/snapshots/1810,0/actions/unassign-volume/invoke", "{'parameters':{}}");
		assertFalse(snapshot("1810,0").contains("\"svolLdevId\""));

		// The clone pair is split before it is cloned.
		succeeds("POST", "/snapshots/1810,1/actions/split/invoke", "{'parameters':{}}");
		succeeds("POST", "/snapshots/1810,1/actions/clone/invoke", "{'parameters':{}}");
		succeeds("DELETE", "/snapshots/1810,0", null);
		assertFalse(WebAppServer.storageRequest("GET", "/snapshots?pvolLdevId=1810", null).contains("1810,0"));
	}

	@Test
	public void snapshotGroupActionsAndTheSnapshotTreeComplete() throws Exception {
		succeeds("POST", "/snapshots", "{'snapshotGroupName':'sgt18b','snapshotPoolId':0,'pvolLdevId':1813}");
		succeeds("POST", "/snapshot-groups/sgt18b/actions/split/invoke", "{'parameters':{}}");
		assertTrue(WebAppServer.storageRequest("GET", "/snapshot-groups/sgt18b", null).contains("\"status\":\"PSUS\""));
		succeeds("POST", "/snapshot-groups/sgt18b/actions/resync/invoke", "{'parameters':{'autoSplit':true}}");
		succeeds("POST", "/snapshot-groups/sgt18b/actions/restore/invoke", "{'parameters':{'autoSplit':true}}");
		// Garbage data deletion is started on 1813, then the tree of 1813 is deleted, which takes
		// group sgt18b with it.
		service("delete-garbage-data", "{'parameters':{'ldevId':1813,'operationType':'start'}}");
		service("delete", "{'parameters':{'ldevId':1813}}");
		assertFalse(WebAppServer.storageRequest("GET", "/snapshot-groups", null).contains("sgt18b"));

		// A new pair on 1813 in group sgt18c is gone again once the group itself is deleted.
		succeeds("POST", "/snapshots", "{'snapshotGroupName':'sgt18c','snapshotPoolId':0,'pvolLdevId':1813}");
		succeeds("DELETE", "/snapshot-groups/sgt18c", null);
		assertFalse(WebAppServer.storageRequest("GET", "/snapshot-groups", null).contains("sgt18c"));
	}
}
