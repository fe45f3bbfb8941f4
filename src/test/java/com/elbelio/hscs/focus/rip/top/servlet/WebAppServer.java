package com.elbelio.hscs.focus.rip.top.servlet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm800MModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.R800ModelNameProvider;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the web application in-process, once per test JVM, as the README's start command does:
 * the shipped conf/ tree copied to a run folder, the same system properties, and the web.xml of
 * src/main/webapp under /ConfigurationManager.
 */
public final class WebAppServer {

	/** A storage user of the service processor stand-in (stubs/svp/svp-array.properties). */
	public static final String USER = "svpadmin";
	public static final String PASSWORD = "svpadmin-pass";
	/** The stand-in array's serial, and the storage device ID the program gives it. */
	public static final int SERIAL = 410001;
	public static final String STORAGE_ID = "800000010001";

	/**
	 * The second instance of the program (the remote copy peer, see startPeer): its HTTPS port, and
	 * the serial and storage device ID of its array (stubs/svp/svp-array-2.properties).
	 */
	public static final int PEER_PORT = 23463;
	public static final int PEER_SERIAL = 310002;
	public static final String PEER_STORAGE_ID = "800000010002";

	/**
	 * Matches only compact JSON (no space after the colon). The first match in the answer is the
	 * job ID.
	 */
	private static final Pattern JOB_ID = Pattern.compile("\"jobId\":(\\d+)");

	private static Server server;
	/**
	 * Stays 0 until start() has run, so baseServer() and baseUrl() point at port 0 before then.
	 */
	private static int port;
	private static boolean storageRegistered;
	/** The answer to the same registration sent first with a wrong password. */
	private static String wrongPasswordRegistration;
	private static Process peer;

