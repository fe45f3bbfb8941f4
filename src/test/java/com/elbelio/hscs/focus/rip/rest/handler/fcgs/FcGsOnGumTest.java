package com.elbelio.hscs.focus.rip.rest.handler.fcgs;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FC-GS information of the HM850-series array's fibre ports through the program on the GUM (new
 * communication rcfm_cnfrw tables, tpcc_xlsirreq, tpcc_xlsirchk, tpcc_xlsirget): gathered, its
 * gathering status read, then read; an unknown information type is refused.
 */
public class FcGsOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void switchAndHbaInformationIsGatheredAndReadOneTypeAtATime() throws Exception {
		// Only one information type is held at a time. While the switch information is unread,
		// gathering hba fails with KART40376-E.
		assertTrue(gather("switch").contains("\"state\":\"Succeeded\""));
		String other = gather("hba");
		assertTrue(other, other.contains("\"state\":\"Failed\"") && other.contains("KART40376-E"));
		// Once the switch information has been read, the hba gathering below succeeds.
		assertTrue(read("switch").contains("\"venderSpecificInformation\":\"fabric-a\""));
		assertTrue(gather("hba").contains("\"state\":\"Succeeded\""));
		String hbas = read("hba");
		assertTrue(hbas, hbas.contains("\"portNumber\":\"0x08\"")
				&& hbas.contains("{\"nodeName\":\"2000000e1e000a02\",\"portName\":\"2100000e1e000a02\"}"));
		// An unknown fcInfoTypeId is refused with 400 rather than through a job.
		String unknown = GumWebAppServer.storageRequest("GET", "/fc-gs?fcInfoTypeId=other", null);
		assertTrue(unknown, unknown.startsWith("400\n"));
	}

	/**
	 * Waits for the gather job to finish and returns the finished job's text.
	 */
	private static String gather(String type) throws Exception {
		return GumWebAppServer.completedJob(GumWebAppServer.storageRequest("PUT",
				"/fc-gs-gather-statuses/" + type + "/actions/gather/invoke", "{\"parameters\":{}}"));
	}

	/** The gathering's status, then the information gathered. */
	private static String read(String type) throws Exception {
		// The gathering's status must read Succeeded before the information is fetched.
		String status = GumWebAppServer.storageRequest("GET", "/fc-gs-gather-statuses/" + type, null);
		assertTrue(status, status.contains("\"status\":\"Succeeded\""));
		String information = GumWebAppServer.storageRequest("GET", "/fc-gs?fcInfoTypeId=" + type, null);
		assertTrue(information, information.startsWith("200\n"));
		return information;
	}
}
