package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HM850-series storage registered in the HCS_REST instance: its jobs are forwarded to the
 * program on its GUM (through the GUM stand-in's front end on 127.0.0.4:443).
 */
public class Hm850ForwardingTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void theStorageIsRegisteredAndItsJobsAreForwarded() throws Exception {
		String body = "{\"model\":\"" + GumWebAppServer.MODEL + "\",\"serialNumber\":" + GumWebAppServer.SERIAL + ",\"ctl1Ip\":\""
				+ GumWebAppServer.ADDRESS + "\",\"ctl2Ip\":\"" + GumWebAppServer.ADDRESS
				+ "\",\"changeNotificationSetting\":{\"isNotifiable\":false}}";
		String wrongModel = WebAppServer.request("POST", "/v1/objects/storages", body.replace(GumWebAppServer.MODEL, GumWebAppServer.OTHER_MODEL),
				GumWebAppServer.USER, GumWebAppServer.PASSWORD);
		assertTrue(wrongModel, wrongModel.startsWith("400\n"));
		String registered = WebAppServer.request("POST", "/v1/objects/storages", body, GumWebAppServer.USER,
				GumWebAppServer.PASSWORD);
		assertTrue(registered, registered.startsWith("200\n") && registered.contains(GumWebAppServer.storageId()));
		String mps = WebAppServer.request("GET", "/v1/objects/storages/" + GumWebAppServer.storageId() + "/mps", null,
				GumWebAppServer.USER, GumWebAppServer.PASSWORD);
		assertTrue(mps, mps.startsWith("200\n") && mps.contains("\"mpUnitId\":\"MPU-20\""));
	}
}
