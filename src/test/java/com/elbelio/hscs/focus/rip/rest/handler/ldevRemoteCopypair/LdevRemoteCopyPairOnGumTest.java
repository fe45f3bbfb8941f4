/*
 * Lists remote copy pairs through a session on the GUM server, filtered by replicationType. A
 * comma-separated list answers the TC and UR pairs, and a single type answers only that type. GAD
 * pairs are checked for their status and quorum disk, and an unknown type answers 400.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HM850-series array's remote pairs through the program on the GUM, with a session: TC and UR
 * from its salamander, GAD by new communication (qcsc_pdsp_sn).
 */
public class LdevRemoteCopyPairOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		// The server starts once for the class, and each request then goes through sessionRequest.
		GumWebAppServer.start();
	}

	@Test
	public void pairsOfTheTypesAskedAreListedAndAnUnknownTypeIsRefused() throws Exception {
		String pairs = GumWebAppServer.sessionRequest("GET", "/remote-copypairs?replicationType=TC,UR", null);
		assertTrue(pairs, pairs.startsWith("200\n")
				&& pairs.contains("\"replicationType\":\"TC\",\"ldevId\":0,\"remoteSerialNumber\":\"482002\"")
				&& pairs.contains("\"primaryOrSecondary\":\"S-VOL\""));
		String tc = GumWebAppServer.sessionRequest("GET", "/remote-copypairs?replicationType=TC", null);
		// Asking only for TC must leave out every UR pair, shown by the absence of the quoted
		// string "UR".
		assertTrue(tc, tc.contains("\"TC\"") && !tc.contains("\"UR\""));
		String gad = GumWebAppServer.sessionRequest("GET", "/remote-copypairs?replicationType=GAD", null);
		assertTrue(gad, gad.startsWith("200\n") && gad.contains("\"ldevId\":1,\"remoteSerialNumber\":\"482004\"")
				&& gad.contains("\"status\":\"PAIR\"") && gad.contains("\"quorumDiskId\":2"));
		String unknown = GumWebAppServer.sessionRequest("GET", "/remote-copypairs?replicationType=XX", null);
		// XX names no replication type, so the request is refused with 400 rather than answered
		// with an empty list.
		assertTrue(unknown, unknown.startsWith("400\n"));
	}
}
