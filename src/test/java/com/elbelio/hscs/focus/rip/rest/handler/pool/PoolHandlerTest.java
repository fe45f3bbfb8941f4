/*
 * Tests the pool handlers end to end. The class start brings up the server and carves seven 40G
 * LDEVs from parity group 1-2. Each test makes its own pool from them and reads it back through
 * pool, and the class end discards what is left. Pool 0 and its name dp_pool0 belong to the
 * array's starting data; here they are only read, or their changes are refused. Every test has its
 * own pool ID and its own LDEVs, so the tests pass in any order JUnit runs them.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.discard;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.json;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pools through the RAID Manager stand-in. The pools made here are 10-14; their pool volumes are
 * LDEVs 150-156 carved from parity group 1-2. All are deleted at the end.
 */
public class PoolHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
		// LDEVs 150 to 156, one for each pool volume the tests below use; each is 40G, which the
		// pool reads report as 40960, that is 40 x 1024.
		for (int id = 150; id <= 156; id++) {
			succeeds("POST", "/ldevs", "{'ldevId':" + id + ",'parityGroupId':'1-2','byteFormatCapacity':'40G'}");
		}
	}

	/** Deletes the pools and pool volumes the tests leave, so that parity group 1-2 is as the seed has it. */
	@AfterClass
	public static void deletePoolsAndVolumes() throws Exception {
		// Only pools 10 to 13, because poolIsDeleted removes pool 14 itself; the pools are
		// discarded before the LDEV loop below, as those LDEVs are their pool volumes.
		for (int id = 10; id <= 13; id++) {
			discard("/pools/" + id);
		}
		for (int id = 150; id <= 156; id++) {
			discard("/ldevs/" + id);
		}
	}

	/**
	 * Creates an HDP pool named ha-pool plus its ID; ldevIds is a comma-separated list placed
	 * inside a JSON array, e.g. "153,154" gives [153,154].
	 */
	private static void createPool(int poolId, String ldevIds) throws Exception {
		succeeds("POST", "/pools", "{'poolId':" + poolId + ",'poolName':'ha-pool" + poolId
				+ "','poolType':'HDP','ldevIds':[" + ldevIds + "]}");
	}

	/**
	 * Returns the raw answer: status code, newline, then body; a pool that does not exist gives an
	 * answer starting "404\n".
	 */
	private static String pool(int poolId) throws Exception {
		return WebAppServer.storageRequest("GET", "/pools/" + poolId, null);
	}

	@Test
	public void poolsAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/pools", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("{\"poolId\":0,\"poolStatus\":\"POLN\""));
		assertTrue(answer, answer.contains("\"poolName\":\"dp_pool0\""));
	}

	@Test
	public void onePoolIsRead() throws Exception {
		String answer = pool(0);
		assertTrue(answer, answer.startsWith("200\n"));
		// In the starting data pool 0 holds two volumes, 409600 in all.
		assertTrue(answer, answer.contains("\"totalPoolCapacity\":409600"));
		assertTrue(answer, answer.contains("\"numOfLdevs\":2"));
		assertTrue(answer, answer.contains("\"poolType\":\"HDP\""));
	}

	@Test
	public void poolIsCreated() throws Exception {
		createPool(10, "150");
		String answer = pool(10);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"poolName\":\"ha-pool10\""));
		assertTrue(answer, answer.contains("\"firstLdevId\":150"));
		// One 40G volume gives a total of 40960.
		assertTrue(answer, answer.contains("\"totalPoolCapacity\":40960"));
		// No thresholds were sent, so 70 and 80 are the values a pool gets without them.
		assertTrue(answer, answer.contains("\"warningThreshold\":70,\"depletionThreshold\":80"));
	}

	@Test
	public void poolIsExpanded() throws Exception {
		createPool(11, "151");
		// Expanding adds LDEV 152 to the pool built on 151: two volumes, 2 x 40960 = 81920.
		succeeds("PUT", "/pools/11/actions/expand/invoke", "{'parameters':{'ldevIds':[152]}}");
		String answer = pool(11);
		assertTrue(answer, answer.contains("\"numOfLdevs\":2"));
		assertTrue(answer, answer.contains("\"totalPoolCapacity\":81920"));
	}

	@Test
	public void poolIsShrunk() throws Exception {
		createPool(12, "153,154");
		// Shrinking takes 154 back out of the pool of 153 and 154, leaving one volume.
		succeeds("PUT", "/pools/12/actions/shrink/invoke", "{'parameters':{'ldevIds':[154]}}");
		String answer = pool(12);
		assertTrue(answer, answer.contains("\"numOfLdevs\":1"));
		answer = WebAppServer.storageRequest("GET", "/ldevs/154", null);
		// The removed volume is an ordinary LDEV again, with CVS as its only attribute.
		assertTrue(answer, answer.contains("\"attributes\":[\"CVS\"]"));
	}

	@Test
	public void poolIsChanged() throws Exception {
		createPool(13, "155");
		// Thresholds and name go in separate PUTs; the read below shows that both changes stayed.
		succeeds("PUT", "/pools/13", "{'warningThreshold':60,'depletionThreshold':75}");
		succeeds("PUT", "/pools/13", "{'poolName':'ha-pool13-renamed'}");
		String answer = pool(13);
		assertTrue(answer, answer.contains("\"warningThreshold\":60,\"depletionThreshold\":75"));
		assertTrue(answer, answer.contains("\"poolName\":\"ha-pool13-renamed\""));
	}

	@Test
	public void poolIsDeleted() throws Exception {
		createPool(14, "156");
		succeeds("DELETE", "/pools/14", null);
		assertTrue(pool(14).startsWith("404\n"));
		String answer = WebAppServer.storageRequest("GET", "/ldevs/156", null);
		// Deleting the pool frees its volume 156 in the same way shrinking does.
		assertTrue(answer, answer.contains("\"attributes\":[\"CVS\"]"));
	}

	@Test
	public void requestsTheStateRefusesAnswerTheHandlersErrors() throws Exception {
		// storageRequest gives back the raw status and body of each refusal. Here the creation of
		// pool 0, which already exists, gets 409 with KART40022-E.
		String answer = WebAppServer.storageRequest("POST", "/pools",
				json("{'poolId':0,'poolName':'ha-pool0','poolType':'HDP','ldevIds':[150]}"));
		assertTrue(answer, answer.startsWith("409\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40022-E\""));

		// Renaming pool 0 to the name it already has is also a 409 conflict.
		answer = WebAppServer.storageRequest("PUT", "/pools/0", json("{'poolName':'dp_pool0'}"));
		assertTrue(answer, answer.startsWith("409\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40053-E\""));

		// A warning threshold of 90 above a depletion threshold of 75 gets 400, and the message
		// names both parameters.
		answer = WebAppServer.storageRequest("PUT", "/pools/0", json("{'warningThreshold':90,'depletionThreshold':75}"));
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("param name 1: warningThreshold, param name 2: depletionThreshold"));
	}
}
