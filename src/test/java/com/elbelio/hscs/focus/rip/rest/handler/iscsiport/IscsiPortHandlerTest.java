package com.elbelio.hscs.focus.rip.rest.handler.iscsiport;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** iSCSI ports (their external iSCSI targets) read from the RAID Manager stand-in. */
public class IscsiPortHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void iscsiPortIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/iscsi-ports/CL3-A", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"portId\":\"CL3-A\""));
		assertTrue(answer, answer.contains("\"externalIscsiTargets\":[]"));
	}

	@Test
	public void aFibrePortIsRefused() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/iscsi-ports/CL1-A", null);
		assertTrue(answer, answer.startsWith("400\n"));
	}
}
