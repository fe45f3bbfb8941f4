package com.elbelio.hscs.focus.rip.rest.handler.hostgroup;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.succeededHm800Job;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** A host group job on the HM800-series stand-in array (host group CL1-A,30 is this class's). */
public class Hm800HostGroupHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void hostGroupIsCreatedAndDeleted() throws Exception {
		succeededHm800Job("POST", "/host-groups", "{\"portId\":\"CL1-A\",\"hostGroupNumber\":30,\"hostGroupName\":\"hm-hg30\"}");
		String answer = hm800Request("GET", "/host-groups/CL1-A,30", null);
		assertTrue(answer, answer.contains("\"hostGroupName\":\"hm-hg30\""));
		succeededHm800Job("DELETE", "/host-groups/CL1-A,30", null);
	}
}
