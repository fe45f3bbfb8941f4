/*
 * Starts the program with the HM800 GUM setup and reads the array's components instance once,
 * checking fixed values in that one answer: power consumption, a controller location, a port ID,
 * cache size and a drive model code.
 */
package com.elbelio.hscs.focus.rip.rest.handler.component;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The HM800-series array's hardware: RAID Manager's system query, then the GUM's hardware list. */
public class ComponentHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Gum();
	}

	@Test
	public void componentsAnswerTheArraysHardware() throws Exception {
		String answer = WebAppServer.hm800Request("GET", "/components/instance", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"powerConsumption\":1250"));
		assertTrue(answer, answer.contains("\"location\":\"CTL1\"") && answer.contains("\"portId\":\"CL2-A\""));
		assertTrue(answer, answer.contains("\"cacheSize\":64") && answer.contains("\"modelCode\":\"DKR5E-J1R2SS\""));
	}
}
