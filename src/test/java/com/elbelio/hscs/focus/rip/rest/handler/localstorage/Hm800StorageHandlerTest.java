package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Registration of the HM800-series stand-in array, reached through its supervisor over TLS. */
public class Hm800StorageHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void registrationIsRefusedForAWrongPasswordOrAUserWithoutTheSecurityRole() throws Exception {
		// 401 answers bad credentials and 403 a known user without rights, so the status tells the
		// two refusals apart.
		String wrongPassword = WebAppServer.hm800WrongPasswordRegistration();
		assertTrue(wrongPassword, wrongPassword.startsWith("401\n"));
		String monitor = WebAppServer.hm800MonitorRegistration();
		assertTrue(monitor, monitor.startsWith("403\n"));
	}

	@Test
	public void registeredStorageIsListedAndRead() throws Exception {
		// The list is read at the storages root as the HM800 user, not under one storage.
		String list = WebAppServer.request("GET", "/v1/objects/storages", null, WebAppServer.HM800_USER,
				WebAppServer.HM800_PASSWORD);
		assertTrue(list, list.contains("\"storageDeviceId\":\"" + WebAppServer.HM800_STORAGE_ID + "\""));
		assertTrue(list, list.contains("\"svpIp\":\"127.0.0.2\""));
		// An empty subpath reads the registered storage itself.
		String one = WebAppServer.hm800Request("GET", "", null);
		assertTrue(one, one.startsWith("200\n"));
		assertTrue(one, one.contains("\"serialNumber\":" + WebAppServer.HM800_SERIAL));
		assertTrue(one, one.contains("\"model\":\"" + WebAppServer.HM800_MODEL + "\""));
	}
}
