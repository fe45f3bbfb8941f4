package com.elbelio.hscs.focus.rip.rest.handler.snmp;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The SNMP settings of the R800 stand-in array through the service processor stand-in. */
public class SnmpSvpHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void testTrapIsSent() throws Exception {
		// Sent with no body.
		succeeds("PUT", "/snmp-settings/instance/actions/send-trap-test/invoke", null);
	}
}
