package com.elbelio.sanproject.rmi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.CleaningStorageHolder;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;
import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.ssl.SanSSLClientSocketFactory;

import java.io.File;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The supervisor's RMI server started as the README starts it (stubs/sanrmi/install.sh, a private
 * rmiregistry, the server in its working folder run/mapp/supervisor/rmiserver), with the storage's
 * RMI server it starts itself (the service processor stand-in of the HM800-series array).
 */
public class SanRmiServerTest {

	private static Process registry;
	private static Process server;

	@BeforeClass
	public static void start() throws Exception {
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		ProcessBuilder install = new ProcessBuilder("sh", "stubs/sanrmi/install.sh").inheritIO();
		install.environment().put("SANRMI_CLASSPATH", classPath);
		assertEquals(0, install.start().waitFor());
		String bin = Paths.get(System.getProperty("java.home"), "bin").toString();
		registry = new ProcessBuilder(bin + "/rmiregistry", "-J-cp", "-J" + classPath, "1101").inheritIO().start();
		Thread.sleep(1000);
		File folder = new File("run/mapp/supervisor/rmiserver");
		server = new ProcessBuilder(bin + "/java", "-cp", "../../lib/sanrmi-define.jar" + File.pathSeparator + classPath,
				SanRmiServer.class.getName()).directory(folder).inheritIO().start();
		// the program's JVM trusts the stand-ins' certificate the same way (WebAppServer)
		System.setProperty("javax.net.ssl.trustStore", Paths.get("run", "tls", "trust.p12").toAbsolutePath().toString());
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");
	}

	@AfterClass
	public static void stop() throws Exception {
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
		if (registry != null) {
			registry.destroy();
		}
	}

	/** The supervisor, once its storage's RMI server has joined (it answers the storage's management server). */
	private static SanRemote supervisor() throws Exception {
		Exception last = null;
		for (int i = 0; i < 300; i++) {
			try {
				SanRemote supervisor = (SanRemote) LocateRegistry.getRegistry("127.0.0.3", 1100,
						new SanSSLClientSocketFactory()).lookup(SanRmiServer.BINDNAME);
				if (!servers(supervisor).isEmpty()) {
					return supervisor;
				}
			} catch (Exception e) {
				last = e;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the supervisor did not start", last);
	}

	private static SanData generalParameter(SanRemote supervisor) throws Exception {
		SanData generalParameter = supervisor.newData("GeneralParameter");
		generalParameter.newObj("ClientInfo").putString("HostName", "127.0.0.3");
		return generalParameter;
	}

	private static List<SanObject> servers(SanRemote supervisor) throws Exception {
		SanData generalParameter = generalParameter(supervisor);
		SanResponse answer = supervisor.invoke(generalParameter,
				supervisor.newRequest(generalParameter, "SANreadAllStorageManagementServers"));
		assertEquals(0, answer.errorCode());
		List<SanObject> servers = new java.util.ArrayList<SanObject>();
		answer.getList("StorageManagementServers").forEach(servers::add);
		return servers;
	}

	@Test
	public void supervisorAnswersItsFunctionsAndItsStoragesServer() throws Exception {
		SanRemote supervisor = supervisor();
		assertEquals(Arrays.asList("SANreadAllStorageManagementServers"), supervisor.functionList(generalParameter(supervisor)));
		SanObject storage = servers(supervisor).get(0);
		assertEquals(451001, storage.getInt("SerialNumber"));
		assertEquals(8340, storage.getInt("Model"));
		assertEquals("RMIControl451001", storage.getString("RmiControlObjBindName"));
		assertTrue(LocateRegistry.getRegistry("127.0.0.3", 1100, new SanSSLClientSocketFactory())
				.lookup("RMIControl451001") != null);
	}

	/**
	 * The array registered through the supervisor (README): a user and a user group are created (their calls
	 * take the resource lock, so the AccountInfo they send names no user). The array is registered once: a
	 * registration through its own service processor stand-in (the other HM800 tests') gives way and comes back.
	 */
	@Test
	public void usersAndUserGroupsAreCreatedThroughTheSupervisor() throws Exception {
		supervisor();
		WebAppServer.start();
		boolean direct = WebAppServer.hm800Request("GET", "", null).startsWith("200\n");
		if (direct) {
			unregister();
		}
		String answer = register(WebAppServer.hm800RegistrationBody().replace("\"127.0.0.2\"", "\"127.0.0.3\",\"rmiPort\":1100"));
		try {
			assertTrue(answer, answer.startsWith("200\n"));
			WebAppServer.succeededHm800Job("POST", "/users", "{\"userId\":\"sup-user\",\"userPassword\":\"sup-user-pass\","
					+ "\"authentication\":\"local\",\"userGroupNames\":[\"MonitorUserGroup\"]}");
			WebAppServer.succeededHm800Job("POST", "/user-groups",
					"{\"userGroupId\":\"ug-sup\",\"roleNames\":[\"Storage Administrator (View Only)\"],\"hasAllResourceGroup\":true}");
		} finally {
			unregister();
			if (direct) {
				register(WebAppServer.hm800RegistrationBody());
			}
		}
	}

	/** Unregisters the HM800 array and waits until the program has cleaned up after it. */
	private static void unregister() throws Exception {
		WebAppServer.hm800Request("DELETE", "", null);
		StorageEntity storage = new StorageEntity();
		storage.setDevId(WebAppServer.HM800_STORAGE_ID);
		for (int i = 0; i < 600 && CleaningStorageHolder.isCleaningStorage(storage); i++) {
			Thread.sleep(100);
		}
	}

	private static String register(String body) throws Exception {
		return WebAppServer.request("POST", "/v1/objects/storages", body, WebAppServer.HM800_USER, WebAppServer.HM800_PASSWORD);
	}
}
