/*
 * Reads licences through the default storage without changing any. The list must show licence 256
 * with its product name, installed permanent status and a 10 TB limit. The same licence is then
 * read by its ID, and licence 257 answers 404.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The licences read through the service processor stand-in (one key, PP ID 0100, in its seed). */
public class LicenseHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void licencesAreTheStandInsKeys() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/licenses", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// The seeded licence is listed under ID 256.
		assertTrue(answer, answer.contains("\"licenseId\":256"));
		assertTrue(answer, answer.contains("\"programProductName\":\"Stand-in Program Product\""));
		assertTrue(answer, answer.contains("\"status\":\"Installed\""));
		assertTrue(answer, answer.contains("\"keyType\":\"Permanent\""));
		// A Limited capacity status comes with permittedCapacityInTB 10.
		assertTrue(answer, answer.contains("\"capacityLimitStatus\":\"Limited\""));
		assertTrue(answer, answer.contains("\"permittedCapacityInTB\":10"));
	}

	@Test
	public void oneLicenceIsReadByItsId() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/licenses/256", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"programProductName\":\"Stand-in Program Product\""));
	}

	@Test
	public void anUnknownLicenceIsNotFound() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/licenses/257", null);
		// 257, the ID next to the seeded one, answers 404.
		assertTrue(answer, answer.startsWith("404\n"));
	}
}
