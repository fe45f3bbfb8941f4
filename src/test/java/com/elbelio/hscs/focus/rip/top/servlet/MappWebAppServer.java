package com.elbelio.hscs.focus.rip.top.servlet;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.List;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.server.SanRmiServer;
import com.elbelio.sanproject.rmi.ssl.SanSSLClientSocketFactory;

/**
 * The program on the management appliance of the HM800-series array
 * (common.product.type=PLATFORM_REST_MAPP) beside the supervisor's RMI server (SanRmiServer), started
 * as the README starts them: the folders of stubs/sanrmi/install.sh (here target/test-run-mapp), a
 * private rmiregistry on 1101, the server in its working folder (it starts the storage's RMI server,
 * the service processor stand-in), and the program in a JVM of its own (the product type is one per
 * JVM) with its HTTPS web server on PORT of every address (stubs/sanrmi/jetty-https.xml), where the
 * HCS_REST instance forwards the storage in cipher mode. The array's GUM stand-in (127.0.0.2:443) is
 * the one the HCS_REST instance's tests start.
 *
 * <pre>java -cp ... com.elbelio.hscs.focus.rip.top.servlet.MappWebAppServer</pre>
 */
public final class MappWebAppServer {

	/** The program's HTTPS port (rest.port of install.sh) and the storage it discovers. */
	public static final int PORT = 23473;
	public static final String STORAGE_ID = WebAppServer.HM800_STORAGE_ID;
	/** The folder of install.sh: the supervisor and the program's folders under wk/. */
	public static final Path FOLDER = Paths.get("target", "test-run-mapp").toAbsolutePath();
	/**
	 * HTTPS, matching the program's web server on PORT.
	 */
	private static final String SERVER = "https://127.0.0.1:" + PORT;

	private static Process supervisor;
	private static Process program;

	private MappWebAppServer() {
	}

	/** Runs the program on the appliance in this JVM until it is ended. */
	public static void main(String[] args) throws Exception {
		System.setProperty("common.product.type", "PLATFORM_REST_MAPP");
		// the supervisor's folder is jetty.home/../../wk/supervisor
		System.setProperty("jetty.home", FOLDER.resolve("oss/jetty").toString());
		WebAppServer.trustStandIns();
		WebAppServer.serve(null, PORT, true, "src/main/webapp").join();
	}

	/**
	 * Installs and starts, once per test JVM, the supervisor's RMI server and its private registry;
	 * waits until the storage's RMI server has joined it (the supervisor answers the storage's
	 * management server). Runs as root with the TLS key store made (as .ci/run does).
	 */
	public static synchronized void startSupervisor() throws Exception {
		// supervisor also marks that a start has been made.
		if (supervisor != null) {
			return;
		}
		String classPath = classPath();
		ProcessBuilder install = new ProcessBuilder("sh", "stubs/sanrmi/install.sh", FOLDER.toString()).inheritIO();
		// install.sh reads the class path from SANRMI_CLASSPATH.
		install.environment().put("SANRMI_CLASSPATH", classPath);
		if (install.start().waitFor() != 0) {
			throw new IllegalStateException("stubs/sanrmi/install.sh failed");
		}
		String bin = Paths.get(System.getProperty("java.home"), "bin").toString();
		// -J passes the options to the registry's own JVM, so it can load the supervisor's
		// classes.
		Process registry = GumWebAppServer.child(new ProcessBuilder(bin + "/rmiregistry", "-J-cp", "-J" + classPath, "1101"),
				"rmiregistry-1101");
		// The registry must accept connections before the server starts and looks it up.
		waitUntilListening(registry, 1101);
		// The class path entry is relative to the working folder set below: three levels up from
		// wk/supervisor/rmiserver is FOLDER, so it names FOLDER/lib/sanrmi-define.jar.
		supervisor = GumWebAppServer.child(new ProcessBuilder(bin + "/java", "-cp", "../../../lib/sanrmi-define.jar"
				+ File.pathSeparator + classPath, SanRmiServer.class.getName())
				.directory(FOLDER.resolve("wk/supervisor/rmiserver").toFile()), "sanrmiserver");
		// This is set before the first TLS lookup of the supervisor.
		WebAppServer.trustStandIns();
		for (int i = 0;; i++) {
			try {
				// Polls every 100 ms until the supervisor lists at least one storage management
				// server.
				if (!storageManagementServers(supervisor()).isEmpty()) {
					return;
				}
			} catch (Exception notYet) {
				if (!supervisor.isAlive() || i == 600) {
					throw new IllegalStateException("the supervisor did not start (target/sanrmiserver.log)", notYet);
				}
			}
			Thread.sleep(100);
		}
	}

