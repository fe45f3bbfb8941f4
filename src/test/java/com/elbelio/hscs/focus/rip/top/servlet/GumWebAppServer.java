package com.elbelio.hscs.focus.rip.top.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm850S0ModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm850S1ModelNameProvider;

import org.eclipse.jetty.server.Server;

/**
 * The second instance of the program, as it runs on the GUM of an HM850-series array
 * (common.product.type=PLATFORM_REST_GUM): its own JVM (the product type and the program's state are
 * one per JVM), its folders made by stubs/gum/restapi-on-gum.sh, its one storage discovered from the
 * GUM stand-in (stubs/gum/gumstub.py) of the array on 127.0.0.4.
 *
 * <pre>java -cp ... com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer [port, default 23462]</pre>
 */
public final class GumWebAppServer {

	/** The HM850-series stand-in array (stubs/raidmgr/seed.json): its GUM address, serial and user. */
	public static final String ADDRESS = "127.0.0.4";
	public static final int SERIAL = 482001;
	public static final String USER = "gumadmin";
	public static final String PASSWORD = "gumadmin-pass";
	public static final int PORT = 23462;
	/** The model name of the stand-in array (model S0), and one of another HM850 model, as the program names them. */
	public static final String MODEL = new Hm850S0ModelNameProvider().getHitachiOverseaModelNameMap().get(0);
	public static final String OTHER_MODEL = new Hm850S1ModelNameProvider().getHitachiOverseaModelNameMap().get(0);

	/**
	 * Only a numeric storage device ID matches.
	 */
	private static final Pattern DEVICE_ID = Pattern.compile("\"storageDeviceId\":\"(\\d+)\"");

	private static Process program;
	private static Process gum;
	/**
	 * storageId also marks a finished start; start returns at once when it is set.
	 */
	private static String storageId;

	private GumWebAppServer() {
	}

	/** Runs the program on the GUM in this JVM until it is ended. */
	public static void main(String[] args) throws Exception {
		// An optional first argument overrides PORT.
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		// This is set before serve, since the product type holds for the whole JVM.
		System.setProperty("common.product.type", "PLATFORM_REST_GUM");
		// the folders are the fixed ones under /usr/local/restapi; jetty.home only places the supervisor's
		System.setProperty("jetty.home", "/usr/local/restapi/oss/jetty");
		WebAppServer.trustStandIns();
		Server server = WebAppServer.serve(port);
		server.join();
	}

