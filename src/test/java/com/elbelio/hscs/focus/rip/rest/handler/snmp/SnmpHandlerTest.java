package com.elbelio.hscs.focus.rip.rest.handler.snmp;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The HM800-series array's SNMP agent settings and its test trap, through its GUM stand-in. */
public class SnmpHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Gum();
	}

	@Test
	public void snmpSettingsAreChangedAndATestTrapIsSent() throws Exception {
		String read = WebAppServer.hm800Request("GET", "/snmp-settings/instance", null);
		// The answer text begins with the HTTP status and a newline, followed by the body.
		assertTrue(read, read.startsWith("200\n") && read.contains("\"snmpEngineID\""));
		String body = "{\"isSNMPAgentEnabled\":true,\"snmpVersion\":\"v2c\",\"sendingTrapSetting\":{\"snmpv1v2cSettings\":"
				+ "[{\"community\":\"trap-community\",\"sendTrapTo\":[\"127.0.0.3\"]}]},\"requestAuthenticationSetting\":"
				+ "{\"snmpv1v2cSettings\":[{\"community\":\"read-community\",\"requestsPermitted\":[\"127.0.0.1\"]}]},"
				+ "\"systemGroupInformation\":{\"storageSystemName\":\"hm800-test\",\"contact\":\"admin\",\"location\":\"lab\"}}";
		WebAppServer.completedHm800Job(WebAppServer.hm800Request("PUT", "/snmp-settings/instance", body));
		String changed = WebAppServer.hm800Request("GET", "/snmp-settings/instance", null);
		assertTrue(changed, changed.contains("\"community\":\"trap-community\"") && changed.contains("\"location\":\"lab\""));
		WebAppServer.completedHm800Job(
				WebAppServer.hm800Request("PUT", "/snmp-settings/instance/actions/send-trap-test/invoke", "{\"parameters\":{}}"));
	}
}