	/** The supervisor in its public TLS registry (127.0.0.3:1100). */
	public static SanRemote supervisor() throws Exception {
		return (SanRemote) LocateRegistry.getRegistry("127.0.0.3", 1100, new SanSSLClientSocketFactory())
				.lookup(SanRmiServer.BINDNAME);
	}

	/** The supervisor's GeneralParameter of this client. */
	public static SanData generalParameter(SanRemote supervisor) throws Exception {
		SanData generalParameter = supervisor.newData("GeneralParameter");
		// HostName identifies this client to the supervisor.
		generalParameter.newObj("ClientInfo").putString("HostName", "127.0.0.3");
		return generalParameter;
	}

	/** The storages' management servers the supervisor answers (SANreadAllStorageManagementServers). */
	public static List<SanObject> storageManagementServers(SanRemote supervisor) throws Exception {
		SanData generalParameter = generalParameter(supervisor);
		SanResponse answer = supervisor.invoke(generalParameter,
				supervisor.newRequest(generalParameter, "SANreadAllStorageManagementServers"));
		List<SanObject> servers = new ArrayList<SanObject>();
		// A non-zero error code gives an empty list rather than an exception.
		if (answer.errorCode() == 0) {
			answer.getList("StorageManagementServers").forEach(servers::add);
		}
		return servers;
	}

	/**
	 * Starts, once per test JVM, the HCS_REST instance with the HM800-series storage and its GUM
	 * stand-in (WebAppServer), the supervisor and the program on the appliance; waits until the
	 * program lists the storage it discovers.
	 */
	public static synchronized void start() throws Exception {
		if (program != null) {
			return;
		}
		// The HCS_REST instance and the supervisor come first; the program discovers the storage
		// through them.
		WebAppServer.startWithHm800Gum();
		startSupervisor();
		program = GumWebAppServer.child(new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp", classPath(), MappWebAppServer.class.getName()),
				"program-on-mapp");
		WebAppServer.awaitStorage(program, SERVER, STORAGE_ID, "target/program-on-mapp.log");
	}

	/** A request to the program on the appliance, as the user given (none when null). */
	public static String request(String method, String path, String body, String user, String password)
			throws IOException {
		return WebAppServer.requestUrl(SERVER + "/ConfigurationManager" + path, method, body,
				WebAppServer.basic(user, password));
	}

	/** A request on a path under the storage, as the user given. */
	public static String storageRequest(String method, String subPath, String body, String user, String password)
			throws IOException {
		return request(method, "/v1/objects/storages/" + STORAGE_ID + subPath, body, user, password);
	}

	/** Runs a job on the storage as the user given and waits until it is completed; returns the job's last answer. */
	public static String completedJob(String method, String subPath, String body, String user, String password)
			throws Exception {
		return WebAppServer.completedJob(SERVER, storageRequest(method, subPath, body, user, password), STORAGE_ID, user,
				password);
	}

	/** The storage device list the program reads and rewrites (sn2.sdl). */
	public static Path storageDeviceList() {
		return FOLDER.resolve("wk/supervisor/restapi/sdl/StorageDeviceList.dat");
	}

	private static String classPath() {
		// Under Surefire, the test class path property holds the full class path that the children
		// need; otherwise java.class.path is used.
		return System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
	}

	private static void waitUntilListening(Process process, int port) throws Exception {
		for (int i = 0;; i++) {
			// A connection that opens is closed at once; only its success matters.
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException e) {
				// At most 300 tries 100 ms apart, about 30 seconds, or fewer if the process has
				// ended.
				if (!process.isAlive() || i == 300) {
					throw new IllegalStateException("nothing listens on " + port, e);
				}
				Thread.sleep(100);
			}
		}
	}
}