	/**
	 * Starts, once per test JVM, the GUM stand-in of the HM850-series array (HTTPS on 127.0.0.4:443,
	 * HTTP on :80, handing /ConfigurationManager/* on to the program), makes the program's folders and
	 * starts the program on the GUM in a child JVM; waits until it lists its storage. The RAID Manager
	 * stand-in and the TLS key store must be installed (as .ci/run does), and it runs as root.
	 */
	public static synchronized void start() throws Exception {
		// storageId is set only after the storage is listed, so a start that fails is tried again
		// on the next call.
		if (storageId != null) {
			return;
		}
		WebAppServer.start();
		Process folders = new ProcessBuilder("sh", "stubs/gum/restapi-on-gum.sh", ADDRESS).inheritIO().start();
		// A non-zero exit of the folder script stops the start before any child is run.
		if (folders.waitFor() != 0) {
			throw new IllegalStateException("stubs/gum/restapi-on-gum.sh failed");
		}
		// The GUM process forwards REST requests to PORT, so the program must listen there, which
		// is why PORT is passed to it below.
		gum = child(new ProcessBuilder("python3", "stubs/gum/gumstub.py", "--serial", String.valueOf(SERIAL),
				"--address", ADDRESS, "--http-port", "80", "--rest", "http://127.0.0.1:" + PORT), "gumstub-hm850");
		// The child gets this JVM's class path and opens java.lang to reflection.
		program = child(new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp", System.getProperty("java.class.path"),
				GumWebAppServer.class.getName(), String.valueOf(PORT)), "program-on-gum");
		for (int i = 0;; i++) {
			String storages;
			try {
				storages = request("GET", "/v1/objects/storages", null, null);
			} catch (IOException e) {
				// A failed connection is kept as text, so the loop goes on and the last error
				// shows in the failure.
				storages = e.toString();   // not listening yet
			}
			Matcher id = DEVICE_ID.matcher(storages);
			if (id.find()) {
				storageId = id.group(1);
				return;
			}
			// Gives up when either child has ended, or after 1200 polls 100 ms apart, about two
			// minutes.
			if (!program.isAlive() || !gum.isAlive() || i == 1200) {
				throw new IllegalStateException("the program on the GUM did not start (target/program-on-gum.log): "
						+ storages);
			}
			Thread.sleep(100);
		}
	}

	/** Starts a child process of the test JVM, its output in target/NAME.log, ended with the test JVM. */
	static Process child(ProcessBuilder builder, String name) throws IOException {
		File log = Paths.get("target", name + ".log").toFile();
		// stderr goes into the same log as stdout.
		Process p = builder.redirectErrorStream(true).redirectOutput(log).start();
		// The hook runs only on an orderly exit of the test JVM; a killed JVM leaves the child
		// running.
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		return p;
	}

	/** The storage device ID the program on the GUM gives its one storage. */
	public static String storageId() {
		return storageId;
	}

	/** A request to the program on the GUM, as its storage's user (none when user is null). */
	public static String request(String method, String path, String body, String user) throws IOException {
		// The password is always PASSWORD, whatever user is given.
		return WebAppServer.requestUrl("http://127.0.0.1:" + PORT + "/ConfigurationManager" + path, method, body,
				WebAppServer.basic(user, PASSWORD));
	}

	/** A request as the storage's user on a path under its storage. */
	public static String storageRequest(String method, String subPath, String body) throws IOException {
		return request(method, "/v1/objects/storages/" + storageId + subPath, body, USER);
	}

	/**
	 * Registers the broker of stubs/mq/install.sh, at one of its addresses, as a receiver of the storage side
	 * (its user's secret encrypted as the program keeps it); returns the answer.
	 */
	public static String brokerReceiver(String address) throws IOException {
		Properties mq = new Properties();
		// Reads the user and secret that install.sh left; a missing file throws an IOException.
		try (InputStream in = new FileInputStream("run/mq/notificationMQsettingTmp.properties")) {
			mq.load(in);
		}
		return storageRequest("POST", "/private-change-notification-settings", "{\"receiverIp\":\"" + address
				+ "\",\"receiverPort\":23454,\"userId\":\"" + mq.getProperty("user") + "\",\"userSecret\":\""
				+ mq.getProperty("password") + "\"}");
	}

	/** A request on a path under the storage with a session of the storage's user (POST .../sessions). */
	public static String sessionRequest(String method, String subPath, String body) throws IOException {
		// Each call opens a new session, and this method does not end it.
		String session = storageRequest("POST", "/sessions", "{}");
		Matcher token = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(session);
		if (!token.find()) {
			throw new IllegalStateException("no session: " + session);
		}
		return WebAppServer.requestUrl("http://127.0.0.1:" + PORT + "/ConfigurationManager/v1/objects/storages/"
				+ storageId + subPath, method, body, "Session " + token.group(1));
	}

	/** Runs a job and waits until it is completed; returns the job's last answer. */
	public static String completedJob(String accepted) throws Exception {
		if (!accepted.startsWith("202\n")) {
			throw new AssertionError("not accepted as a job: " + accepted);
		}
		Matcher id = Pattern.compile("\"jobId\":(\\d+)").matcher(accepted);
		if (!id.find()) {
			throw new AssertionError("no job id: " + accepted);
		}
		// Up to 1200 polls 100 ms apart; a job ending in any status other than Completed is
		// reported only after that time.
		for (int i = 0; i < 1200; i++) {
			String job = storageRequest("GET", "/jobs/" + id.group(1), null);
			if (job.contains("\"status\":\"Completed\"")) {
				return job;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("job did not complete: " + accepted);
	}
}
