/*
 * Reads, creates, changes and deletes LDEVs on the shared storage server. It also holds the
 * helpers that the other handler tests import. json rewrites single-quoted bodies. succeeds sends
 * a request, passes the answer to completedJob and asserts Succeeded. discard deletes and asserts
 * nothing. Reading tests check seed volumes 2 and 10; writing tests use LDEVs 100 to 119. Failed
 * creations are checked to leave the existing volume unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Volumes (LDEVs) through the RAID Manager stand-in; the volumes made here are LDEVs 100-119. */
public class LdevHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/** Deletes the volumes the tests leave, so that pool 0 is as the seed has it. */
	@AfterClass
	public static void deleteVolumes() throws Exception {
		// Only 100, 101 and 110 are left by the tests; 102 and 103 are deleted within their own
		// tests, and 104 is refused.
		for (int id : new int[] { 100, 101, 110 }) {
			discard("/ldevs/" + id);
		}
	}

	/** A JSON body written with single quotes. */
	public static String json(String body) {
		// Every single quote becomes a double quote, including any inside a value, so a body
		// cannot carry a literal apostrophe.
		return body.replace('\'', '"');
	}

	/** Follows the job a 202 answer names until it has completed; returns the job's last answer. */

	/** Deletes an object made by a test and waits for the job, whatever its outcome. */
	public static void discard(String subPath) throws Exception {
		// An answer other than 202, such as 400 or 404, names no job and is left as it is; no
		// outcome is asserted.
		String answer = WebAppServer.storageRequest("DELETE", subPath, null);
		if (answer.startsWith("202\n")) {
			completedJob(answer);
		}
	}

	/** Runs a job and checks that it succeeded. */
	public static void succeeds(String method, String subPath, String body) throws Exception {
		// A null body stays null instead of going through json, where body.replace would throw a
		// NullPointerException.
		String job = completedJob(WebAppServer.storageRequest(method, subPath, body == null ? null : json(body)));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
	}

	@Test
	public void definedVolumesAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/ldevs?ldevOption=defined&count=3", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// With ldevOption=defined and count=3 the list must include LDEV 2 and no undefined
		// volume.
		assertTrue(answer, answer.contains("\"ldevId\":2,"));
		assertTrue(answer, answer.contains("\"label\":\"basic-vol2\""));
		assertFalse(answer, answer.contains("NOT DEFINED"));
	}

	@Test
	public void oneVolumeIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/ldevs/10", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"label\":\"dp-vol10\""));
		assertTrue(answer, answer.contains("\"blockCapacity\":20971520"));
		assertTrue(answer, answer.contains("\"poolId\":0"));
		// LDEV 10 is 20971520 blocks, 10 GiB at 512 bytes, in pool 0, and is mapped as LUN 0 of
		// host group 1 on CL1-A.
		assertTrue(answer, answer.contains("{\"portId\":\"CL1-A\",\"hostGroupNumber\":1,\"hostGroupName\":\"linux-hg\",\"lun\":0}"));
	}

	@Test
	public void volumeIsCreatedInAPool() throws Exception {
		succeeds("POST", "/ldevs", "{'ldevId':100,'poolId':0,'byteFormatCapacity':'1G'}");
		String answer = WebAppServer.storageRequest("GET", "/ldevs/100", null);
		assertTrue(answer, answer.contains("\"emulationType\":\"OPEN-V-CVS\""));
		// 1G becomes 1073741824 / 512 = 2097152 blocks.
		assertTrue(answer, answer.contains("\"blockCapacity\":2097152"));
		assertTrue(answer, answer.contains("\"poolId\":0"));
	}

	@Test
	public void parallelCreationTakesTheFirstFreeIdOfTheRange() throws Exception {
		// With parallel execution, a range of 110 to 119 and no ldevId, the first free ID of the
		// range is taken; the job answer ends a list with /ldevs/110.
		String job = completedJob(WebAppServer.storageRequest("POST", "/ldevs", json(
				"{'poolId':0,'blockCapacity':2097152,'isParallelExecutionEnabled':true,'startLdevId':110,'endLdevId':119}")));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertTrue(job, job.contains("/ldevs/110\"]"));
		String answer = WebAppServer.storageRequest("GET", "/ldevs/110", null);
		assertTrue(answer, answer.contains("\"blockCapacity\":2097152"));
	}

	@Test
	public void labelIsChangedAndAnEmptyLabelClearsIt() throws Exception {
		succeeds("POST", "/ldevs", "{'ldevId':101,'poolId':0,'byteFormatCapacity':'1G'}");
		succeeds("PUT", "/ldevs/101", "{'label':'ha-vol101'}");
		String answer = WebAppServer.storageRequest("GET", "/ldevs/101", null);
		assertTrue(answer, answer.contains("\"label\":\"ha-vol101\""));

		// An empty label clears it: the label member vanishes from the answer while the volume
		// stays defined.
		succeeds("PUT", "/ldevs/101", "{'label':''}");
		answer = WebAppServer.storageRequest("GET", "/ldevs/101", null);
		assertTrue(answer, answer.contains("\"emulationType\":\"OPEN-V-CVS\""));
		assertFalse(answer, answer.contains("\"label\""));
	}

	@Test
	public void volumeIsDeleted() throws Exception {
		succeeds("POST", "/ldevs", "{'ldevId':102,'parityGroupId':'1-1','byteFormatCapacity':'1G'}");
		succeeds("DELETE", "/ldevs/102", null);
		String answer = WebAppServer.storageRequest("GET", "/ldevs/102", null);
		// A deleted ID reads back as NOT DEFINED.
		assertTrue(answer, answer.contains("\"emulationType\":\"NOT DEFINED\""));
	}

	@Test
	public void aCapacitySavingVolumeIsDeletedOnlyWithTheForceFlag() throws Exception {
		succeeds("POST", "/ldevs", "{'ldevId':103,'poolId':0,'byteFormatCapacity':'1G','dataReductionMode':'compression'}");
		// Without a body, deleting a compression volume fails with KART40065-E, and the answer
		// names the isDataReductionDeleteForceExecute flag that is needed.
		String job = completedJob(WebAppServer.storageRequest("DELETE", "/ldevs/103", null));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART40065-E\""));
		assertTrue(job, job.contains("isDataReductionDeleteForceExecute"));

		succeeds("DELETE", "/ldevs/103", "{'isDataReductionDeleteForceExecute':true}");
		String answer = WebAppServer.storageRequest("GET", "/ldevs/103", null);
		assertTrue(answer, answer.contains("\"emulationType\":\"NOT DEFINED\""));
	}

	@Test
	public void creatingAVolumeWhoseIdIsTakenFails() throws Exception {
		// LDEV 10 exists in the seed, so creation fails with KART30020-E and SSB1 2E22.
		String job = completedJob(WebAppServer.storageRequest("POST", "/ldevs",
				json("{'ldevId':10,'poolId':0,'byteFormatCapacity':'1G'}")));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART30020-E\""));
		assertTrue(job, job.contains("\"SSB1\":\"2E22\""));
		// The read afterwards proves the failed creation left LDEV 10's capacity as it was.
		String answer = WebAppServer.storageRequest("GET", "/ldevs/10", null);
		assertTrue(answer, answer.contains("\"blockCapacity\":20971520"));
	}

	@Test
	public void emptyOrInvalidValuesAreRefused() throws Exception {
		// An empty PUT is refused at once with 400, with no job made.
		String answer = WebAppServer.storageRequest("PUT", "/ldevs/10", "{}");
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("required parameters not specified"));

		// An ldevId with a capacity but neither poolId nor parityGroupId is refused as an invalid
		// combination.
		answer = WebAppServer.storageRequest("POST", "/ldevs", json("{'ldevId':104,'byteFormatCapacity':'1G'}"));
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("invalid combination"));
	}
}
