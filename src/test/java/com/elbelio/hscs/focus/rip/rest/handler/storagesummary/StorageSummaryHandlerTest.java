package com.elbelio.hscs.focus.rip.rest.handler.storagesummary;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.discard;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The storage summary, computed from the stand-in array; the volume made here is LDEV 170. */
public class StorageSummaryHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@AfterClass
	public static void deleteVolume() throws Exception {
		discard("/ldevs/170");
	}

	/**
	 * Pulls the first unsigned integer value of the named JSON field out of the answer text by
	 * regex, and fails if the field is absent.
	 */
	private static long figure(String answer, String name) {
		Matcher m = Pattern.compile("\"" + name + "\":(\\d+)").matcher(answer);
		assertTrue(answer, m.find());
		return Long.parseLong(m.group(1));
	}

	@Test
	public void figuresFollowTheArray() throws Exception {
		String before = WebAppServer.storageRequest("GET", "/storage-summaries/instance", null);
		assertTrue(before, before.startsWith("200\n"));
		assertTrue(before, before.contains("\"numOfDiskBoards\":2"));
		assertTrue(before, before.contains("\"cacheMemoryCapacity\":524288"));
		succeeds("POST", "/ldevs", "{'ldevId':170,'parityGroupId':'1-1','byteFormatCapacity':'1G'}");
		String after = WebAppServer.storageRequest("GET", "/storage-summaries/instance", null);
		// 1G is 1024 × 1024 = 1048576 KB, so the capacity in KB grows by exactly that.
		assertEquals(after, figure(before, "totalVolumeCapacityInKB") + 1048576, figure(after, "totalVolumeCapacityInKB"));
		assertEquals(after, figure(before, "numOfAllocatableOpenVolumes") + 1, figure(after, "numOfAllocatableOpenVolumes"));
	}
}
