package com.elbelio.sanproject.rmi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.CleaningStorageHolder;
import com.elbelio.hscs.focus.rip.top.servlet.MappWebAppServer;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.ssl.SanSSLClientSocketFactory;

import java.rmi.registry.LocateRegistry;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The supervisor's RMI server started as the README starts it (stubs/sanrmi/install.sh, a private
 * rmiregistry, the server in its working folder wk/supervisor/rmiserver), with the storage's RMI
 * server it starts itself (the service processor stand-in of the HM800-series array).
 */
public class SanRmiServerTest {

	@BeforeClass
	public static void start() throws Exception {
		MappWebAppServer.startSupervisor();
	}

	@Test
	public void supervisorAnswersItsFunctionsAndItsStoragesServer() throws Exception {
		SanRemote supervisor = MappWebAppServer.supervisor();
		assertEquals(Arrays.asList("SANreadAllStorageManagementServers"),
				supervisor.functionList(MappWebAppServer.generalParameter(supervisor)));
		// These values are the storage server's own answer, gathered through the supervisor.
		SanObject storage = MappWebAppServer.storageManagementServers(supervisor).get(0);
		assertEquals(451001, storage.getInt("SerialNumber"));
		assertEquals(8340, storage.getInt("Model"));
		assertEquals("RMIControl--834000451001", storage.getString("RmiControlObjBindName"));
		assertTrue(LocateRegistry.getRegistry("127.0.0.3", 1100, new SanSSLClientSocketFactory())
				.lookup("RMIControl--834000451001") != null);
	}

	/**
	 * The array registered through the supervisor (README): a user and a user group are created (their calls
	 * take the resource lock, so the AccountInfo they send names no user). The array is registered once: a
	 * registration through its own service processor stand-in (the other HM800 tests') gives way and comes back.
	 */
	@Test
	public void usersAndUserGroupsAreCreatedThroughTheSupervisor() throws Exception {
		WebAppServer.start();
		// A 200 answer means the array is already registered directly. It is unregistered first so
		// that it is registered only once.
		boolean direct = WebAppServer.hm800Request("GET", "", null).startsWith("200\n");
		if (direct) {
			unregister();
		}
		// The direct registration body, pointed at the registry the supervisor's storage server
		// uses.
		String answer = register(WebAppServer.hm800RegistrationBody().replace("\"127.0.0.2\"", "\"127.0.0.3\",\"rmiPort\":1100"));
		try {
			assertTrue(answer, answer.startsWith("200\n"));
			WebAppServer.succeededHm800Job("POST", "/users", "{\"userId\":\"sup-user\",\"userPassword\":\"sup-user-pass\","
					+ "\"authentication\":\"local\",\"userGroupNames\":[\"MonitorUserGroup\"]}");
			WebAppServer.succeededHm800Job("POST", "/user-groups",
					"{\"userGroupId\":\"ug-sup\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"hasAllResourceGroup\":true}");
		} finally {
			// Runs even when an assertion fails, and restores a direct registration that existed
			// before.
			unregister();
			if (direct) {
				register(WebAppServer.hm800RegistrationBody());
			}
		}
	}

	/** Unregisters the HM800 array and waits until the program has cleaned up after it. */
	private static void unregister() throws Exception {
		WebAppServer.hm800Request("DELETE", "", null);
		// The entity only carries the device id that isCleaningStorage looks up.
		StorageEntity storage = new StorageEntity();
		storage.setDevId(WebAppServer.HM800_STORAGE_ID);
		// Waits at most 600 × 100 ms = 60 s, then returns even if cleaning is still going on.
		for (int i = 0; i < 600 && CleaningStorageHolder.isCleaningStorage(storage); i++) {
			Thread.sleep(100);
		}
	}

	private static String register(String body) throws Exception {
		return WebAppServer.request("POST", "/v1/objects/storages", body, WebAppServer.HM800_USER, WebAppServer.HM800_PASSWORD);
	}
}
