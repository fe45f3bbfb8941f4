/*
 * Runs LDEV actions on three volumes that are created before the tests and discarded after them.
 * The actions are a status change with a format, QoS settings, and CLPR assignment. Each test owns
 * one volume, 171, 172 or 173, so test order does not matter. Bodies are written with single
 * quotes, which succeeds and json turn into double quotes.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.discard;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.json;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Volume actions through the RAID Manager stand-in; the volumes made here are LDEVs 171-173. */
public class LdevActionHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
		for (int id = 171; id <= 173; id++) {
			// Creation goes through succeeds, so a failed creation stops the class before any test
			// runs.
			succeeds("POST", "/ldevs", "{'ldevId':" + id + ",'parityGroupId':'1-1','byteFormatCapacity':'1G'}");
		}
	}

	@AfterClass
	public static void deleteVolumes() throws Exception {
		for (int id = 171; id <= 173; id++) {
			// discard asserts nothing, so cleanup goes on to the other volumes even when one
			// delete fails.
			discard("/ldevs/" + id);
		}
	}

	@Test
	public void blockedVolumeIsFormattedBackToNormal() throws Exception {
		// The status is sent as lower-case blk and read back as BLK.
		succeeds("PUT", "/ldevs/171/actions/change-status/invoke", "{'parameters':{'status':'blk'}}");
		assertTrue(WebAppServer.storageRequest("GET", "/ldevs/171", null).contains("\"status\":\"BLK\""));
		// A quick format (QFMT) of the blocked volume brings its status back to NML.
		succeeds("PUT", "/ldevs/171/actions/format/invoke", "{'parameters':{'operationType':'QFMT'}}");
		String answer = WebAppServer.storageRequest("GET", "/ldevs/171", null);
		assertTrue(answer, answer.contains("\"status\":\"NML\""));
	}

	@Test
	public void qosValuesAreReadBack() throws Exception {
		succeeds("PUT", "/ldevs/172/actions/set-qos/invoke", "{'parameters':{'upperIops':5000,'upperAlertAllowableTime':30}}");
		succeeds("PUT", "/ldevs/172/actions/set-qos/invoke", "{'parameters':{'lowerTransferRate':20}}");
		// headLdevId 172 with count 1 limits the listing to this volume, and detailInfoType=qos
		// adds its qos object.
		String answer = WebAppServer.storageRequest("GET", "/ldevs?headLdevId=172&count=1&detailInfoType=qos", null);
		// The values of both calls appear together, so the second set-qos added lowerTransferRate
		// without clearing the upper values set by the first.
		assertTrue(answer, answer.contains("\"qos\":{\"upperIops\":5000,\"upperAlertAllowableTime\":30,\"lowerTransferRate\":20}"));
	}

	@Test
	public void clprIsAssignedOnlyWhenItExists() throws Exception {
		succeeds("PUT", "/ldevs/173/actions/assign-clpr/invoke", "{'parameters':{'clprId':0}}");
		// CLPR 9 fails with KART30042-E where CLPR 0 succeeded; json is applied by hand because
		// completedJob is called directly, not through succeeds.
		String job = completedJob(WebAppServer.storageRequest("PUT", "/ldevs/173/actions/assign-clpr/invoke",
				json("{'parameters':{'clprId':9}}")));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART30042-E\""));
	}
}
