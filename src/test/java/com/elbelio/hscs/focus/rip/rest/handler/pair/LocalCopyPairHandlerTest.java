/*
 * Takes local clone (SI) pairs through their life on the REST handlers. Pairs are created into a
 * new or an existing copy group, seen in the pair list and the replication views, then split,
 * resynchronised, restored or migrated one by one or as a whole group. Copy groups are also
 * deleted by force, and errors are checked for a missing volume and a missing group. start creates
 * the shared LDEVs 1800-1805, one test creates and discards 1814-1817 itself, and deleteVolumes
 * discards whatever a test left behind. A copy group id has three comma parts, and a pair id adds
 * the pair name.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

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
 * Local clone pairs and their copy groups through the RAID Manager stand-in's pair tools; the
 * volumes made here are LDEVs 1800-1805 and 1814-1817.
 */
public class LocalCopyPairHandlerTest {

	/**
	 * The group id is the group name and its two device group names, which carry the P_ and S_
	 * suffixes.
	 */
	private static final String GROUP = "/local-clone-copygroups/cgt18,cgt18P_,cgt18S_";
	/**
	 * The trailing comma lets a pair name be appended directly.
	 */
	private static final String PAIR = "/local-clone-copypairs/cgt18,cgt18P_,cgt18S_,";

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
		for (int id = 1800; id <= 1805; id++) {
			succeeds("POST", "/ldevs", "{'ldevId':" + id + ",'poolId':0,'byteFormatCapacity':'1G'}");
		}
	}

	/**
	 * Group cgt18 and the migrated pair m1 are discarded before the LDEVs they use, which covers
	 * whatever a test left behind if it stopped early.
	 */
	@AfterClass
	public static void deleteVolumes() throws Exception {
		discard("/local-clone-copygroups/cgt18,cgt18P_,cgt18S_");
		discard("/local-clone-copypairs/mgt18,mgt18P_,mgt18S_,m1");
		for (int id = 1800; id <= 1805; id++) {
			discard("/ldevs/" + id);
		}
	}

	/**
	 * Reads one pair of group cgt18 by name and requires 200. It returns the whole answer so the
	 * caller can check the statuses.
	 */
	private static String pair(String name) throws Exception {
		String answer = WebAppServer.storageRequest("GET", PAIR + name, null);
		assertTrue(answer, answer.startsWith("200\n"));
		return answer;
	}

	@Test
	public void twoPairsOfOneGroupAreCreatedSplitResyncedRestoredAndDeleted() throws Exception {
		// isNewGroupCreation true creates group cgt18 along with p1 on MU 0; p2 then joins the
		// existing group with false.
		succeeds("POST", "/local-clone-copypairs", "{'copyGroupName':'cgt18','copyPairName':'p1','replicationType':'SI',"
				+ "'pvolLdevId':1800,'svolLdevId':1801,'isNewGroupCreation':true,'pvolMuNumber':0}");
		succeeds("POST", "/local-clone-copypairs", "{'copyGroupName':'cgt18','copyPairName':'p2','replicationType':'SI',"
				+ "'pvolLdevId':1802,'svolLdevId':1803,'isNewGroupCreation':false}");
		String list = WebAppServer.storageRequest("GET", "/local-clone-copypairs?localCloneCopyGroupId=cgt18,cgt18P_,cgt18S_", null);
		assertTrue(list, list.contains("\"pvolLdevId\":1800,\"pvolStatus\":\"PAIR\""));
		assertTrue(list, list.contains("\"pvolLdevId\":1802,\"pvolStatus\":\"PAIR\""));

		// The local replication range 1800-1803 covers both P-VOLs. The remote replication view
		// over the same range must be empty because these pairs are local.
		String replications = WebAppServer.storageRequest("GET", "/local-replications?startPvolLdevId=1800&endPvolLdevId=1803", null);
		assertTrue(replications, replications.contains("\"pvolLdevId\":1800,\"svolLdevId\":1801,\"pvolMuNumber\":0,\"pvolStatus\":\"PAIR\""));
		assertTrue(replications, replications.contains("\"pvolLdevId\":1802,\"svolLdevId\":1803"));
		String remote = WebAppServer.storageRequest("GET", "/remote-replications?startLdevId=1800&endLdevId=1803", null);
		assertTrue(remote, remote.equals("200\n{\"data\":[]}"));

		// Split leaves the P-VOL in PSUS and the S-VOL in SSUS, and resync brings them back to
		// PAIR. Restore is sent from the split state, so the pair is split again first.
		succeeds("POST", PAIR + "p1/actions/split/invoke", "{'parameters':{}}");
		assertTrue(pair("p1").contains("\"pvolStatus\":\"PSUS\""));
		assertTrue(pair("p1").contains("\"svolStatus\":\"SSUS\""));
		succeeds("POST", PAIR + "p1/actions/resync/invoke", "{'parameters':{}}");
		assertTrue(pair("p1").contains("\"pvolStatus\":\"PAIR\""));
		succeeds("POST", PAIR + "p1/actions/split/invoke", "{'parameters':{}}");
		succeeds("POST", PAIR + "p1/actions/restore/invoke", "{'parameters':{}}");
		assertTrue(pair("p1").contains("\"pvolStatus\":\"PAIR\""));

		// The group actions act on the pairs inside the group. p2 is checked because it was never
		// split on its own, so its state shows the group action reached it.
		String group = WebAppServer.storageRequest("GET", GROUP, null);
		assertTrue(group, group.contains("\"copyPairName\":\"p2\""));
		succeeds("POST", GROUP + "/actions/split/invoke", "{'parameters':{}}");
		assertTrue(pair("p2").contains("\"pvolStatus\":\"PSUS\""));
		succeeds("POST", GROUP + "/actions/resync/invoke", "{'parameters':{}}");
		assertTrue(pair("p2").contains("\"pvolStatus\":\"PAIR\""));

		// p2 is deleted alone, then the group goes with p1 still in it.
		succeeds("DELETE", PAIR + "p2", null);
		list = WebAppServer.storageRequest("GET", "/local-clone-copypairs?localCloneCopyGroupId=cgt18,cgt18P_,cgt18S_", null);
		assertFalse(list, list.contains("\"copyPairName\":\"p2\""));
		succeeds("DELETE", GROUP, null);
		assertFalse(WebAppServer.storageRequest("GET", "/local-clone-copygroups", null).contains("cgt18"));
	}

	/**
	 * Uses its own LDEVs 1814-1817 so the forced delete cannot disturb the cgt18 pairs. The
	 * finally block discards those LDEVs whatever the outcome.
	 */
	@Test
	public void aForcedGroupDeleteDeletesAllItsPairs() throws Exception {
		for (int id = 1814; id <= 1817; id++) {
			succeeds("POST", "/ldevs", "{'ldevId':" + id + ",'poolId':0,'byteFormatCapacity':'1G'}");
		}
		try {
			succeeds("POST", "/local-clone-copypairs", "{'copyGroupName':'fgt18','copyPairName':'f1','replicationType':'SI',"
					+ "'pvolLdevId':1814,'svolLdevId':1815,'isNewGroupCreation':true,'pvolMuNumber':0}");
			succeeds("POST", "/local-clone-copypairs", "{'copyGroupName':'fgt18','copyPairName':'f2','replicationType':'SI',"
					+ "'pvolLdevId':1816,'svolLdevId':1817,'isNewGroupCreation':false}");
			// With forceDelete true, deleting group fgt18 also removes pairs f1 and f2, so no
			// local replication remains in 1814-1817.
			succeeds("DELETE", "/local-clone-copygroups/fgt18,fgt18P_,fgt18S_", "{'forceDelete':true}");
			String replications = WebAppServer.storageRequest("GET", "/local-replications?startPvolLdevId=1814&endPvolLdevId=1817", null);
			assertTrue(replications, replications.equals("200\n{\"data\":[]}"));
		} finally {
			for (int id = 1814; id <= 1817; id++) {
				discard("/ldevs/" + id);
			}
		}
	}

	@Test
	public void aNotSynchronizedPairIsMigrated() throws Exception {
		// With copyMode NotSynchronized, the pair is created while its P-VOL is still SMPL.
		// Migrate then changes copyMode to VolumeMigration and the P-VOL to PSUS.
		succeeds("POST", "/local-clone-copypairs", "{'copyGroupName':'mgt18','copyPairName':'m1','replicationType':'SI',"
				+ "'pvolLdevId':1804,'svolLdevId':1805,'isNewGroupCreation':true,'copyMode':'NotSynchronized'}");
		String path = "/local-clone-copypairs/mgt18,mgt18P_,mgt18S_,m1";
		assertTrue(WebAppServer.storageRequest("GET", path, null).contains("\"pvolStatus\":\"SMPL\""));
		succeeds("POST", path + "/actions/migrate/invoke", "{'parameters':{}}");
		String answer = WebAppServer.storageRequest("GET", path, null);
		assertTrue(answer, answer.contains("\"copyMode\":\"VolumeMigration\""));
		assertTrue(answer, answer.contains("\"pvolStatus\":\"PSUS\""));
		succeeds("DELETE", path, null);
	}

	@Test
	public void aPairOnAVolumeThatDoesNotExistFails() throws Exception {
		// LDEVs 1806 and 1807 are never created, so the job fails with KART40411-E and must not
		// leave group xgt18 behind. A split of that group then fails with KART40023-E.
		String job = completedJob(WebAppServer.storageRequest("POST", "/local-clone-copypairs", json(
				"{'copyGroupName':'xgt18','copyPairName':'x1','replicationType':'SI','pvolLdevId':1806,"
				+ "'svolLdevId':1807,'isNewGroupCreation':true,'pvolMuNumber':0}")));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART40411-E\""));
		assertFalse(WebAppServer.storageRequest("GET", "/local-clone-copygroups", null).contains("xgt18"));
		job = completedJob(WebAppServer.storageRequest("POST", "/local-clone-copygroups/xgt18,xgt18P_,xgt18S_/actions/split/invoke",
				json("{'parameters':{}}")));
		assertTrue(job, job.contains("\"messageId\":\"KART40023-E\""));
	}
}
