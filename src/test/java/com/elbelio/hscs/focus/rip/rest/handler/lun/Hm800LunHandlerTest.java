/*
 * Creates LUN 3 in host group CL2-A 0 for LDEV 2 on the HM800-series storage, reads it back by its
 * id (port, group, lun), then deletes it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.succeededHm800Job;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** A LUN job on the HM800-series stand-in array (LUN CL2-A,0,3 is this class's). */
public class Hm800LunHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void lunIsCreatedAndDeleted() throws Exception {
		succeededHm800Job("POST", "/luns", "{\"portId\":\"CL2-A\",\"hostGroupNumber\":0,\"ldevId\":2,\"lun\":3}");
		String answer = hm800Request("GET", "/luns/CL2-A,0,3", null);
		assertTrue(answer, answer.contains("\"ldevId\":2"));
		// The delete leaves LUN 3 free, so the next run can create it again.
		succeededHm800Job("DELETE", "/luns/CL2-A,0,3", null);
	}
}
