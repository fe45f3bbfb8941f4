/*
 * Stand-in for the storage's service processor (SVP), a device this machine lacks: a small RMI
 * server that answers the program's RMI calls from a model of one storage array. Not the device's
 * own code; see stubs/svp/ for its seed file.
 */
package svpstub;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.elbelio.sanproject.rmi.ssl.SanSSLClientSocketFactory;
import com.elbelio.sanproject.util.SanProcess;

/**
 * Starts the service processor stand-in: a plain RMI registry on the seed's host and port
 * (127.0.0.1:1099 by default) with the control object bound as "RMIControl". The registry and
 * the exported objects listen on that host's address only, with plain sockets.
 * <p>
 * A seed with a TLS key store (rmi.tls.keyStore, an HM800-series array) makes the registry and
 * the exported objects serve TLS with it instead, and binds the array's supervisor
 * ({@link SupervisorObject}) as well, with the control object under the name the supervisor
 * reports (array.controlBindName). Behind the supervisor's RMI server (SanRmiServer, which starts
 * it as a storage's RMI server; supervisor.registryPort) it binds the control object in the
 * supervisor's registry and itself, as that storage's server, in the supervisor's private registry.
 *
 * <pre>
 * java -cp CLASSPATH svpstub.Main [SEED_FILE]
 * </pre>
 *
 * The seed file defaults to stubs/svp/svp-array.properties. The server runs until it is killed.
 */
public final class Main {

	/** Bind name of the control object (RmiConstants.getRmiServerBindName for the DKC RMI server). */
	static final String CONTROL_BIND_NAME = "RMIControl";

	/** Kept here so that the exported control objects (one per array served) are never collected. */
	private static final List<Object> exported = new ArrayList<Object>();

	/** The exported sessions, kept here from login until log-off so that none is collected. */
	static final Set<SessionObject> SESSIONS = ConcurrentHashMap.newKeySet();

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		Path seedFile = Paths.get(args.length > 0 ? args[0] : "stubs/svp/svp-array.properties");
		ArrayState state = ArrayState.load(seedFile);
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", state.rmiHost);
		}
		InetAddress address = InetAddress.getByName(state.rmiHost);
		RMIServerSocketFactory serverSockets = port -> new ServerSocket(port, 50, address);
		RMIClientSocketFactory clientSockets = null;
		if (state.tlsKeyStore != null) {
			SSLContext tls = tlsContext(state);
			// The registry listens on the seed's address only; the exported objects (anonymous ports)
			// on every address, as their stubs name java.rmi.server.hostname, which is one per JVM
			// (the first array's address when one JVM serves two arrays).
			serverSockets = port -> tls.getServerSocketFactory().createServerSocket(port, 50,
					port == state.rmiPort ? address : null);
			clientSockets = new SanSSLClientSocketFactory();
		}
		Registry registry;
		if (state.supervisorRegistryPort > 0) {
			// behind the supervisor: its TLS registry, whose certificate this JVM trusts
			System.setProperty("javax.net.ssl.trustStore", state.tlsTrustStore);
			System.setProperty("javax.net.ssl.trustStorePassword", state.tlsKeyStorePassword);
			registry = LocateRegistry.getRegistry(state.rmiHost, state.supervisorRegistryPort, clientSockets);
		} else {
			registry = LocateRegistry.createRegistry(state.rmiPort, clientSockets, serverSockets);
		}
		ControlObject control = new ControlObject(state, registry, clientSockets, serverSockets);
		exported.add(control);
		if (state.tlsKeyStore == null) {
			registry.rebind(CONTROL_BIND_NAME, UnicastRemoteObject.exportObject(control, 0, null, serverSockets));
		} else {
			SupervisorObject supervisor = new SupervisorObject(state);
			exported.add(supervisor);
			registry.rebind(state.controlBindName, UnicastRemoteObject.exportObject(control, 0, clientSockets, serverSockets));
			if (state.supervisorRegistryPort > 0) {
				// the storage's server, which the supervisor looks up in its private (plain) registry
				RMIServerSocketFactory plainSockets = port -> new ServerSocket(port, 50, address);
				LocateRegistry.getRegistry(state.privateRegistryPort).rebind(
						SanProcess.createName(state.modelNumber, state.serialNumber, "rmiserver"),
						UnicastRemoteObject.exportObject(supervisor, 0, null, plainSockets));
			} else {
				registry.rebind(SupervisorObject.BIND_NAME,
						UnicastRemoteObject.exportObject(supervisor, 0, clientSockets, serverSockets));
			}
		}
		log("service processor stand-in for serial " + state.serialNumber + " (" + state.storageType
				+ ") listening on " + state.rmiHost + ":" + state.rmiPort + (state.tlsKeyStore == null ? "" : " (TLS)")
				+ ", seed " + seedFile);
		// the service processor's web server (HTTPS on 443), on the same array state
		WebServer.start(state, seedFile);
	}

	/** The TLS context of the seed's PKCS12 key store (stubs/tls/make-certs.sh makes it). */
	private static SSLContext tlsContext(ArrayState state) throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		char[] password = state.tlsKeyStorePassword.toCharArray();
		try (InputStream in = Files.newInputStream(Paths.get(state.tlsKeyStore))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		return tls;
	}

	static synchronized void log(String message) {
		System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " svpstub: " + message);
		System.out.flush();
	}
}
