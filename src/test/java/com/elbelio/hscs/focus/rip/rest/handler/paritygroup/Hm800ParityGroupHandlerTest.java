package com.elbelio.hscs.focus.rip.rest.handler.paritygroup;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.succeededHm800Job;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Parity group jobs on the HM800-series stand-in array (the R800 refuses them), through the RAID
 * Manager stand-in. The groups are this class's (2-1, 2-2 on the free drives 0-4 to 0-9).
 */
public class Hm800ParityGroupHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void parityGroupsAreCreatedFormattedAndDeleted() throws Exception {
		succeededHm800Job("POST", "/parity-groups",
				"{\"parityGroupId\":\"2-1\",\"driveLocationIds\":[\"0-4\",\"0-5\",\"0-6\",\"0-7\"],\"raidType\":\"3D+1P\"}");
		succeededHm800Job("POST", "/parity-groups", "{\"parityGroupId\":\"2-2\",\"driveLocationIds\":[\"0-8\",\"0-9\"],\"raidType\":\"1D+1D\"}");
		String answer = hm800Request("GET", "/parity-groups/2-2", null);
		assertTrue(answer, answer.contains("\"raidLevel\":\"RAID1\",\"raidType\":\"1D+1D\""));
		String again = hm800Request("POST", "/parity-groups",
				"{\"parityGroupId\":\"2-2\",\"driveLocationIds\":[\"0-10\",\"0-11\"],\"raidType\":\"1D+1D\"}");
		assertTrue(again, again.startsWith("409\n"));
		succeededHm800Job("PUT", "/parity-groups/2-1/actions/format/invoke", "{\"parameters\":{}}");
		succeededHm800Job("PUT", "/parity-groups/2-2/actions/format/invoke", "{\"parameters\":{}}");
		succeededHm800Job("DELETE", "/parity-groups/2-1", null);
		succeededHm800Job("DELETE", "/parity-groups/2-2", null);
		answer = hm800Request("GET", "/parity-groups", null);
		assertFalse(answer, answer.contains("\"parityGroupId\":\"2-1\""));
		assertFalse(answer, answer.contains("\"parityGroupId\":\"2-2\""));
	}
}