	private WebAppServer() {
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		Path run = Paths.get("target", "test-run").toAbsolutePath();
		// A fresh run folder (database, logs) and RAID Manager stand-in state for every test run.
		deleteTree(run);
		deleteTree(Paths.get("target", "rmstub-state"));
		copyTree(Paths.get("conf"), run);
		// the broker user of the change notification subscriber, as stubs/mq/install.sh writes it for the start
		Path mqSettings = Paths.get("run", "mq", "notificationMQsettingTmp.properties");
		if (Files.exists(mqSettings)) {
			Files.createDirectories(run.resolve("ConfManager/work"));
			Files.copy(mqSettings, run.resolve("ConfManager/work/notificationMQsettingTmp.properties"));
		}
		// the search views on, as the README turns them on in the run folder
		Path startup = run.resolve("ConfManager/data/properties/Startup.properties");
		// Replaces only the exact text "rest.view.enabled=false". Any other spelling of the line
		// is left as it is.
		Files.writeString(startup, Files.readString(startup).replace("rest.view.enabled=false", "rest.view.enabled=true"));
		// Set before serve(0), so the properties are in place when the context starts.
		System.setProperty("common.product.type", "HCS_REST");
		System.setProperty("jetty.home", run.resolve("ConfManager/oss/jetty").toString());
		trustStandIns();

		// Port 0 lets the OS pick a free port; the real one is read back from the connector after
		// start.
		server = serve(0);
		port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** Has this JVM trust the stand-ins' TLS certificate (stubs/tls/make-certs.sh, as .ci/run makes it), as the Jetty plugin does. */
	static void trustStandIns() {
		// These properties are JVM-wide. They must be set before the first HTTPS connection of
		// this JVM, because the default SSL context reads them once.
		System.setProperty("javax.net.ssl.trustStore", Paths.get("run", "tls", "trust.p12").toAbsolutePath().toString());
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");
	}

	/** Starts the web application on 127.0.0.1:port (any free port when 0). */
	static Server serve(int port) throws Exception {
		return serve("127.0.0.1", port, false, "src/main/webapp");
	}

	/**
	 * Starts the web application of the folder webApp (web.xml in its WEB-INF) on host:port (every
	 * address when host is null), over HTTPS with the stand-ins' key (stubs/tls/make-certs.sh) when tls.
	 */
	static Server serve(String host, int port, boolean tls, String webApp) throws Exception {
		// When tls is set, the plain connector is replaced before it is added, so the server only
		// ever has one connector.
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		if (tls) {
			SslContextFactory.Server keys = new SslContextFactory.Server();
			keys.setKeyStorePath(Paths.get("run", "tls", "standin.p12").toAbsolutePath().toString());
			keys.setKeyStorePassword("standin");
			keys.setKeyStoreType("PKCS12");
			connector = new ServerConnector(server, keys);
		}
		// A null host binds every address.
		connector.setHost(host);
		connector.setPort(port);
		server.addConnector(connector);
		WebAppContext context = new WebAppContext(webApp, "/ConfigurationManager");
		// Classes on the test class path win over the web app's own, so the web app and the test
		// JVM share one copy of each class.
		context.setParentLoaderPriority(true);
		// A context that fails to start makes server.start() throw instead of leaving a server
		// that answers 503.
		context.setThrowUnavailableOnStartupException(true);
		server.setHandler(context);
		server.start();
		return server;
	}

	/**
	 * Starts the service processor stand-in (RMI on 127.0.0.1:1099) and the program, and registers
	 * the stand-in's array as a storage, once. The RAID Manager stand-in must be installed
	 * (stubs/raidmgr/install.sh, as .ci/run does).
	 */
	public static synchronized void startWithStorage() throws Exception {
		if (storageRegistered) {
			return;
		}
		svpstub.Main.main(new String[] { "stubs/svp/svp-array.properties" });
		start();
		// Sent before the real registration, while the storage is still unregistered. Its answer
		// is kept for tests and not checked here.
		wrongPasswordRegistration = request("POST", "/v1/objects/storages", registrationBody(), USER, "wrong-password");
		String answer = request("POST", "/v1/objects/storages", registrationBody(), USER, PASSWORD);
		// Registration needs exactly status 200; storageRegistered stays false otherwise.
		if (!answer.startsWith("200\n")) {
			throw new IllegalStateException("storage registration failed: " + answer);
		}
		storageRegistered = true;
	}

	/** The HM800-series stand-in array (stubs/svp/svp-hm800.properties): user, serial, storage ID. */
	public static final String HM800_USER = "hmadmin";
	public static final String HM800_PASSWORD = "hmadmin-pass";
	public static final int HM800_SERIAL = 451001;
	/** The model name of the HM800-series stand-in's model number (8340), as the program names it. */
	public static final String HM800_MODEL = new Hm800MModelNameProvider().getHitachiOverseaModelNameMap().get(0);
	public static final String HM800_STORAGE_ID = "834000451001";
	private static boolean hm800Registered;
	/** The answers to the HM800 registration sent first with a wrong password and by a user without the security role. */
	private static String hm800WrongPasswordRegistration;
	private static String hm800MonitorRegistration;

	/**
	 * Starts the program and the service processor stand-in of the HM800-series array (its
	 * supervisor and control object in a TLS registry on 127.0.0.2:1099), and registers that array
	 * as a storage, once. The RAID Manager stand-in and the TLS key store must be installed
	 * (stubs/raidmgr/install.sh, stubs/tls/make-certs.sh, as .ci/run does).
	 */
	public static synchronized void startWithHm800Storage() throws Exception {
		if (hm800Registered) {
			return;
		}
		start();
		// The stubs of one JVM name one host: the R800 stand-in's, whose objects listen there only;
		// the HM800 stand-in's objects listen on every address.
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		}
		svpstub.Main.main(new String[] { "stubs/svp/svp-hm800.properties" });
		// Order: wrong password, then the user without the security role, then the real user. Both
		// kept answers stay null until this has run.
		hm800WrongPasswordRegistration = request("POST", "/v1/objects/storages", hm800RegistrationBody(), HM800_USER,
				"wrong-password");
		hm800MonitorRegistration = request("POST", "/v1/objects/storages", hm800RegistrationBody(), "hmmonitor",
				"hmmonitor-pass");
		String answer = request("POST", "/v1/objects/storages", hm800RegistrationBody(), HM800_USER, HM800_PASSWORD);
		if (!answer.startsWith("200\n")) {
			throw new IllegalStateException("HM800 storage registration failed: " + answer);
		}
		hm800Registered = true;
	}

	public static String hm800RegistrationBody() {
		return "{\"model\":\"" + HM800_MODEL + "\",\"serialNumber\":" + HM800_SERIAL
				+ ",\"svpIp\":\"127.0.0.2\",\"changeNotificationSetting\":{\"isNotifiable\":false}}";
	}

	public static String hm800WrongPasswordRegistration() {
		return hm800WrongPasswordRegistration;
	}

