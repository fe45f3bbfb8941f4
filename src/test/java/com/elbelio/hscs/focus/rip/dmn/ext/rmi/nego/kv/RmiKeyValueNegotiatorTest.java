/*
 * Reads and updates the SNMP settings through the storage REST endpoint of a web app server
 * started with storage, and checks the JSON that comes back. Both tests share one server, so the
 * update test puts SEED back afterwards, and the read test can expect the seed values in whichever
 * order the tests run.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Key-value calls as the program makes them, through the service processor stand-in: the SNMP
 * settings read (SNMPreadSnmpSetting) and, in a job, updated (SNMPupdateSnmpSetting).
 */
public class RmiKeyValueNegotiatorTest {

	/** The stand-in's seed settings (stubs/svp/svp-array.properties), put back after the update. */
	private static final String SEED = "{\"isSNMPAgentEnabled\":true,\"snmpVersion\":\"v2c\","
			+ "\"sendingTrapSetting\":{\"snmpv1v2cSettings\":[{\"community\":\"public\",\"sendTrapTo\":[\"127.0.0.1\"]}]},"
			+ "\"requestAuthenticationSetting\":{\"snmpv1v2cSettings\":[{\"community\":\"public\",\"requestsPermitted\":[]}]},"
			+ "\"systemGroupInformation\":{\"storageSystemName\":\"svp-standin\",\"contact\":\"\",\"location\":\"\"}}";

	/**
	 * Runs once for the class; every request in both tests goes to this one server and its
	 * settings.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void snmpSettingsAreReadFromTheServiceProcessor() throws Exception {
		// The answer begins with the status code and a newline, followed by the body, which the
		// contains checks search as plain text.
		String answer = WebAppServer.storageRequest("GET", "/snmp-settings/instance", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"isSNMPAgentEnabled\":true,\"snmpVersion\":\"v2c\""));
		assertTrue(answer, answer.contains("\"sendingTrapSetting\":{\"snmpv1v2cSettings\":"
				+ "[{\"community\":\"public\",\"sendTrapTo\":[\"127.0.0.1\"]}]}"));
		assertTrue(answer, answer.contains("\"storageSystemName\":\"svp-standin\""));
	}

	@Test
	public void updatedSnmpSettingsAreReadBack() throws Exception {
		try {
			update();
		} finally {
			// Runs even when an assertion in update fails, so the seed settings are put back and
			// the read test is not left seeing the updated ones.
			completedJob(WebAppServer.storageRequest("PUT", "/snmp-settings/instance", SEED));
		}
	}

	private static void update() throws Exception {
		// A PUT answers with a job, and what completedJob returns must show the state Succeeded.
		// Two trap communities, one with two addresses, check that lists come back whole and in
		// order.
		String job = completedJob(WebAppServer.storageRequest("PUT", "/snmp-settings/instance",
				"{\"isSNMPAgentEnabled\":true,\"snmpVersion\":\"v1\",\"sendingTrapSetting\":{\"snmpv1v2cSettings\":["
						+ "{\"community\":\"kvtrap\",\"sendTrapTo\":[\"192.0.2.7\",\"192.0.2.8\"]},"
						+ "{\"community\":\"kvtrap2\",\"sendTrapTo\":[\"192.0.2.9\"]}]},"
						+ "\"requestAuthenticationSetting\":{\"snmpv1v2cSettings\":["
						+ "{\"community\":\"kvread\",\"requestsPermitted\":[\"198.51.100.4\"]}]},"
						+ "\"systemGroupInformation\":{\"storageSystemName\":\"kv-array\",\"contact\":\"ops\",\"location\":\"rack 7\"}}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));

		String answer = WebAppServer.storageRequest("GET", "/snmp-settings/instance", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"snmpVersion\":\"v1\""));
		assertTrue(answer, answer.contains("{\"community\":\"kvtrap\",\"sendTrapTo\":[\"192.0.2.7\",\"192.0.2.8\"]},"
				+ "{\"community\":\"kvtrap2\",\"sendTrapTo\":[\"192.0.2.9\"]}"));
		assertTrue(answer, answer.contains("{\"community\":\"kvread\",\"requestsPermitted\":[\"198.51.100.4\"]}"));
		assertTrue(answer, answer.contains("\"storageSystemName\":\"kv-array\",\"contact\":\"ops\",\"location\":\"rack 7\""));
	}
}
