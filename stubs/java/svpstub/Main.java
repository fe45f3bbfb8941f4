/*
 * Stand-in for the storage's service processor (SVP), a device this machine lacks: a small RMI
 * server that answers the program's RMI calls from a model of one storage array. Not the device's
 * own code; see stubs/svp/ for its seed file.
 */
package svpstub;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the service processor stand-in: a plain RMI registry on the seed's host and port
 * (127.0.0.1:1099 by default) with the control object bound as "RMIControl". The registry and
 * the exported objects listen on that host's address only, with plain sockets.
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

	/** Kept here so that the exported control object is never collected. */
	private static ControlObject control;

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
		Registry registry = LocateRegistry.createRegistry(state.rmiPort, null, serverSockets);
		control = new ControlObject(state, registry, serverSockets);
		registry.rebind(CONTROL_BIND_NAME, UnicastRemoteObject.exportObject(control, 0, null, serverSockets));
		log("service processor stand-in for serial " + state.serialNumber + " (" + state.storageType
				+ ") listening on " + state.rmiHost + ":" + state.rmiPort + ", seed " + seedFile);
		// the service processor's web server (HTTPS on 443), on the same array state
		WebServer.start(state, seedFile);
	}

	static synchronized void log(String message) {
		System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " svpstub: " + message);
		System.out.flush();
	}
}
