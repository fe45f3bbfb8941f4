/*
 * Builds one tiered pool and takes it through its tier operations in order: create, start
 * monitoring, stop monitoring, start relocation. Each state is read back through pool. The last
 * request aims relocation at pool 0, an HDP pool, and expects it to be refused.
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

/** A pool with tiers (HDT) through the RAID Manager stand-in: pool 20 on LDEV 174 of parity group 1-2. */
public class TieredPoolHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
		// LDEV 174, 40G, becomes the pool's only volume, so tier 1 below reports 40960 total and 0
		// used.
		succeeds("POST", "/ldevs", "{'ldevId':174,'parityGroupId':'1-2','byteFormatCapacity':'40G'}");
	}

	@AfterClass
	public static void deletePoolAndVolume() throws Exception {
		// The pool is discarded before the LDEV, so the volume is no longer in a pool when it is
		// discarded.
		discard("/pools/20");
		discard("/ldevs/174");
	}

	private static String pool() throws Exception {
		return WebAppServer.storageRequest("GET", "/pools/20", null);
	}

	@Test
	public void tiersAreMonitoredAndRelocated() throws Exception {
		succeeds("POST", "/pools", "{'poolId':20,'poolName':'ha-hdt20','poolType':'HDT','ldevIds':[174]}");
		String answer = pool();
		assertTrue(answer, answer.contains("\"poolType\":\"HDT\""));
		assertTrue(answer, answer.contains("\"tierNumber\":1,\"tierUsedCapacity\":0,\"tierTotalCapacity\":40960"));
		succeeds("PUT", "/pools/20/actions/monitor/invoke", "{'parameters':{'operationType':'start'}}");
		// While monitoring runs, the tier operation status is MON.
		assertTrue(pool().contains("\"tierOperationStatus\":\"MON\""));
		succeeds("PUT", "/pools/20/actions/monitor/invoke", "{'parameters':{'operationType':'stop'}}");
		succeeds("PUT", "/pools/20/actions/relocate/invoke", "{'parameters':{'operationType':'start'}}");
		answer = pool();
		// After the stop and the relocation start, the status reads RLC, with dat VAL.
		assertTrue(answer, answer.contains("\"tierOperationStatus\":\"RLC\",\"dat\":\"VAL\""));

		// Pool 0 is HDP, without tiers, and relocation there is refused with 412.
		answer = WebAppServer.storageRequest("PUT", "/pools/0/actions/relocate/invoke",
				json("{'parameters':{'operationType':'start'}}"));
		assertTrue(answer, answer.startsWith("412\n"));
	}
}
