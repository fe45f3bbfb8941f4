package com.elbelio.hscs.focus.rip.rest.handler.configurationinformation;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The configuration counter of the HM850-series array through the program on the GUM (new communication rcfr_gtdifcnt). */
public class ConfigurationInformationOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void theConfigurationCounterIsRead() throws Exception {
		String info = GumWebAppServer.storageRequest("GET", "/configuration-informations/instance", null);
		// String.matches needs the whole string, hence the .* at both ends; (?s) lets them cross
		// the newline after the status. Any whole number is accepted.
		assertTrue(info, info.startsWith("200\n") && info.matches("(?s).*\"modifyInformation\":\\d+.*"));
	}
}
