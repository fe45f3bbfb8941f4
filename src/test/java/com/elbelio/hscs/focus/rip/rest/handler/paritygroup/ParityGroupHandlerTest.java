package com.elbelio.hscs.focus.rip.rest.handler.paritygroup;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.rest.handler.clpr.ClprHandlerTest;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Parity groups of the stand-in array (an R800) through the RAID Manager and service processor
 * stand-ins. The changes are made on parity group 1-2 and undone.
 */
public class ParityGroupHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/** Sends a request answered with a job, follows the job until it completes and checks it succeeded. */
	private static void succeeds(String method, String path, String body) throws Exception {
		String job = completedJob(WebAppServer.storageRequest(method, path, body));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
	}

	@Test
	public void parityGroupsAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/parity-groups", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// The trailing comma pins each count, so a count of 3 is not matched by 30.
		assertTrue(answer, answer.contains("\"parityGroupId\":\"1-1\",\"numOfLdevs\":3,"));
		assertTrue(answer, answer.contains("\"parityGroupId\":\"1-2\",\"numOfLdevs\":1,"));
	}

	@Test
	public void parityGroupIsReadWithItsSpaces() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/parity-groups/1-1", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"raidLevel\":\"RAID5\",\"raidType\":\"3D+1P\""));
		// Partition 2 holds LDEV 2; partition 3 is free space and has no LDEV.
		assertTrue(answer, answer.contains("{\"partitionNumber\":2,\"ldevId\":2,\"status\":\"NML\""));
		assertTrue(answer, answer.contains("{\"partitionNumber\":3,\"status\":\"FREE\""));
	}

	/** On this model the drive type, drive speed and copy-back mode come from the service processor. */
	@Test
	public void driveDetailsComeFromTheServiceProcessor() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/parity-groups/1-2", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"driveTypeName\":\"SAS\",\"driveSpeed\":10000,\"isCopyBackModeEnabled\":true"));
	}

	@Test
	public void acceleratedCompressionIsChanged() throws Exception {
		// The flag is set back to false at the end, so 1-2 is left as it was found.
		succeeds("PUT", "/parity-groups/1-2", "{\"isAcceleratedCompressionEnabled\":true}");
		String answer = WebAppServer.storageRequest("GET", "/parity-groups/1-2", null);
		assertTrue(answer, answer.contains("\"isAcceleratedCompressionEnabled\":true"));
		succeeds("PUT", "/parity-groups/1-2", "{\"isAcceleratedCompressionEnabled\":false}");
	}

	@Test
	public void clprIsAssigned() throws Exception {
		// create returns the new CLPR's id, which is used both in the assignment and in the delete
		// path.
		String clpr = ClprHandlerTest.create("HAPGCLPR", 4096);
		succeeds("PUT", "/parity-groups/1-2/actions/assign-clpr/invoke", "{\"parameters\":{\"clprId\":" + clpr + "}}");
		String answer = WebAppServer.storageRequest("GET", "/parity-groups/1-2", null);
		assertTrue(answer, answer.contains("\"clprId\":" + clpr));
		// 1-2 is put back on CLPR 0 first, so the CLPR deleted next has no parity group assigned
		// to it.
		succeeds("PUT", "/parity-groups/1-2/actions/assign-clpr/invoke", "{\"parameters\":{\"clprId\":0}}");
		succeeds("DELETE", "/clprs/" + clpr, null);
	}

	/** Parity groups are created only on HM800 and later midrange models. */
	@Test
	public void creationIsRefusedOnThisModel() throws Exception {
		String answer = WebAppServer.storageRequest("POST", "/parity-groups",
				"{\"parityGroupId\":\"1-5\",\"driveLocationIds\":[\"0-0\",\"0-1\",\"0-2\",\"0-3\"],\"raidType\":\"3D+1P\"}");
		// Creation on this model is refused at once with 404 and KART40110-E, not as a failed job.
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40110-E\""));
	}
}
