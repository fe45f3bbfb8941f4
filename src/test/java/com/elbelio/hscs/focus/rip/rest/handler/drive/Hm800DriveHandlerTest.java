/*
 * Starts the program with the HM800 storage and uses drive 0-11, which must start FREE, making it
 * a spare and then free again, each change waited on as a job and read back. Drive 0-0 must fail
 * as a spare with SSB1 2E11 in the job, and a change body without isSpareEnabled must be refused
 * with 400 and no job.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedHm800Job;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Drives of the HM800-series stand-in array, read and changed through the RAID Manager stand-in (drive 0-11 is this class's). */
public class Hm800DriveHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void driveIsReadAndMadeASpareAndBack() throws Exception {
		// The first check needs 0-11 to be FREE, which the last step of this test restores.
		String answer = hm800Request("GET", "/drives/0-11", null);
		assertTrue(answer, answer.contains("\"driveLocationId\":\"0-11\""));
		assertTrue(answer, answer.contains("\"usageType\":\"FREE\""));
		String job = completedHm800Job(hm800Request("PUT", "/drives/0-11", "{\"isSpareEnabled\":true}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertTrue(hm800Request("GET", "/drives/0-11", null).contains("\"usageType\":\"SPARE\""));
		job = completedHm800Job(hm800Request("PUT", "/drives/0-11", "{\"isSpareEnabled\":false}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertTrue(hm800Request("GET", "/drives/0-11", null).contains("\"usageType\":\"FREE\""));
	}

	/** A drive of a parity group can't be a spare. */
	@Test
	public void dataDriveIsNotMadeASpare() throws Exception {
		String job = completedHm800Job(hm800Request("PUT", "/drives/0-0", "{\"isSpareEnabled\":true}"));
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		// The refusal shows in the job's state and error fields, not in the HTTP status.
		assertTrue(job, job.contains("\"SSB1\":\"2E11\""));
	}

	@Test
	public void changeWithoutTheSpareSettingIsABadRequest() throws Exception {
		// An empty JSON object: the missing isSpareEnabled field is named in the 400 answer.
		String answer = hm800Request("PUT", "/drives/0-11", "{}");
		assertTrue(answer, answer.startsWith("400\n") && answer.contains("isSpareEnabled"));
	}
}
