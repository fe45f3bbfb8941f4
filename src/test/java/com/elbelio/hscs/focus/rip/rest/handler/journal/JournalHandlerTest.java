/*
 * Drives journals through their life cycle with the succeeds helper of LdevHandlerTest. LDEVs are
 * first created in parity group 1-2, and journals are built on them. The journals are then
 * changed, expanded and shrunk. A finally block deletes the journals before the LDEVs they were
 * built on. Each test has its own journal IDs and LDEV range, so the two tests never touch each
 * other's objects on the shared server.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Journals 21, 22 and 24 on LDEVs 1941 to 1946 of parity group 1-2 of the stand-in array. */
public class JournalHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void journalsLiveAndDie() throws Exception {
		// Three 1G volumes: 1941 and 1942 back journals 21 and 22, and 1943 stays free for the
		// expand and shrink steps.
		for (int ldev = 1941; ldev <= 1943; ldev++) {
			succeeds("POST", "/ldevs", "{\"ldevId\":" + ldev + ",\"parityGroupId\":\"1-2\",\"byteFormatCapacity\":\"1G\"}");
		}
		try {
			succeeds("POST", "/journals", "{\"journalId\":21,\"ldevIds\":[1941]}");
			succeeds("POST", "/journals", "{\"journalId\":22,\"ldevIds\":[1942]}");
			// Journal 23 asks for LDEV 1941, which journal 21 already holds, so its job ends as
			// Failed.
			String taken = completedJob(WebAppServer.storageRequest("POST", "/journals", "{\"journalId\":23,\"ldevIds\":[1941]}"));
			assertTrue(taken, taken.contains("\"state\":\"Failed\""));
			String answer = WebAppServer.storageRequest("GET", "/journals?journalInfo=basic", null);
			assertTrue(answer, answer.contains("{\"journalId\":21,\"muNumber\":0,\"journalStatus\":\"SMPL\""));
			// Journal 22 shows one LDEV, 1942; the closing brace ties the count to the end of that
			// journal's entry.
			assertTrue(answer, answer.contains("\"numOfLdevs\":1,\"firstLdevId\":1942}"));

			succeeds("PUT", "/journals/21", "{\"dataOverflowWatchInSeconds\":30,\"isCacheModeEnabled\":false}");
			// the copy speed goes through the service processor on this model
			succeeds("PUT", "/journals/21", "{\"copySpeed\":100}");
			// Journal 21 moves to MP blade 2; the detail listing below reads it back as mpBladeId
			// 2.
			succeeds("PUT", "/journals/21/actions/assign-mp-blade/invoke", "{\"parameters\":{\"mpBladeId\":2}}");
			answer = WebAppServer.storageRequest("GET", "/journals?journalInfo=detail", null);
			// The detail listing must carry the values of both PUTs and the blade: 30 seconds,
			// cache mode off, copy speed 100, blade 2.
			assertTrue(answer, answer.contains("{\"journalId\":21,\"isMainframe\":false,\"isCacheModeEnabled\":false,"
					+ "\"isInflowControlEnabled\":false,\"dataOverflowWatchInSeconds\":30,"));
			assertTrue(answer, answer.contains("\"copySpeed\":100,\"isDataCopying\":false,\"mpBladeId\":2,"));

			succeeds("PUT", "/journals/21/actions/expand/invoke", "{\"parameters\":{\"ldevIds\":[1943]}}");
			answer = WebAppServer.storageRequest("GET", "/journals/21", null);
			// 2097152 blocks of 512 bytes is 1 GiB, so adding the second 1G LDEV doubles the
			// journal to 4194304 blocks while 1941 stays first.
			assertTrue(answer, answer.contains("\"blockCapacity\":4194304,\"numOfLdevs\":2,\"firstLdevId\":1941}"));
			succeeds("PUT", "/journals/21/actions/shrink/invoke", "{\"parameters\":{\"ldevIds\":[1943]}}");
			answer = WebAppServer.storageRequest("GET", "/journals/21", null);
			// Shrinking by 1943 brings the journal back to one LDEV of 2097152 blocks.
			assertTrue(answer, answer.contains("\"blockCapacity\":2097152,\"numOfLdevs\":1,\"firstLdevId\":1941}"));
		} finally {
			// Cleanup runs even when an assertion above fails, and the journals go before the
			// LDEVs under them.
			succeeds("DELETE", "/journals/21", null);
			succeeds("DELETE", "/journals/22", null);
			for (int ldev = 1941; ldev <= 1943; ldev++) {
				succeeds("DELETE", "/ldevs/" + ldev, null);
			}
		}
		String answer = WebAppServer.storageRequest("GET", "/journals?journalInfo=basic", null);
		// After cleanup neither journal may be listed; the trailing commas keep IDs such as 210
		// from matching.
		assertTrue(answer, !answer.contains("\"journalId\":21,") && !answer.contains("\"journalId\":22,"));
	}

	@Test
	public void aJournalGrowsAndShrinksByARange() throws Exception {
		// LDEVs 1944 to 1946 belong to this test alone, apart from the other test's 1941 to 1943.
		for (int ldev = 1944; ldev <= 1946; ldev++) {
			succeeds("POST", "/ldevs", "{\"ldevId\":" + ldev + ",\"parityGroupId\":\"1-2\",\"byteFormatCapacity\":\"1G\"}");
		}
		try {
			succeeds("POST", "/journals", "{\"journalId\":24,\"ldevIds\":[1944]}");
			// Expand takes an inclusive range here instead of a list: 1945 to 1946 adds two LDEVs
			// to 1944, making three.
			succeeds("PUT", "/journals/24/actions/expand/invoke", "{\"parameters\":{\"startLdevId\":1945,\"endLdevId\":1946}}");
			String answer = WebAppServer.storageRequest("GET", "/journals/24", null);
			assertTrue(answer, answer.contains("\"numOfLdevs\":3,\"firstLdevId\":1944}"));
			// Shrinking by the same range removes both and leaves 1944 alone.
			succeeds("PUT", "/journals/24/actions/shrink/invoke", "{\"parameters\":{\"startLdevId\":1945,\"endLdevId\":1946}}");
			answer = WebAppServer.storageRequest("GET", "/journals/24", null);
			assertTrue(answer, answer.contains("\"numOfLdevs\":1,\"firstLdevId\":1944}"));
		} finally {
			succeeds("DELETE", "/journals/24", null);
			for (int ldev = 1944; ldev <= 1946; ldev++) {
				succeeds("DELETE", "/ldevs/" + ldev, null);
			}
		}
	}
}
