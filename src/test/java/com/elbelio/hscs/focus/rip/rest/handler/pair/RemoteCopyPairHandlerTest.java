/*
 * Runs remote copy between the main instance and a peer started by WebAppServer.startPeer, each
 * with its own array. start creates LDEVs 2000-2004 and journal 30 on both arrays. The test
 * registers the peer as a remote storage, then creates TC pairs in group tcg20 and a UR pair in
 * ucg20, checking their statuses from both sides. deleteVolumes discards the groups, the journal,
 * the LDEVs and the registration. Peer requests go through peerRequest with the peer's storage
 * path in front, and peer jobs are followed with completedPeerJob.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.discard;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.json;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.PEER_STORAGE_ID;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedPeerJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Remote copy between this instance of the program and a second one (WebAppServer.startPeer),
 * each with its own array: the peer registered as a remote storage, synchronous and journal pairs
 * of volumes on both arrays (in the remote replications of each instance), and their copy groups.
 * The volumes made here are LDEVs 2000-2004 of both arrays, the journals are 30.
 */
public class RemoteCopyPairHandlerTest {

	/**
	 * Prefix of every peer request; sub-paths are appended to it.
	 */
	private static final String PEER = "/v1/objects/storages/" + PEER_STORAGE_ID;
	/**
	 * A remote copy group id: remote storage id, group name, then the local and remote device
	 * group names.
	 */
	private static final String TC_GROUP = "/remote-mirror-copygroups/" + PEER_STORAGE_ID + ",tcg20,tcg20P,tcg20S";
	/**
	 * Only this side's registration is deleted, since the peer is registered with
	 * isMutualDiscovery false.
	 */
	private static final String UNREGISTER = "{'isMutualDeletion':false}";
	/**
	 * The trailing comma lets a pair name be appended directly.
	 */
	private static final String TC_PAIR = "/remote-mirror-copypairs/" + PEER_STORAGE_ID + ",tcg20,tcg20P,tcg20S,";

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
		WebAppServer.startPeer();
		for (int id = 2000; id <= 2004; id++) {
			// The same body is used on both arrays, so each pair can use one LDEV number on both
			// sides.
			String ldev = "{'ldevId':" + id + ",'parityGroupId':'1-1','byteFormatCapacity':'1G'}";
			succeeds("POST", "/ldevs", ldev);
			peerSucceeds("POST", "/ldevs", ldev);
		}
		// Journal 30 holds LDEV 2000 on each array and is used later by the UR pair; the pairs
		// therefore start at LDEV 2001.
		succeeds("POST", "/journals", "{'journalId':30,'ldevIds':[2000]}");
		peerSucceeds("POST", "/journals", "{'journalId':30,'ldevIds':[2000]}");
	}

	@AfterClass
	public static void deleteVolumes() throws Exception {
		discard(TC_GROUP);
		discard("/remote-mirror-copygroups/" + PEER_STORAGE_ID + ",ucg20,ucg20P,ucg20S");
		discard("/journals/30");
		for (int id = 2000; id <= 2004; id++) {
			discard("/ldevs/" + id);
		}
		// the peer has no registration of this instance to delete (isMutualDiscovery false)
		String answer = WebAppServer.storageRequest("DELETE", "/remote-storages/" + PEER_STORAGE_ID, json(UNREGISTER));
		// A 202 answer carries a job to wait for. Any other answer is left as is, for example when
		// no registration remains.
		if (answer.startsWith("202\n")) {
			completedJob(answer);
		}
	}

	/**
	 * Works like succeeds, but against the peer. It puts PEER in front of the sub-path, passes a
	 * non-null body through json, and follows the job on the peer.
	 */
	private static String peerSucceeds(String method, String subPath, String body) throws Exception {
		String job = completedPeerJob(WebAppServer.peerRequest(method, PEER + subPath, body == null ? null : json(body)));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		return job;
	}

	/**
	 * Reads a path on the main storage, requires 200 and returns the answer.
	 */
	private static String read(String subPath) throws Exception {
		String answer = WebAppServer.storageRequest("GET", subPath, null);
		assertTrue(answer, answer.startsWith("200\n"));
		return answer;
	}

	@Test
	public void remotePairsAndGroupsLiveOnBothArrays() throws Exception {
		String remote = "{'storageDeviceId':'" + PEER_STORAGE_ID + "','restServerIp':'127.0.0.1','restServerPort':"
				+ WebAppServer.PEER_PORT + ",'isMutualDiscovery':false}";
		succeeds("POST", "/remote-storages", remote);
		assertTrue(read("/remote-storages").contains("\"storageDeviceId\":\"" + PEER_STORAGE_ID + "\",\"dkcType\":\"Remote\""));
		assertTrue(read("/remote-storages/" + PEER_STORAGE_ID).contains("\"serialNumber\":" + WebAppServer.PEER_SERIAL));
		succeeds("DELETE", "/remote-storages/" + PEER_STORAGE_ID, UNREGISTER);
		assertFalse(read("/remote-storages").contains(PEER_STORAGE_ID));
		succeeds("POST", "/remote-storages", remote);

		// synchronous pairs: created, split, resynchronised, taken over from the peer (its S-VOL side)
		succeeds("POST", "/remote-mirror-copypairs", "{'copyGroupName':'tcg20','copyPairName':'t1','replicationType':'TC',"
				+ "'remoteStorageDeviceId':'" + PEER_STORAGE_ID + "','pvolLdevId':2001,'svolLdevId':2001,'fenceLevel':'NEVER',"
				+ "'isNewGroupCreation':true,'localDeviceGroupName':'tcg20P','remoteDeviceGroupName':'tcg20S'}");
		// t2 joins tcg20 with fence level DATA, while t1 was created with NEVER.
		succeeds("POST", "/remote-mirror-copypairs", "{'copyGroupName':'tcg20','copyPairName':'t2','replicationType':'TC',"
				+ "'remoteStorageDeviceId':'" + PEER_STORAGE_ID + "','pvolLdevId':2002,'svolLdevId':2002,'fenceLevel':'DATA',"
				+ "'isNewGroupCreation':false,'localDeviceGroupName':'tcg20P','remoteDeviceGroupName':'tcg20S'}");
		assertTrue(read(TC_PAIR + "t1").contains("\"pvolStatus\":\"PAIR\",\"svolStatus\":\"PAIR\""));
		String replications = read("/remote-replications");
		// Both pairs must appear as TC replications whose ids name LDEV 2001 or 2002 on each
		// array.
		assertTrue(replications, replications.contains("\"R8,410001,2001,R8,310002,2001\",\"replicationType\":\"TC\"")
				&& replications.contains("\"R8,410001,2002,R8,310002,2002\",\"replicationType\":\"TC\""));
		succeeds("PUT", TC_PAIR + "t1/actions/split/invoke", "{'parameters':{'replicationType':'TC'}}");
		assertTrue(read(TC_PAIR + "t1").contains("\"pvolStatus\":\"PSUS\",\"svolStatus\":\"SSUS\""));
		succeeds("PUT", TC_PAIR + "t1/actions/resync/invoke", "{'parameters':{'replicationType':'TC'}}");
		// The takeover is sent to the peer, which holds the S-VOL. It names this instance's
		// storage and gives the group with its device group names swapped. Afterwards the P-VOL of
		// t1 is on the peer.
		peerSucceeds("PUT", "/remote-mirror-copypairs/" + WebAppServer.STORAGE_ID + ",tcg20,tcg20S,tcg20P,t1/actions/takeover/invoke",
				"{'parameters':{}}");
		assertTrue(read(TC_PAIR + "t1").contains("\"pvolStorageDeviceId\":\"" + PEER_STORAGE_ID + "\""));

		// their copy group: listed, read, taken over back, split, resynchronised
		assertTrue(read("/remote-mirror-copygroups?remoteStorageDeviceId=" + PEER_STORAGE_ID).contains("\"copyGroupName\":\"tcg20\""));
		// Taking over the group from this side moves the P-VOLs back. After the group split, no
		// pair is in PAIR and no entry has the peer as P-VOL storage.
		succeeds("PUT", TC_GROUP + "/actions/takeover/invoke", "{'parameters':{}}");
		succeeds("PUT", TC_GROUP + "/actions/split/invoke", "{'parameters':{'replicationType':'TC'}}");
		String group = read(TC_GROUP);
		assertTrue(group, group.contains("\"copyPairName\":\"t1\"") && group.contains("\"copyPairName\":\"t2\"")
				&& !group.contains("\"pvolStatus\":\"PAIR\"") && !group.contains(PEER_STORAGE_ID + "\",\"svolStorageDeviceId"));
		succeeds("PUT", TC_GROUP + "/actions/resync/invoke", "{'parameters':{'replicationType':'TC'}}");
		succeeds("DELETE", TC_PAIR + "t2", null);
		succeeds("DELETE", TC_GROUP, null);
		// Once tcg20 is deleted, an action on it fails with KART40023-E, the same message given
		// for a local group that does not exist.
		String gone = completedJob(WebAppServer.storageRequest("PUT", TC_GROUP + "/actions/split/invoke",
				json("{'parameters':{'replicationType':'TC'}}")));
		assertTrue(gone, gone.contains("\"state\":\"Failed\"") && gone.contains("KART40023-E"));

		// a journal pair of a consistency group
		succeeds("POST", "/remote-mirror-copypairs", "{'copyGroupName':'ucg20','copyPairName':'u1','replicationType':'UR',"
				+ "'remoteStorageDeviceId':'" + PEER_STORAGE_ID + "','pvolLdevId':2003,'svolLdevId':2003,'fenceLevel':'ASYNC',"
				+ "'pvolJournalId':30,'svolJournalId':30,'muNumber':1,'consistencyGroupId':5,'isNewGroupCreation':true,"
				+ "'localDeviceGroupName':'ucg20P','remoteDeviceGroupName':'ucg20S'}");
		// The UR pair u1 reads back with its journal. The peer's own remote replications show it
		// with MU 1 and the S-VOL in PAIR, so the pair is seen from both instances.
		String ur = read("/remote-mirror-copypairs/" + PEER_STORAGE_ID + ",ucg20,ucg20P,ucg20S,u1");
		assertTrue(ur, ur.contains("\"replicationType\":\"UR\"") && ur.contains("\"svolJournalId\":30"));
		replications = WebAppServer.peerRequest("GET", PEER + "/remote-replications", null);
		assertTrue(replications, replications.contains("\"R8,410001,2003,R8,310002,2003\",\"muNumber\":1,\"replicationType\":\"UR\"")
				&& replications.contains("\"svolStatus\":\"PAIR\""));
		succeeds("DELETE", "/remote-mirror-copygroups/" + PEER_STORAGE_ID + ",ucg20,ucg20P,ucg20S", null);

		// a remote volume that does not exist
		String job = completedJob(WebAppServer.storageRequest("POST", "/remote-mirror-copypairs", json(
				"{'copyGroupName':'tcg21','copyPairName':'t9','replicationType':'TC','remoteStorageDeviceId':'" + PEER_STORAGE_ID
						+ "','pvolLdevId':2004,'svolLdevId':2999,'fenceLevel':'NEVER','isNewGroupCreation':true}")));
		// LDEV 2999 was never created on the peer, so creating the pair fails with KART40411-E.
		assertTrue(job, job.contains("\"state\":\"Failed\"") && job.contains("KART40411-E"));
	}
}
