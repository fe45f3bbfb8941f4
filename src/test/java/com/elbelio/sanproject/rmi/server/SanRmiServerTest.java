package com.elbelio.sanproject.rmi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.MappWebAppServer;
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
		SanObject storage = MappWebAppServer.storageManagementServers(supervisor).get(0);
		assertEquals(451001, storage.getInt("SerialNumber"));
		assertEquals(8340, storage.getInt("Model"));
		assertEquals("RMIControl--834000451001", storage.getString("RmiControlObjBindName"));
		assertTrue(LocateRegistry.getRegistry("127.0.0.3", 1100, new SanSSLClientSocketFactory())
				.lookup("RMIControl--834000451001") != null);
	}
}