	public static String hm800MonitorRegistration() {
		return hm800MonitorRegistration;
	}

	/** A request as the HM800 storage's user, on a path under that storage. */
	public static String hm800Request(String method, String subPath, String body) throws IOException {
		return request(method, "/v1/objects/storages/" + HM800_STORAGE_ID + subPath, body, HM800_USER, HM800_PASSWORD);
	}

	/** A session of the HM800 storage's user; answers its token. */
	public static String hm800Session() throws IOException {
		String answer = hm800Request("POST", "/sessions", "{}");
		// Expects compact JSON; the first "token" in the answer is used.
		Matcher token = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(answer);
		if (!token.find()) {
			throw new IllegalStateException("no session: " + answer);
		}
		return token.group(1);
	}

	/** A request on a path under the HM800 storage with a session's token (none when null). */
	public static String hm800SessionRequest(String method, String subPath, String body, String token)
			throws IOException {
		return sessionRequest(method, "/v1/objects/storages/" + HM800_STORAGE_ID + subPath, body, token);
	}

	/** The salamander stand-in of the HM800-series array (stubs/salamander/salamstub.py), a child process of the test JVM. */
	private static Process salamander;

	/**
	 * Starts the GUM stand-in ({@link #startWithHm800Gum()}) and the salamander stand-in of the
	 * HM800-series array (http on its GUM address 127.0.0.2:80, where conf's rest.salam.ip points), once.
	 */
	public static synchronized void startWithHm800Salamander() throws Exception {
		startWithHm800Gum();
		if (salamander == null) {
			salamander = standIn("stubs/salamander/salamstub.py", 80);
		}
	}

	/**
	 * Starts a stand-in of the HM800-series array (python3 SCRIPT --serial N, its log in target/), ended
	 * with the test JVM, and waits until it listens on 127.0.0.2:PORT.
	 */
	private static Process standIn(String script, int port) throws Exception {
		// Log name example: "stubs/salamander/salamstub.py" becomes target/salamstub.log (the
		// folders and the trailing .py are stripped).
		File log = Paths.get("target", script.replaceAll(".*/|\\.py$", "") + ".log").toFile();
		Process p = new ProcessBuilder("python3", script, "--serial", String.valueOf(HM800_SERIAL))
				.redirectErrorStream(true).redirectOutput(log).start();
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		// Up to 301 connection attempts 100 ms apart (about 30 s). Fails early once the process
		// has exited. The probe socket is closed by the try block.
		for (int i = 0;; i++) {
			try (Socket socket = new Socket("127.0.0.2", port)) {
				return p;
			} catch (IOException e) {
				if (!p.isAlive() || i == 300) {
					throw new IllegalStateException("the stand-in did not start (" + log + ")", e);
				}
				Thread.sleep(100);
			}
		}
	}

	/**
	 * Follows the job that an accepted (202) answer names until it is completed, and returns the
	 * job's last answer.
	 */
	public static String completedJob(String accepted) throws Exception {
		return completedJob(baseServer(), accepted, STORAGE_ID, USER, PASSWORD);
	}

	/** Runs a job on the HM800 storage and checks that it succeeded; returns the job's last answer. */
	public static String succeededHm800Job(String method, String subPath, String body) throws Exception {
		String job = completedHm800Job(hm800Request(method, subPath, body));
		// A completed job may still have failed, so its state is checked as well.
		if (!job.contains("\"state\":\"Succeeded\"")) {
			throw new AssertionError("job did not succeed: " + job);
		}
		return job;
	}

	/** {@link #completedJob(String)} for a job of the HM800 storage. */
	public static String completedHm800Job(String accepted) throws Exception {
		return completedJob(baseServer(), accepted, HM800_STORAGE_ID, HM800_USER, HM800_PASSWORD);
	}

