package com.elbelio.hscs.focus.rip.rest.handler.externalstorageport;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The second array of the RAID Manager stand-in's seed (serial 310002), seen behind the first
 * array's external fibre port CL5-A: its ports and the LUNs they present.
 */
public class ExternalStoragePortHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void portsAndLunsOfTheExternalArrayAreListed() throws Exception {
		// The listing is filtered by the local external port, not by a port of the external array.
		String answer = WebAppServer.storageRequest("GET", "/external-storage-ports?portId=CL5-A", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("{\"externalWwn\":\"5000000000a20001\",\"portId\":\"CL5-A\",\"externalSerialNumber\":\"310002\""));
		// The external array's second port, WWN 5000000000a20011, is seen behind the same CL5-A.
		assertTrue(answer, answer.contains("\"externalWwn\":\"5000000000a20011\""));
		// LUNs are listed for a pair of local port and external WWN, so both parameters are given.
		answer = WebAppServer.storageRequest("GET", "/external-storage-luns?portId=CL5-A&externalWwn=5000000000a20011", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("{\"externalLun\":2,\"portId\":\"CL5-A\",\"externalWwn\":\"5000000000a20011\",\"externalVolumeCapacity\":20971520"));
	}
}
