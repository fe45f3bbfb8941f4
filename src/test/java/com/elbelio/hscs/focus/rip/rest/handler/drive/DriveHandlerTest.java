package com.elbelio.hscs.focus.rip.rest.handler.drive;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives of the stand-in array (an R800), read from the service processor stand-in: four drives in
 * parity group 1-1 and eight in 1-2, all SAS 600 GB.
 */
public class DriveHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/** The list shows every drive with its parity group and type, in numeric order of the location. */
	@Test
	public void drivesAreListedWithTheirParityGroups() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/drives", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("{\"driveLocationId\":\"0-3\",\"driveTypeName\":\"SAS\",\"driveSpeed\":10000,"
				+ "\"totalCapacity\":600,\"driveType\":\"SAS-600G\",\"usageType\":\"DATA\",\"status\":\"NML\","
				+ "\"parityGroupId\":\"1-1\"}"));
		assertTrue(answer, answer.contains("{\"driveLocationId\":\"0-4\",\"driveTypeName\":\"SAS\""));
		// The list must end with a drive of parity group 1-2.
		assertTrue(answer, answer.contains("\"parityGroupId\":\"1-2\"}]}"));
		// Numeric order of the location: as plain strings, "0-10" would sort before "0-9".
		assertTrue(answer, answer.indexOf("\"0-9\"") < answer.indexOf("\"0-10\""));
		// 4 + 8 = 12 drives, 0-0 through 0-11, so there is no 0-12.
		assertTrue(answer, !answer.contains("\"0-12\""));
	}

	/** The class details add the serial number and the logical capacity (1172123568 blocks, in whole GiB). */
	@Test
	public void classDetailsAddSerialNumberAndLogicalCapacity() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/drives?detailInfoType=class", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// 1172123568 blocks × 512 bytes = 600127266816 bytes ≈ 558.9 GiB, cut down to the whole
		// 558.
		assertTrue(answer, answer.contains("\"parityGroupId\":\"1-1\",\"serialNumber\":\"SD410003\",\"totalLogicalCapacity\":558}"));
	}
}