	/** {@link #completedJob(String)} for a job of a storage of the program at a server address (http[s]://host:port). */
	static String completedJob(String server, String accepted, String storageId, String user, String password)
			throws Exception {
		// Answers are "status\nbody", so an accepted job starts with "202\n".
		if (!accepted.startsWith("202\n")) {
			throw new AssertionError("not accepted as a job: " + accepted);
		}
		Matcher id = JOB_ID.matcher(accepted);
		if (!id.find()) {
			throw new AssertionError("no job id: " + accepted);
		}
		// 600 polls 100 ms apart, about one minute. "Completed" only ends the wait; whether the
		// job succeeded is read from its state.
		for (int i = 0; i < 600; i++) {
			String job = request(server, "GET", "/v1/objects/storages/" + storageId + "/jobs/" + id.group(1), null, user,
					password);
			if (job.contains("\"status\":\"Completed\"")) {
				return job;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("job did not complete: " + accepted);
	}

	/**
	 * Starts, once, a second instance of the program beside this one, as the README's second start
	 * does: in a JVM of its own (this main method) with its own run folder (target/test-run-peer),
	 * its own folder of RAID Manager stand-in instances ($RMSTUB_INST_DIR; the arrays' states are
	 * shared), HTTPS on PEER_PORT with the stand-ins' certificate (this instance reaches its peers
	 * by its rest.isSecure, on by default) and the second service processor stand-in; then registers
	 * the second array there. The peer stops with the test JVM.
	 */
	public static synchronized void startPeer() throws Exception {
		if (peer != null) {
			return;
		}
		// The class path stays as given because the peer runs in this JVM's working folder (no
		// directory is set), unlike SvpWebAppServer's child.
		ProcessBuilder builder = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp", System.getProperty("java.class.path"),
				WebAppServer.class.getName(), String.valueOf(PEER_PORT));
		// Without RMSTUB_STATE_DIR the peer's instances go under /HORCM/stub-state/inst-peer.
		String stateDir = System.getenv("RMSTUB_STATE_DIR");
		builder.environment().put("RMSTUB_INST_DIR",
				Paths.get(stateDir == null ? "/HORCM/stub-state" : stateDir, "inst-peer").toString());
		builder.redirectErrorStream(true).redirectOutput(Paths.get("target", "test-run-peer.log").toFile());
		peer = builder.start();
		Runtime.getRuntime().addShutdownHook(new Thread(peer::destroy));
		String answer = "";
		// Retries every 100 ms, up to 1800 times (about three minutes), while the peer is alive.
		// Only an IOException counts as "not up yet". The first HTTP answer of any status ends the
		// loop and is checked below. If the peer exits first, answer stays "" and the check fails.
		for (int i = 0; i < 1800 && peer.isAlive(); i++) {
			try {
				answer = peerRequest("POST", "/v1/objects/storages", registrationBody().replace(
						String.valueOf(SERIAL), String.valueOf(PEER_SERIAL)).replace("127.0.0.1", "127.0.0.3"));
				break;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		if (!answer.startsWith("200\n")) {
			throw new IllegalStateException("peer storage registration failed: " + answer);
		}
	}

	/** The peer's start (startPeer): args[0] = its HTTPS port. */
	public static void main(String[] args) throws Exception {
		int httpsPort = Integer.parseInt(args[0]);
		Path run = Paths.get("target", "test-run-peer").toAbsolutePath();
		deleteTree(run);
		copyTree(Paths.get("conf"), run);
		// the port this instance advertises to its peers
		Files.write(run.resolve("ConfManager/data/properties/Startup.properties"),
				("\nrest.port=" + httpsPort + "\n").getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
		svpstub.Main.main(new String[] { "stubs/svp/svp-array-2.properties" });
		System.setProperty("common.product.type", "HCS_REST");
		System.setProperty("jetty.home", run.resolve("ConfManager/oss/jetty").toString());
		trustStandIns();
		// join() holds main until the peer is destroyed.
		serve("127.0.0.1", httpsPort, true, "src/main/webapp").join();
	}

	/** A request to the peer (startPeer) as the storage user. */
	public static String peerRequest(String method, String path, String body) throws IOException {
		return request("https://127.0.0.1:" + PEER_PORT, method, path, body, USER, PASSWORD);
	}

	/** Follows a job of the peer, as completedJob does. */
	public static String completedPeerJob(String accepted) throws Exception {
		return completedJob("https://127.0.0.1:" + PEER_PORT, accepted, PEER_STORAGE_ID, USER, PASSWORD);
	}

	public static String wrongPasswordRegistration() {
		return wrongPasswordRegistration;
	}

	public static String registrationBody() {
		String model = new R800ModelNameProvider().getHitachiOverseaModelNameMap().get(0);
		return "{\"model\":\"" + model + "\",\"serialNumber\":" + SERIAL
				+ ",\"svpIp\":\"127.0.0.1\",\"changeNotificationSetting\":{\"isNotifiable\":false}}";
	}

	/** A request as the registered storage user, on a path under the stand-in's storage. */
	public static String storageRequest(String method, String subPath, String body) throws IOException {
		return request(method, "/v1/objects/storages/" + STORAGE_ID + subPath, body, USER, PASSWORD);
	}

	/** A request with a session's token (none when null). */
	public static String sessionRequest(String method, String path, String body, String token) throws IOException {
		return request(method, path, body, token == null ? null : "Session " + token);
	}

	private static void deleteTree(Path root) throws IOException {
		if (Files.exists(root)) {
			try (Stream<Path> paths = Files.walk(root)) {
				// Reverse order deletes entries before their folders. Results of delete() are
				// ignored.
				paths.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	private static void copyTree(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				// Resolving by string lets the source and target paths come from different file
				// systems. Files.walk visits a folder before its contents, so it exists before its
				// files are copied.
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
				}
			}
		}
	}

	/** Sends one request; returns the status code followed by a newline and the body. */
	public static String request(String method, String path, String body, String user, String password)
			throws IOException {
		return request(method, path, body, basic(user, password));
	}

	/**
	 * Waits until a program started in a child JVM (its log: log) lists the storage at server (its
	 * scheme, address and port); fails when the program ends first or does not come up in two minutes.
	 */
	static void awaitStorage(Process program, String server, String storageId, String log) throws Exception {
		for (int i = 0;; i++) {
			String storages;
			try {
				storages = requestUrl(server + "/ConfigurationManager/v1/objects/storages", "GET", null, null);
			} catch (IOException e) {
				// The exception text stands in for the answer, so the failure message shows the
				// last error.
				storages = e.toString();   // not listening yet
			}
			if (storages.contains("\"storageDeviceId\":\"" + storageId + "\"")) {
				return;
			}
			// 1200 waits of 100 ms make the two minutes.
			if (!program.isAlive() || i == 1200) {
				throw new IllegalStateException("the program did not start (" + log + "): " + storages);
			}
			Thread.sleep(100);
		}
	}

	/** The Basic authorization of a user (none when user is null). */
	static String basic(String user, String password) {
		// Example: user "u", password "p" gives "Basic dTpw".
		return user == null ? null
				: "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	/** Sends one request with the Authorization header given (none when null). */
	private static String request(String method, String path, String body, String authorization) throws IOException {
		return requestUrl(baseServer() + "/ConfigurationManager" + path, method, body, authorization);
	}

	private static String baseServer() {
		return "http://127.0.0.1:" + port;
	}

	/** Sends one request to the program at a server address (http://host:port). */
	private static String request(String server, String method, String path, String body, String user,
			String password) throws IOException {
		return requestUrl(server + "/ConfigurationManager" + path, method, body, basic(user, password));
	}

	/** Sends one request to a URL with the Authorization header given (none when null). */
	static String requestUrl(String url, String method, String body, String authorization) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod(method);
		con.setRequestProperty("Accept", "application/json");
		if (authorization != null) {
			con.setRequestProperty("Authorization", authorization);
		}
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = con.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = con.getResponseCode();
		// The error stream may be null; the body is then empty.
		InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (in != null) {
			try (InputStream i = in) {
				i.transferTo(buf);
			}
		}
		return status + "\n" + buf.toString(StandardCharsets.UTF_8.name());
	}

	/**
	 * Must match the run folder start() builds.
	 */
	public static File runFolder() {
		return Paths.get("target", "test-run").toAbsolutePath().toFile();
	}

	/** The program's address: http://127.0.0.1:<port>/ConfigurationManager. */
	public static String baseUrl() {
		return "http://127.0.0.1:" + port + "/ConfigurationManager";
	}

	/** The GUM stand-in of the HM800-series array (stubs/gum/gumstub.py), a child process of the test JVM. */
	private static Process gum;

	/**
	 * Registers the HM800-series storage as {@link #startWithHm800Storage()} does and starts the GUM
	 * stand-in of its array (HTTPS on its GUM address 127.0.0.2:443, sharing the RAID Manager stand-in's
	 * state), once; waits until the stand-in listens.
	 */
	public static synchronized void startWithHm800Gum() throws Exception {
		startWithHm800Storage();
		if (gum == null) {
			gum = standIn("stubs/gum/gumstub.py", 443);
		}
	}
}
