package com.elbelio.hscs.focus.rip.top.servlet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The program on the service processor of the R800 stand-in array (common.product.type=PLATFORM_REST_SVP):
 * its own JVM, run in the working folder stubs/svp/restapi-on-svp.sh lays out (target/test-run-svp), on
 * the port the service processor stand-in's web server hands requests on to (webServer.rest of
 * stubs/svp/svp-array.properties).
 *
 * <pre>java -cp ... com.elbelio.hscs.focus.rip.top.servlet.SvpWebAppServer PROJECT_ROOT [port]</pre>
 */
public final class SvpWebAppServer {

	public static final int PORT = 23472;

	private static Process program;

	private SvpWebAppServer() {
	}

	/** Runs the program on the service processor in this JVM (its working folder the current one) until it is ended. */
	public static void main(String[] args) throws Exception {
		System.setProperty("common.product.type", "PLATFORM_REST_SVP");
		// args[0] is required. args[1] is optional and defaults to PORT. join() keeps this JVM
		// serving until it is ended.
		WebAppServer.serve("127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : PORT, false,
				Paths.get(args[0], "src", "main", "webapp").toString()).join();
	}

	/**
	 * Starts, once per test JVM, the HCS_REST instance with the R800 storage registered (and the service
	 * processor stand-in, WebAppServer.startWithStorage), lays out the working folder and starts the
	 * program on the service processor in a child JVM there; waits until it lists its storage.
	 */
	public static synchronized void start() throws Exception {
		// program set means started; start() is synchronized, so a second call returns here.
		if (program != null) {
			return;
		}
		// The forwarding instance and its registered storage come up before the child is started.
		WebAppServer.startWithStorage();
		Path dir = Paths.get("target", "test-run-svp").toAbsolutePath();
		// The script path is relative, so the test JVM must run in the project root. A nonzero
		// exit stops here, before any child JVM is started.
		if (new ProcessBuilder("sh", "stubs/svp/restapi-on-svp.sh", dir.toString()).inheritIO().start().waitFor() != 0) {
			throw new IllegalStateException("stubs/svp/restapi-on-svp.sh failed");
		}
		// the class path as absolute paths, as the child runs in the working folder
		String classPath = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
				.map(p -> Paths.get(p).toAbsolutePath().toString()).collect(Collectors.joining(File.pathSeparator));
		// The child gets this JVM's working folder as args[0] (the project root), because its own
		// working folder is dir. Its log file is rewritten on every start.
		program = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp", classPath, SvpWebAppServer.class.getName(),
				Paths.get("").toAbsolutePath().toString(), String.valueOf(PORT)).directory(dir.toFile())
				.redirectErrorStream(true).redirectOutput(Paths.get("target", "program-on-svp.log").toFile()).start();
		// Ends the child with the test JVM so it does not hold PORT after the run.
		Runtime.getRuntime().addShutdownHook(new Thread(program::destroy));
		// Polls every 100 ms, up to 1200 times (about two minutes), and fails early if the child
		// exits. program is already set at this point, so a failed wait makes later start() calls
		// return at once.
		WebAppServer.awaitStorage(program, "http://127.0.0.1:" + PORT, WebAppServer.STORAGE_ID, "target/program-on-svp.log");
	}

	/**
	 * A job of the program on the service processor that a forwarding HCS_REST instance made, read as
	 * the HCS_REST instance reads it (X-Request-Mode: Proxy), by the R800 storage's user.
	 */
	public static String forwardedJob(String jobId) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/ConfigurationManager/v1/objects/storages/"
				+ WebAppServer.STORAGE_ID + "/jobs/" + jobId).openConnection();
		con.setRequestProperty("X-Request-Mode", "Proxy");
		con.setRequestProperty("Authorization", WebAppServer.basic(WebAppServer.USER, WebAppServer.PASSWORD));
		int status = con.getResponseCode();
		// Error statuses (400 and above) carry their body on the error stream.
		try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
			return status + "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A request to the program on the service processor, as the user given (none when null). */
	public static String request(String method, String path, String body, String user, String password)
			throws IOException {
		// Answers in the same "status\nbody" form as WebAppServer.request.
		return WebAppServer.requestUrl("http://127.0.0.1:" + PORT + "/ConfigurationManager" + path, method, body,
				WebAppServer.basic(user, password));
	}
}
