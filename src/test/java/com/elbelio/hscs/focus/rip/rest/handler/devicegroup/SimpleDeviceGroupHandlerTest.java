/*
 * Creates LDEVs 1820-1822 once before the test and discards device group dgt18 and the three
 * volumes after the class. The test adds one pair by a single ldevId and one by a range, lists
 * them, and builds copy group cgt18s on the device group. It then deletes the device group and
 * checks that the copy group is gone with it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.devicegroup;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.discard;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The simple device and copy groups through the RAID Manager stand-in; the volumes made here are
 * LDEVs 1820-1822.
 */
public class SimpleDeviceGroupHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
		// Inclusive bounds: three volumes, 1820, 1821 and 1822, each 1G in pool 0.
		for (int id = 1820; id <= 1822; id++) {
			succeeds("POST", "/ldevs", "{'ldevId':" + id + ",'poolId':0,'byteFormatCapacity':'1G'}");
		}
	}

	@AfterClass
	public static void deleteVolumes() throws Exception {
		// The device group is discarded before the volumes it holds; in a passing run the test has
		// already deleted it.
		discard("/inner-simple-devicegroups/dgt18");
		for (int id = 1820; id <= 1822; id++) {
			discard("/ldevs/" + id);
		}
	}

	@Test
	public void deviceAndCopyGroupsAreCreatedListedAndDeleted() throws Exception {
		succeeds("POST", "/inner-simple-devicegroups", "{'deviceGroupName':'dgt18','copyPairName':'s1','ldevId':1820}");
		// One pair name, s2, covers the range 1821-1822; the list check below looks for s2 with
		// 1822.
		succeeds("POST", "/inner-simple-devicegroups",
				"{'deviceGroupName':'dgt18','copyPairName':'s2','startLdevId':1821,'endLdevId':1822}");
		String list = WebAppServer.storageRequest("GET", "/inner-simple-devicegroups?deviceGroupName=dgt18", null);
		assertTrue(list, list.contains("\"copyPairName\":\"s1\",\"ldevId\":1820"));
		assertTrue(list, list.contains("\"copyPairName\":\"s2\",\"ldevId\":1822"));

		succeeds("POST", "/inner-simple-copygroups", "{'copyGroupName':'cgt18s','deviceGroupName':'dgt18','muNumber':1}");
		String groups = WebAppServer.storageRequest("GET", "/inner-simple-copygroups", null);
		assertTrue(groups, groups.contains("{\"copyGroupName\":\"cgt18s\",\"deviceGroupName\":\"dgt18\",\"muNumber\":1"));

		// Only the device group is deleted; the copy-group check after it expects cgt18s to be
		// gone as well.
		succeeds("DELETE", "/inner-simple-devicegroups/dgt18", null);
		list = WebAppServer.storageRequest("GET", "/inner-simple-devicegroups?deviceGroupName=dgt18", null);
		assertFalse(list, list.contains("dgt18"));
		groups = WebAppServer.storageRequest("GET", "/inner-simple-copygroups", null);
		assertFalse(groups, groups.contains("cgt18s"));
	}
}
